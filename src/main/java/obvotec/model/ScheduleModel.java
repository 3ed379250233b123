/*
 * Turns a finished Schedule into lookup timetables for display. The constructor reads the
 * schedule's day × lesson × room arrays of subjects, teachers and students through reflection.
 * calcLessonInfos then builds one Lesson for each occupied cell and files it into a whole-school
 * timetable and into per-teacher, per-room, per-student and per-group timetables. Each timetable
 * is a [day][lesson] grid whose cells are null or a list of the lessons in that slot. Sorted ID
 * lists let callers enumerate the map keys, and the getters return the internal structures
 * themselves.
 */
package obvotec.model;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obvotec.old.Property;
import obvotec.old.Schedule;
import obvotec.old.Student;
import obvotec.old.Subject;
import obvotec.old.Teacher;

public class ScheduleModel implements Serializable {
	private static final long serialVersionUID = 1124862758899783671L;

	/**
	 * Fixes the first dimension of every grid, so the reflected arrays must have at least this
	 * many days.
	 */
	public static final int NUMBER_OF_DAYS = 5;
	
	private int mLessonsPerDay;
	private int mRooms;
	private Integer[] mLessonsNumbers;
	/**
	 * Computed once in the constructor with the Property passed in, and not updated later.
	 */
	private int mPenalty;

	private Schedule mOriginalSchedule;
	private Subject mOriginalSubjectSchedule[][][];
	private Teacher mOriginalTeacherSchedule[][][];
	private Student mOriginalStudentSchedule[][][][];
	
	private List<Lesson>[][] mSchedule;
	private Map<String, List<Lesson>[][]> mStudentSchedule;
	private Map<String, List<Lesson>[][]> mTeacherSchedule;
	private Map<String, List<Lesson>[][]> mRoomSchedule;
	private Map<String, List<Lesson>[][]> mGroupSchedule;
	private List<String> mStudentIds;
	private List<String> mTeacherIds;
	private List<String> mRoomIds;
	private List<String> mGroupIds;
	
	public Subject[][][] getSubjectSchedule() {
		return mOriginalSubjectSchedule;
	}
	
	public Integer[] getLessonNumbers() {
		return mLessonsNumbers;
	}
	
	/**
	 * Looks up the field among those declared by the object's runtime class itself, not its
	 * superclasses. A missing field, access failure or wrong type (ClassCastException from cast)
	 * is rethrown wrapped in a RuntimeException.
	 */
	private static <T> T getField(Object pObject, String pField, Class<T> pType) {
		try {
			Field f = pObject.getClass().getDeclaredField(pField);
			f.setAccessible(true);
			return pType.cast(f.get(pObject));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public ScheduleModel(Schedule pOriginalSchedule, Property pProperty) {
		mOriginalSchedule = pOriginalSchedule;
		// Lessons per day and room count must be read before calcLessonInfos, because they bound
		// its loops and size every grid.
		mLessonsPerDay = pOriginalSchedule.getLpd();
		mRooms = pOriginalSchedule.getMaxClasses();
		mPenalty = pOriginalSchedule.countPenalty(pProperty);

		/* The schedule arrays are private in Schedule, so they are read via reflection */
		mOriginalSubjectSchedule = getField(mOriginalSchedule, "SubjectSchedule", Subject[][][].class);
		mOriginalTeacherSchedule = getField(mOriginalSchedule, "TeacherSchedule", Teacher[][][].class);
		mOriginalStudentSchedule = getField(mOriginalSchedule, "StudentSchedule", Student[][][][].class);
		calcLessonNumbers();
		calcLessonInfos();
	}
	
	private void calcLessonNumbers() {
		// Slot labels count from 1, e.g. 6 lessons per day gives {1, 2, 3, 4, 5, 6}.
		mLessonsNumbers = new Integer[mLessonsPerDay];
		for (int i = 0; i < mLessonsPerDay; ++i) {
			mLessonsNumbers[i] = i + 1;
		}
	}

	/**
	 * Skips null entries and keeps the order of the rest, so a student array with empty slots
	 * yields only the students present.
	 */
	private static <T> List<T> toList(T[] pArray) {
		List<T> result = new ArrayList<T>();
		for (T t : pArray) {
			if (t != null) {
				result.add(t);
			}	
		}
		return result;
	}
	
	private List<Lesson>[][] createTT() {
		// A raw array is created because Java cannot create generic arrays. Every cell starts null
		// and is filled lazily by addLesson.
		List[][] result = new List[NUMBER_OF_DAYS][mLessonsPerDay];
		return result;
	}
	
	/**
	 * A cell counts as a lesson only when it has a subject. Its teacher must then be non-null,
	 * since teacher.getName() is called unconditionally.
	 */
	private void calcLessonInfos() {         
		mSchedule = createTT();

		mStudentSchedule = new HashMap<String, List<Lesson>[][]>();
		mTeacherSchedule = new HashMap<String, List<Lesson>[][]>();
		mRoomSchedule = new HashMap<String, List<Lesson>[][]>();
		mGroupSchedule = new HashMap<String, List<Lesson>[][]>();
		
		for (int i = 0; i < NUMBER_OF_DAYS; ++i) {
			for (int j = 0; j < mLessonsPerDay; ++j) {
				for (int k = 0; k < mRooms; ++k) {
					if (mOriginalSubjectSchedule[i][j][k] != null) {
						Teacher teacher = mOriginalTeacherSchedule[i][j][k];
						Subject subject = mOriginalSubjectSchedule[i][j][k];
						List<Student> students = toList(mOriginalStudentSchedule[i][j][k]);
						// The room key is the room index as a decimal string, e.g. index 3 gives
						// "3".
						String roomId = Integer.toString(k);
						
						/* Create lesson info */
						Lesson lessonInfo = new Lesson(i, j, subject, teacher, students, k);
						
						/* Add info to timetable */
						addLesson(mSchedule, i, j, lessonInfo);

						/* Add info to teacher timetabe */
						String teacherId = teacher.getName();
						// Timetables are created on first use, so a map only holds keys that have
						// at least one lesson. The same Lesson instance is shared by all grids.
						List<Lesson>[][] teacherTT = mTeacherSchedule.get(teacherId);
						if (teacherTT == null) {
							teacherTT = createTT();
							mTeacherSchedule.put(teacherId, teacherTT);
						}
						addLesson(teacherTT, i, j, lessonInfo);

						/* Add info to room timetabe */
						List<Lesson>[][] roomTT = mRoomSchedule.get(roomId);
						if (roomTT == null) {
							roomTT = createTT();
							mRoomSchedule.put(roomId, roomTT);
						}
						addLesson(roomTT, i, j, lessonInfo);

						/* Add info to student timetabes */
						for (Student student : students) {
							String studentId = student.getName();
							List<Lesson>[][] studentTT = mStudentSchedule.get(studentId);
							if (studentTT == null) {
								studentTT = createTT();
								mStudentSchedule.put(studentId, studentTT);
							}
							addLesson(studentTT, i, j, lessonInfo);
						}
						
						/* Add info to student group timetabe */
						Student student = students.isEmpty() ? null : students.iterator().next();
						if (student != null) {
							String groupId = student.getKlass();
							List<Lesson>[][] groupTT = mGroupSchedule.get(groupId);
							if (groupTT == null) {
								groupTT = createTT();
								mGroupSchedule.put(groupId, groupTT);
							}
							addLesson(groupTT, i, j, lessonInfo);
						}
					}
				}
			}
		}
		
		/* Compile lists of IDs */
		mStudentIds = new ArrayList<String>(mStudentSchedule.keySet());
		mTeacherIds = new ArrayList<String>(mTeacherSchedule.keySet());
		mGroupIds = new ArrayList<String>(mGroupSchedule.keySet());
		mRoomIds = new ArrayList<String>(mRoomSchedule.keySet());
		// Names and groups sort as strings. Room IDs are compared as integers, so "10" comes after
		// "9" rather than before "2".
		Collections.sort(mStudentIds);
		Collections.sort(mTeacherIds);
		Collections.sort(mGroupIds);
		Collections.sort(mRoomIds, new Comparator<String>() {
			@Override
			public int compare(String pFirst, String pSecond) {
				Integer first = Integer.parseInt(pFirst);
				Integer second = Integer.parseInt(pSecond);
				return first.compareTo(second);
			}
		});
	}

	/**
	 * Several rooms used in the same day and slot put several lessons into one cell.
	 */
	private static void addLesson(List<Lesson>[][] pTimeTable, int pDayIndex, int pLessonIndex, Lesson pLessonInfo) {
		List<Lesson> listOfLessons = pTimeTable[pDayIndex][pLessonIndex];
		if (listOfLessons == null) {
			listOfLessons = new ArrayList<Lesson>(1);
			pTimeTable[pDayIndex][pLessonIndex] = listOfLessons;
		}
		listOfLessons.add(pLessonInfo);
	}
	
	public List<Lesson>[][] getSchedule() {
		return mSchedule;
	}

	public List<Lesson>[][] getStudentSchedule(String pStudentId) {
		// Returns null for an unknown ID. The same holds for the other per-ID getters.
		return mStudentSchedule.get(pStudentId);
	}

	public List<Lesson>[][] getTeacherSchedule(String pTeacherId) {
		return mTeacherSchedule.get(pTeacherId);
	}

	public List<Lesson>[][] getGroupSchedule(String pGroupId) {
		return mGroupSchedule.get(pGroupId);
	}

	public List<Lesson>[][] getRoomSchedule(String pRoomId) {
		return mRoomSchedule.get(pRoomId);
	}

	public Schedule getOriginalSchedule() {
		return mOriginalSchedule;
	}
	
	public List<String> getStudentIds() {
		return mStudentIds;
	}

	public List<String> getTeacherIds() {
		return mTeacherIds;
	}

	public List<String> getGroupIds() {
		return mGroupIds;
	}

	public List<String> getRoomIds() {
		return mRoomIds;
	}

	public int getPenalty() {
		return mPenalty;
	}
}
