/*
 * Holds one scheduled lesson: its day index, lesson slot, room index, subject, teacher and
 * attending students. It is serializable and exposes these values through getters only.
 */
package obvotec.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import obvotec.old.Student;
import obvotec.old.Subject;
import obvotec.old.Teacher;

public class Lesson implements Serializable {
	private static final long serialVersionUID = -7778923930300138088L;
	
	private List<Student> mStudents = new ArrayList<Student>();
	private Subject mSubject;
	private Teacher mTeacher;
	private int mRoom;
	private int mDay;
	private int mLesson;
	
	public Lesson(int pDay, int pLesson, Subject pSubject, Teacher pTeacher, List<Student> pStudents, int pRoom) {
		// The given list is stored as is, not copied, so this replaces the empty list from the
		// field initializer, and a null argument leaves this field null.
		mStudents = pStudents;
		mSubject = pSubject;
		mTeacher = pTeacher;
		mRoom = pRoom;
		mDay = pDay;
		mLesson = pLesson;
	}
	
	public List<Student> getStudents() {
		return mStudents;
	}

	public Subject getSubject() {
		return mSubject;
	}

	public Teacher getTeacher() {
		return mTeacher;
	}

	/**
	 * Uses the class of the first student as the lesson's group, and returns null when there are
	 * no students.
	 */
	public String getGroup() { 
		Student first = mStudents.isEmpty() ? null : mStudents.iterator().next();
		return first != null ? first.getKlass() : null;
	}

	public int getRoom() {
		return mRoom;
	}

	public int getDay() {
		return mDay;
	}

	public int getLesson() {
		return mLesson;
	}
}
