package obvotec.beans;

import obvotec.jsf.JsfUtils;

/**
 * Bean'as atsakingas uÅ¾ tvarkaraÅ¡Äio sudarymo algoritmo pasirinkimÄ…
 * 
 */
public class MethodBean {

    // Konstantos
	/**
   * Simuliuoto atkaitinto algoritmo identifikatorius
   */
  public static final String METHOD_SA = "sa";
  /**
   * Simuliuoto atkaitinto algoritmo identifikatorius angÅ¾tina versija
   */
    public static final String METHOD_SAEN = "saEN";
    /**
     * Bayeso optimizavimo algoritmo identifikatorius
     */
    public static final String METHOD_BAYES = "bayes";
    /**
     * Bayeso optimizavimo algoritmo identifikatorius angÅ¾tina versija
     */
    public static final String METHOD_BAYESEN = "bayesEN";
    
    /**
     * Monte Karlo metodo identifikatorius
     */
    public static final String METHOD_MC = "mc";
    /**
     * Monte Karlo algoritmo identifikatorius angÅ¾tina versija
     */
    public static final String METHOD_MCEN = "mcEN";

    // Savybės
    /**
     * Pasirinktas tvarkaraÅ¡Äio sudarymo algoritmas
     */
    private String mMethod = METHOD_MC;
    /**
     * Pasirinktas algoritmas angÅ¾tina versija
     */
    private String mMethodEN = METHOD_MCEN;

    /**
     * Grąžina pasirinktą tvarkaraščio sudarymo algoritmą
     * 
     * @return Pasirinktą algoritmą
     */
    public String getMethod() {
        return mMethod;
    }

    /**
     * Grąžina pasirinktą tvarkaraščio sudarymo algoritmą (angÅ¾tina versija)
     * 
     * @return Pasirinktą algoritmą
     */
    public String getMethodEN() {
        return mMethodEN;
    }

    /**
     * Pasirenka tvarkaraščio sudarymo algoritmą
     * 
     * @param pMethod
     *            Naujas algoritmas
     */
    public void setMethod(String pMethod) {
        this.mMethod = pMethod;
    }

    /**
     * Pasirenka tvarkaraščio sudarymo algoritmą (angÅ¾tina versija)
     * 
     * @param pMethodEN
     *            Naujas algoritmas
     */
    public void setMethodEN(String pMethodEN) {
        this.mMethodEN = pMethodEN;
    }

    /**
     * Grąžina konstantą, nurodančią algoritmo parametrų nustatymų puslapį, kurį
     * paskutinį pasirinko vartotojas
     * 
     * @return Algoritmo parametrų nustatymų puslapį nurodanti konstanta
     */
    public String set() {
        // The Lithuanian page flow compares only the plain identifiers; the "EN" values never
        // match here.
        if (METHOD_SA.equals(mMethod)) {
            return JsfUtils.Outcome.PARAMETERS_SA;
        }
        if (METHOD_BAYES.equals(mMethod)) {           
            return JsfUtils.Outcome.PARAMETERS_BAYES;
         }
        if (METHOD_MC.equals(mMethod)) {
            return JsfUtils.Outcome.PARAMETERS_MC;
        }
        // An unknown or null method yields null, which JSF treats as staying on the current view.
        return null;
    }

    /**
     * Grąžina konstantą, nurodančią algoritmo parametrų nustatymų puslapį, kurį
     * paskutinį pasirinko vartotojas (angÅ¾tina versija)
     * 
     * @return Algoritmo parametrų nustatymų puslapį nurodanti konstanta
     */
    public String setEN() {
        // Mirrors set(), but reads the separate English selection, so the two language flows do
        // not affect each other.
        if (METHOD_SAEN.equals(mMethodEN)) {
            return JsfUtils.Outcome.PARAMETERS_SAEN;
        }
        if (METHOD_BAYESEN.equals(mMethodEN)) {           
            return JsfUtils.Outcome.PARAMETERS_BAYESEN;
         }
        if (METHOD_MCEN.equals(mMethodEN)) {
            return JsfUtils.Outcome.PARAMETERS_MCEN;
        }
        // A null outcome keeps the user on the current page.
        return null;
    }

}
