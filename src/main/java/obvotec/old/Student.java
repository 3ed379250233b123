package obvotec.old;

import java.io.Serializable;

public class Student implements Serializable{
	private static final long serialVersionUID = -4273304986102478530L;

	private String name, klass;
	/**
	 * Lessons a week still needed, indexed by Subject.getNr.
	 */
	private int[] hours;
	private boolean[][] busy; // all lessons for all five days

	Student(String name, String klass, int[] hours){
		this.name = name;
		this.klass = klass;
		// The array is kept as given, not copied, so the caller and this student see the same
		// counts.
		this.hours = hours;
		// Sized like Teacher's busy flags: five days of up to 24 lessons.
		busy = new boolean[5][24];
	}

	public String getName() {
		return name;
	}

	public String getKlass() {
		return klass;
	}

	public int[] getHours() {
		return hours;
	}

	public boolean isBusy(int day,int lesson) {
		// Day runs 0 to 4 and lesson 0 to 23. Anything outside throws
		// ArrayIndexOutOfBoundsException.
		return busy[day][lesson];
	}

	public void setBusy(int day,int lesson) {
		busy[day][lesson] = true;
	}

	public void unsetBusy(int day,int lesson){
		busy[day][lesson] = false;
	}
}
