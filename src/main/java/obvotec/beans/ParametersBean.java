package obvotec.beans;

import obvotec.jsf.JsfUtils;

/**
 * Bean'as atsakingas uÅ¾ algoritmÅ³ parametrÅ³ nustatymus
 * 
 */
public class ParametersBean {
	/**
	 * Bendras patalpų skaičius
	 */
	private Long numberOfRooms = 50L;
	/**
	 * Konfigūracijos parametras, nusakan?io, iki kurios valandos imtinai
	 * tvarkaraščio sudarymas gali veikti optimizuojant ir laisvose patalpose.
	 */
	private Long hourLimit = 7L;
	/**
	 * Konfigūracijos parametras, nusakantis, dienos frakcinė dalis su kuria
	 * būna padidinama dienos sąnaudų suma kaskart, kai mokytojas būna buvo
	 * laisvų valandų per turint formalią tvarkaraštet valandą.
	 */
	private Long teacherGap = 300L;
	/**
	 * Konfigūracijos parametras, nusakantis, dienos frakcinė dalis su kuria
	 * būna padidinama dienos sąnaudų suma kaskart, kai studentas būna buvo
	 * laisvų valandų per turint formalią tvarkaraštet valandą.
	 */
	private Long studentGap = 5L;
	/**
	 * Konfigūracijos parametras, nusakan?io mokytojo laisvos dienos pažeidimų
	 * sąnaudas.
	 */
	private Long dayOffViolation = 400L;
	/**
	 * Konfigūracijos parametras, nusakan?io tvarkaraštet valandos pažeidimų
	 * sąnaudas.
	 */
	private Long exceedingHourLimit = 1700L;

	/**
	 * Passed to Property as the last constructor argument.
	 */
	private int ppInitial = 0;
	
	/**
	 * Unlike the other parameters this is a primitive, so it can never be null and defaults to 0.
	 */
	public int getPPInitial() {
		return ppInitial;
	}
	
	public void setPPInitial(int ppInitial) {
		this.ppInitial = ppInitial;
	}

	/**
	 * Grąžina bendrą patalpų skai?ių
	 * 
	 * @return patalpų skaičius
	 */
	public Long getNumberOfRooms() {
		// MethodParamsBean calls intValue() on this directly, without the null-to-zero handling,
		// so a null room count makes the run fail.
		return numberOfRooms;
	}

	/**
	 * Nustato bendrą patalpų skaičių
	 * 
	 * @param numberOfRooms
	 *            Patalpų skaičius
	 */
	public void setNumberOfRooms(Long numberOfRooms) {
		this.numberOfRooms = numberOfRooms;
	}

	/**
	 * Grąžina konfigūracijos parametrą, nusakan?į, iki kurios valandos imtinai
	 * tvarkaraščio sudarymas gali veikti optimizuojant ir laisvose patalpose.
	 * 
	 * @return Optimizuojama valanda
	 */
	public Long getHourLimit() {
		// Null is allowed here; it becomes 0 when the run parameters are gathered.
		return hourLimit;
	}

	/**
	 * Nustato konfigūracijos parametrą, nusakan?į, iki kurios valandos imtinai
	 * tvarkaraščio sudarymas gali veikti optimizuojant ir laisvose patalpose.
	 * 
	 * @param splitHour
	 *            Optimizuojama valanda
	 */
	public void setHourLimit(Long splitHour) {
		this.hourLimit = splitHour;
	}

	/**
	 * Grąžina konfigūracijos parametrą, nusakantį, dienos frakcinė dalis su
	 * kuria būna padidinama dienos sąnaudų suma kaskart, kai mokytojas būna
	 * buvo laisvų valandų per turint formalią tvarkaraštet valandą.
	 * 
	 * @return Dienos frakcinė dalis
	 */
	public Long getTeacherGap() {
		// Default 300. A null value reaches the algorithm as 0.
		return teacherGap;
	}

	/**
	 * Nustato konfigūracijos parametrą, nusakantį, dienos frakcinė dalis su
	 * kuria būna padidinama dienos sąnaudų suma kaskart, kai mokytojas būna
	 * buvo laisvų valandų per turint formalią tvarkaraštet valandą.
	 * 
	 * @param teacherCoefficient
	 *            Dienos frakcinė dalis
	 */
	public void setTeacherGap(Long teacherCoefficient) {
		this.teacherGap = teacherCoefficient;
	}

	/**
	 * Grąžina konfigūracijos parametrą, nusakantį, dienos frakcinė dalis su
	 * kuria būna padidinama dienos sąnaudų suma kaskart, kai studentas būna
	 * buvo laisvų valandų per turint formalią tvarkaraštet valandą.
	 * 
	 * @return Dienos frakcinė dalis
	 */
	public Long getStudentGap() {
		// Default 5. A null value reaches the algorithm as 0.
		return studentGap;
	}

	/**
	 * Nustato konfigūracijos parametrą, nusakantį, dienos frakcinė dalis su
	 * kuria būna padidinama dienos sąnaudų suma kaskart, kai studentas būna
	 * buvo laisvų valandų per turint formalią tvarkaraštet valandą.
	 * 
	 * @param studentCoefficient
	 *            Dienos frakcinė dalis
	 */
	public void setStudentGap(Long studentCoefficient) {
		this.studentGap = studentCoefficient;
	}

	/**
	 * Grąžina konfigūracijos parametrą, nusakan?į mokytojo laisvos dienos
	 * pažeidimų sąnaudas.
	 * 
	 * @return Mokytojo laisvos dienos pažeidimų sąnaudos.
	 */
	public Long getDayOffViolation() {
		// Default 400. A null value reaches the algorithm as 0.
		return dayOffViolation;
	}

	/**
	 * Nustato konfigūracijos parametrą, nusakan?į mokytojo laisvos dienos
	 * pažeidimų sąnaudas.
	 * 
	 * @param teacherDayOffCoefficient
	 *            Mokytojo laisvos dienos pažeidimų sąnaudos.
	 */
	public void setDayOffViolation(Long teacherDayOffCoefficient) {
		this.dayOffViolation = teacherDayOffCoefficient;
	}

	/**
	 * Grąžina konfigūracijos parametrą, nusakan?į tvarkaraštet valandos ribos
	 * pažeidimų sąnaudas.
	 * 
	 * @return Tvarkaraštet valandos ribos pažeidimų sąnaudos.
	 */
	public Long getExceedingHourLimit() {
		// Default 1700, the largest of the default cost weights. A null value reaches the
		// algorithm as 0.
		return exceedingHourLimit;
	}

	/**
	 * Nustato konfigūracijos parametrą, nusakan?į tvarkaraštet valandos ribos
	 * pažeidimų sąnaudas.
	 * 
	 * @param extraHourCoefficient
	 *            Tvarkaraštet valandos ribos pažeidimų sąnaudos.
	 * 
	 */
	public void setExceedingHourLimit(Long extraHourCoefficient) {
		this.exceedingHourLimit = extraHourCoefficient;
	}

	/**
	 * Nukreipia vartotoją į tvarkaraščio sudarymo metodo pasirinkimo puslapį
	 * 
	 * @return Tvarkaraštio sudarymo metodo pasirinkimo puslapio adresas
	 */
	public String set() {
		// This only navigates; the values are read later by whichever algorithm bean runs.
		return JsfUtils.Outcome.METHOD;
	}

	/**
	 * Nukreipia vartotoją į tvarkaraščio sudarymo metodo pasirinkimo puslapį
	 * (anglų kalbos versija)
	 * 
	 * @return Tvarkaraštio sudarymo metodo pasirinkimo puslapio adresas
	 */
	public String setEN() {
		// English flow counterpart of set(); the stored values are the same.
		return JsfUtils.Outcome.METHODEN;
	}

}
