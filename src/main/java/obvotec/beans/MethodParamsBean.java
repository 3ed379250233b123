package obvotec.beans;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import obvotec.jsf.JsfUtils;
import obvotec.old.Property;
import obvotec.old.Schedule;

/**
 * Bean'as atsakingas uÅ¾ tvarkaraÅ¡Äio sudarymo algoritmÅ³ parametrÅ³ nustatymÄ…
 * 
 */
public abstract class MethodParamsBean {

    // Savybės
    /**
     * Failo su pradiniu tvarkaraščiu įkėlimo komponentas
     */
    private UploadBean mUploadBean;
    /**
     * Failo su pradiniu tvarkaraščiu įkėlimo komponentas (angÅ¾tina versija)
     */
    private UploadBean mUploadBeanEN;
    /**
     * Pradiniuose parametruose patalpų skaičiaus nuo valandos skaičiaus
     * priklausomos konfigūracijos išdestytojas
     */
    private ParametersBean mParametersBean;
    /**
     * Pradiniuose parametruose patalpų skaičiaus nuo valandos skaičiaus
     * priklausomos konfigūracijos išdestytojas (angÅ¾tina versija)
     */
    private ParametersBean mParametersBeanEN;
    /**
     * Monte Karlo algoritmo parametrus nustatantis komponentas.
     */
    private ParamsMCBean mParamsMCBean;    
    /**
     * Monte Karlo algoritmo parametrus nustatantis komponentas (angÅ¾tina
     * versija).
     */
    private ParamsMCBean mParamsMCBeanEN;

    /**
     * Bayeso Optimizavimo algoritmo parametrus nustatantis komponentas.
     */
    private ParamsBayesBean mParamsBayesBean;
    /**
     * Bayeso Optimizavimo algoritmo parametrus nustatantis komponentas (angÅ¾tina
     * versija).
     */
    private ParamsBayesBean mParamsBayesBeanEN;
    
	
	/**
	 * Simuliuoto atkaitinimo algoritmo parametrus nustatantis komponentas.
	 */
	private ParamsSABean mParamsSABean;
	/**
	 * Simuliuoto atkaitinimo algoritmo parametrus nustatantis komponentas (angÅ¾tina
	 * versija).
	 */
	private ParamsSABean mParamsSABeanEN;

    /**
     * Tvarkaraščio sudarymo rezultatų komponentas
     */
    private ResultsBean mResultsBean;

    /**
     * Tvarkaraščio sudarymo rezultatų komponentas (angÅ¾tina versija)
     */
    private ResultsBean mResultsBeanEN;

    /**
     * Paverčia Number skaičių į int skaičių. Jei perduotas skaičius yra null,
     * grąžina 0.
     * 
     * @param pNumber
     *            Number skaičius
     * @return Sveikas skaičius
     */
    private static int toInt(Number pNumber) {
        // A null parameter becomes 0 rather than failing.
        return (pNumber == null) ? 0 : pNumber.intValue();
    }

    /**
     * UÅ¾krauna uÅ¾klausoje sesijoje saugomus bean'us algoritmo parametrÅ³
     * suderinimo ir optimizavimo metu.
     */
    public void loadBeans() { 
        // The beans are fetched on every run, so each run uses the values currently held for this
        // user rather than values cached from an earlier run.
        mUploadBean = JsfUtils.getValue("#{uploadBean}", UploadBean.class);
        mParametersBean = JsfUtils.getValue("#{parametersBean}", ParametersBean.class);
        mParamsMCBean = JsfUtils.getValue("#{paramsMcBean}", ParamsMCBean.class);
        mParamsBayesBean = JsfUtils.getValue("#{paramsBayesBean}", ParamsBayesBean.class);
        
        mParamsSABean = JsfUtils.getValue("#{paramsSaBean}", ParamsSABean.class);    	
        
        mResultsBean = JsfUtils.getValue("#{resultsBean}", ResultsBean.class);
        // Both result fields resolve the same expression, so they refer to one bean.
        mResultsBeanEN = JsfUtils.getValue("#{resultsBean}", ResultsBean.class);
    }

    /**
     * Vykdo kokią tvarkaraščio sudarymo operaciją.
     * 
     * @param pInitialSchedule
     *            PradinÄ? tvarkaraÅ¡Äio kopija (ne optimizuota)
     * @param pProperty
     *            Å vytis, kurioje saugoma tvarkaraščio sudarymo parametrai,
     *            optimizuojamo modelio objektai, bendri algoritmÅ³ parametrai
     * @return Optimizuoto tvarkaraščio kopija.
     */
    protected abstract Schedule execute(Schedule pInitialSchedule, Property pProperty);

    /**
     * Atlieka pasirinkto algoritmo tvarkaraščio sudarymą.
     * 
     * @return Naršyklės nukreipimo taikinys
     * @throws java.io.IOException
     */
    public final String set() throws IOException {
        // Nuskaito uÅ¾klausoje saugojamus bÅ«senos bean'us
        loadBeans();

        // Sukuriamas laikinas katalogas su unikaliu pavadinimu tvarkaraščio
        // sudarymo rezultatų failams.
        String tempDir = System.getProperty("java.io.tmpdir");
        // A random UUID gives each run its own result folder, so concurrent runs do not mix their
        // output files.
        File folder = new File(tempDir + "/" + UUID.randomUUID().toString()).getAbsoluteFile();
        folder.mkdir();
        // Jei aplankas nebuvo sukurtas arba nebuvo sukurtas kaip aplankas, o
        // ne failas, sustabdomas tvarkaraščio sudarymas
        if (!folder.exists() || folder.isFile()) {
            // Returning null keeps the user on the current page when the folder could not be made.
            return null;
        }

        // Įkelto failo baitai įrašomi į įvesties failą.
        // The input file is written into the run's own folder, so concurrent runs keep their own.
        String fileName = new File(folder, "input.xml").getPath();
        FileOutputStream os = new FileOutputStream(fileName);
        // getBytes reads from the session; if nothing was uploaded it returns null and this write
        // throws, and the file is closed all the same.
        try {
            os.write(mUploadBean.getBytes());
        } finally {
            os.close();
        }

        // Inicializuojama pradinė tvarkaraščio kopija
        Schedule initialSchedule = new Schedule(fileName, folder.getParent(), mParametersBean
                .getNumberOfRooms().intValue(), folder.getName());

        // Padaroma pradinės tvarkaraščio kopijos kopija algoritmui
        Schedule tempInitialSchedule = cloneSchedule(initialSchedule);

        // Surenkami tvarkaraščio sudarymo ir algoritmų parametrai
        Property property = new Property(
                toInt(mParametersBean.getStudentGap()),
                toInt(mParametersBean.getTeacherGap()),
                toInt(mParametersBean.getDayOffViolation()),
                toInt(mParametersBean.getExceedingHourLimit()),
                toInt(mParametersBean.getHourLimit()),
                folder.getParent(), mParamsSABean.getInitialTemperature(),
                mParamsMCBean.getIterations(),
                this == mParamsSABean ? mParamsSABean.getIterations():mParamsBayesBean.getIterationsSa(),
                        mParamsBayesBean.getIterationsBayes(),mParamsSABean.getCoolingRate(),
                mParamsMCBean.getK(),mParamsBayesBean.getmBayes_on(),
                mParamsBayesBean.getBayesX1(),mParamsBayesBean.getBayesY1(),
                mParamsBayesBean.getBayesX2(),mParamsBayesBean.getBayesY2(),
                mParamsBayesBean.getbayes_best(),mParamsBayesBean.getbayes_best_current(),
                mParametersBean.getPPInitial());

        // Paleidžiamas pasirinktas tvarkaraščio sudarymo algoritmas
        Schedule tempNewSchedule = this.execute(tempInitialSchedule, property);

        // Klonuojama optimizuota tvarkaraščio kopija
        Schedule newSchedule = cloneSchedule(tempNewSchedule);
        
        // Priskiriamos reikšmės rezultatų komponentui
        mResultsBean.setSchedules(initialSchedule, newSchedule, property);
        
        return JsfUtils.Outcome.RESULTS;
    }

    /**
     * Padaro perduoto serializuojamo objekto kopiją.
     * 
     * @param pSchedule
     *            Originalus objektas.
     * @return Kopija.
     * @throws IOException
     */
    private Schedule cloneSchedule(Schedule pSchedule) throws IOException {
        // The copy is a full serialization round trip, so Schedule and everything it references
        // must be serializable.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        JsfUtils.serialize(pSchedule, bos);
        return (Schedule) JsfUtils.deserialize(new ByteArrayInputStream(bos.toByteArray()));
    }

}
