package obvotec.beans;

import obvotec.old.Bayes;
import obvotec.old.Property;
import obvotec.old.Schedule;

/**
 * Bayeso optimizacijos algoritmo parametrų nustatydytojas
 * 
 */
public class ParamsBayesBean extends MethodParamsBean {

	// Savybės
	/**
	 * SA Iteraciju skaicius
	 */
	private int mIterationsSa = 100;
	
    
    /**
     * Bayes Iteracju skaicius
     */
    private int mIterationsBayes = 5;
	
    /**
     * IidÄ?inkite šią vertÄ?, jei naudojate bayes optimizacijÄ?. 
     * kitaip nustaÄ?iuokite šią vertę į 0 - nebus naudojama bayes, bus tik naudojamas SA
     */
    private int mbayes_on = 1;
    
    /**
     * mbayes_x1 - unikaliÅ³ instancjÅ³ skaiÄ?iÅ³ valdantys parametrai
     */
    private int mbayes_x1 = 1000;
    
    /**
     * mbayes_x2 - unikaliÅ³ instancjÅ³ skaiÄ?iÅ³ valdantys parametrai
     */
    private int mbayes_x2 = 10000;
    
    /**
     * mbayes_y1 - unikaliÅ³ instancjÅ³ skaiÄ?iÅ³ valdantys parametrai
     */
    private int mbayes_y1 = 1;
    
    /**
     * mbayes_y2 - unikaliÅ³ instancjÅ³ skaiÄ?iÅ³ valdantys parametrai
     */
    private int mbayes_y2 = 10;
    
    /**
     * Bayes best solution
     */
    private int bayes_best = 1;
    
    /**
     * Kiekvienos klano su Bayes geriausias sprendimas
     */
    private int bayes_best_current = 0;
    
	
    /**
     * nustato mBayes_on 1 arba 0
     * @param mbayes_on 
     */
    public void setmBayes_on(int mbayes_on) {
        // 1 turns Bayes optimisation on; 0 leaves only SA running, as the field comment states.
        this.mbayes_on = mbayes_on;
    }
    
    /**
     * grąžina mbayes_on
     * @return mbayes_on
     */
    public int getmBayes_on() {
        return mbayes_on;
    }
    
    /**
     * nustato bayes_x1
     * @param pbayes_x1 
     */
    public void setBayesX1(int pbayes_x1) {
        mbayes_x1 = pbayes_x1;
    }
    
    /**
     * Grąžina bayes_x1
     * @return bayes_x1
     */
    public int getBayesX1() {
        // Passed on as an int without range checks; x1, y1, x2 and y2 keep the ordinal positions
        // in the Property argument list.
        return mbayes_x1;
    }
    
    /**
     * Nustato bayes_y1
     * @param pbayes_y1 
     */
    public void setBayesY1(int pbayes_y1) {
        mbayes_y1 = pbayes_y1;
    }
    
    /**
     * grąžina  bayes_y1
     * @return bayes_y1
     */
    public int getBayesY1() {
        return mbayes_y1;
    }
    
    /**
     * nustato bayes_x2 
     * @param pbayes_x2 
     */
    public void setBayesX2(int pbayes_x2) {
        mbayes_x2 = pbayes_x2;
    }
    
    /**
     * gražina bayes_x2
     * @return bayes_x2
     */
    public int getBayesX2() {
        return mbayes_x2;
    }
    
    /**
     * nustato bayes_y2
     * @param pbayes_y2 
     */
    public void setBayesY2(int pbayes_y2) {
        mbayes_y2 = pbayes_y2;
    }
    
    /**
     * grąžina bayes_y2
     * @return bayes_y2
     */
    public int getBayesY2() {
        return mbayes_y2;
    }
    
    /**
     * grąžina bayes_best
     * @return bayes_best
     */
    public int getbayes_best() {
        return bayes_best;
    }
    
    
    /**
     * nustato bayes_best 
     * @param bayes_best 
     */
    public void setbayes_best(int bayes_best) {
        this.bayes_best = bayes_best;
    }
    
    
    /**
     * grąžina bayes_best_current
     * @return bayes_best_current
     */
    public int getbayes_best_current(){
    	return bayes_best_current;
    }
    
    /**
     * nustato bayes_best_current 
     * @param bayes_best_current 
     */
    public void setbayes_best_current(int bayes_best_current){
    	this.bayes_best_current = bayes_best_current;
    }
	
	
	/**
	 * Grąžina SA iteracijų skaičių
	 * 
	 * @return Iteracijų skaičius
	 */
	public int getIterationsSa() {
		// Used as the SA iteration count for every run that is not started by the SA bean itself.
		return mIterationsSa;
	}
	
	/**
	 * Nustato SA iteracijų skaičių
	 * 
	 * @param pIterationsSa
	 *            Iteracijų skaičius
	 */
	public void setIterationsSa(int pIterationsSa) {
		mIterationsSa = pIterationsSa;
	}
    
	
	   /**
     * Grąžina Bayes iteracijų skaičių
     * 
     * @return Iteracijų skaičius
     */
    public int getIterationsBayes() {
        // Default 5 rounds, passed to Property separately from the SA count.
        return mIterationsBayes;
    }
    
    /**
     * Nustato Bayes iteracijų skaičių
     * 
     * @param pIterationsBayes
     *            Iteracijų skaičius
     */
    public void setIterationsBayes(int pIterationsBayes) {
        mIterationsBayes = pIterationsBayes;
    }
	
	
	

    /**
     * Atlieka Bayeso Optimizavimo algoritmo tvarkaraščio sudarymą.
     * 
     * @param pInitialSchedule
     *            PradinÄ? tvarkaraÅ¡Äio kopija (ne optimizuota)
     * @param pProperty
     *            Å vytis, kurioje saugoma tvarkaraščio sudarymo parametrai,
     *            optimizuojamo modelio objektai, bendri algoritmÅ³ parametrai
     * @return Optimizuoto tvarkarašÄ?io kopija
     */
    @Override
    protected Schedule execute(Schedule pInitialSchedule, Property pProperty) {
        // Returns the best schedule the algorithm found; the caller clones it before storing it.
        return new Bayes(pInitialSchedule, pProperty).getBest();
    }
}
