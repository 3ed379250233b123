/*
 * Holds one teacher's data and weekly availability for the scheduler. hours runs parallel to
 * subjects: hours[j] is the hours left for subjects[j], which FindFreeTeacher decrements in place
 * and unsetTeacher restores. busy is a grid of five days by 24 lessons, so lesson indices must
 * stay below 24.
 */
package obvotec.old;

import java.io.Serializable;

public class Teacher implements Serializable{
	private static final long serialVersionUID = 9115962850948965839L;

	private int[] hours; //numeric available hours per subject
	private int[] HoursNeaded;	//avalibleHours-serviceHours;
	private String[][] ClassGrops;
	
	private String name, code;
	private String[] subjCode;// all subject letters for teacher
	private Subject[] subjects;
	private int nr; //teacher Nr
	
	/**
	 * Off has five entries, so setOff's index must be 0 to 4.
	 */
	private int[] Off = new int[5];
	private boolean[][] busy; // all lessons for all five days
	private boolean[][][] full;
	
	Teacher(){
		name = "";
		code = "";
		// Only busy is allocated here; hours, subjects and the other arrays must be set before
		// they are used.
		busy = new boolean[5][24];
	}


	public boolean isFull(int day, int lesson, int subjNr){
		return full[day][lesson][subjNr];
	}
	
	public void setFull(int day, int lesson, int subjNr){
		full[day][lesson][subjNr] = true; 
	}
	
	public void unsetFull(int day, int lesson, int subjNr){
		full[day][lesson][subjNr] = false; 
	}
	
	
	
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
	/**
	 * Returns the array itself, so decrements made by callers change this teacher's hours.
	 */
	public int[] getHours() {
		return hours;
	}
	public void setHours(int[] hours) {
		this.hours = hours;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}


	
	public boolean isBusy(int day,int lesson) {
		return busy[day][lesson];
	}


	public void setBusy(int day,int lesson) {
		busy[day][lesson] = true;
	}
	
	
	public void unsetBusy(int day,int lesson){
		busy[day][lesson] = false;
	}

	public boolean[][] getBusy() {
		return busy;
	}


	public String[] getSubjCode() {
		return subjCode;
	}


	public void setSubjCode(String[] subjCode) {
		this.subjCode = subjCode;
	}

	/**
	 * Creates a zeroed array of subjCount entries, which must exist before setHoursNeaded(index,
	 * value) is called.
	 */
	public void allocateNeeds(int subjCount){
		this.HoursNeaded = new int[subjCount];
	}
	public Subject[] getSubjects() {
		return subjects;
	}


	public void setSubjects(Subject[] subjects) {
		this.subjects = subjects;
	}

	public int[] getHoursNeaded() {
		return HoursNeaded;
	}


	public void setHoursNeaded(int[] hoursNeaded) {
		HoursNeaded = hoursNeaded;
	}
	
	public void setHoursNeaded(int index, int value) {
		HoursNeaded[index] = value;
	}


	public int getNr() {
		return nr;
	}


	public void setNr(int nr) {
		this.nr = nr;
	}

	
	public String[][] getClassGrops() {
		return ClassGrops;
	}

	public void setClassGrops(String[][] classGrops) {
		ClassGrops = classGrops;
	}
	
	public int[] getOff() {
		return Off;
	}

	public void setOff(int index, int num) {
		this.Off[index] = num;
	}

	
}
