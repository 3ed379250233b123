package obvotec.beans;

import obvotec.old.Property;
import obvotec.old.SA1;
import obvotec.old.Schedule;

/**
 * Simuliuoto atkaitinimo algoritmo parametrų nustatydytojas
 * 
 */
public class ParamsSABean extends MethodParamsBean {

	// Savybės
	/**
	 * Iteracijų skaičius
	 */
	private int mIterations = 100;
    /**
     * Pradinė temperatūra
     */
	private double mInitialTemperature = 1000;
    
	/**
     * Aušimo greitis
     */
	private double mCoolingRate = 1;
	
	/**
	 * Grąžina iteracijų skaičių
	 * 
	 * @return Iteracijų skaičius
	 */
	public int getIterations() {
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
    
	public double getInitialTemperature() {
	    return mInitialTemperature;
	}
	
	public void setInitialTemperature(double startTemperature) {
	    mInitialTemperature = startTemperature;
	}
	   
	public double getCoolingRate() {
		return mCoolingRate;
	}
	
	public void setCoolingRate(double coolingRate) {
	    mCoolingRate = coolingRate;
	}
	/**
	 * Atlieka simuliuoto atkaitinimo algoritmo tvarkaraščio sudarymą.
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
        // Only this bean uses its own iteration count; other runs take the SA count from the Bayes
        // bean.
        return new SA1(pInitialSchedule, pProperty).getBest();
    }
}
