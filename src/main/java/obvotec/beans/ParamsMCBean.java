package obvotec.beans;

import obvotec.old.MIG;
import obvotec.old.Property;
import obvotec.old.Schedule;

/**
 * Monte Karlo algoritmo parametrų nustatydytojas
 * 
 */
public class ParamsMCBean extends MethodParamsBean {

	// Savybės
	/**
	 * Iteracijų skaičius
	 */
	private int mIterations = 1000;
    /**
     * Koeficientas K
     */
	private int mK = 3;
	
	
	
	/**
	 * Grąžina iteracijų skaičių
	 * 
	 * @return Iteracijų skaičius
	 */
	public int getIterations() {
		// Default 1000. The value is passed on unchanged, so 0 or a negative count is not rejected
		// here.
		return mIterations;
	}
	
	/**
	 * Nustato iteracijų skaičių
	 * 
	 * @param pIterations
	 *            Iteracijų skaičius
	 */
	public void setIterations(int pIterations) {
		mIterations = pIterations;
	}
    
	public int getK() {
	    // Default 3, passed as its own argument to Property.
	    return mK;
	}
	
	public void setK(int k) {
	    mK = k;
	}
	
	/**
	 * Atlieka Monte Karlo algoritmo tvarkaraščio sudarymą.
	 * 
	 * @param pInitialSchedule
	 *            PradinÄ? tvarkaraÅ¡Äio kopija (ne optimizuota)
	 * @param pProperty
	 *            Å vytis, kurioje saugoma tvarkaraščio sudarymo parametrai,
	 *            optimizuojamo modelio objektai, bendri algoritmÅ³ parametrai
	 * @return Optimizuoto tvarkaraÅ¡Äio kopija.
	 */
    @Override
    protected Schedule execute(Schedule pInitialSchedule, Property pProperty) {
        // The caller passes an already cloned schedule, so the algorithm may change it freely.
        return new MIG(pInitialSchedule, pProperty).getBest();
    }
}
