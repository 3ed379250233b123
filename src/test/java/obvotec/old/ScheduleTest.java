/*
 * Checks Schedule against the fixture school: reading the file, the consistency of the initial
 * timetable and the files it writes. It also checks the counting of gaps, moves of lessons between
 * slots and whether a clone is independent. Several tests rest on known lessons in the fixture
 * file, as the inline comments say. Each test builds a fresh schedule in its own temporary folder.
 */
package obvotec.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import obvotec.model.ScheduleModel;

import org.junit.Test;

public class ScheduleTest extends SchoolFixture {

	@Test
	public void buildsTheInitialTimetableFromTheFile() throws Exception {
		Schedule s = schedule(50);
		ScheduleData data = s.getData();
		// Subjects keep the order of the file, and a subject's index is also its nr.
		assertEquals("FIZ", data.getSubjects()[3].getSubjCode());
		assertEquals(3, data.getSubjects()[3].getNr());
		assertEquals("but", data.getSubjects()[0].getType());
		assertEquals(47, data.getStudents().length);
		Teacher t = data.getTeachers()[1];
		assertEquals(1, t.getNr());
		// Teacher 1 has days off 2 and 5; the third entry is not given in the file and stays 0.
		assertEquals(Arrays.asList(2, 5, 0), Arrays.asList(t.getOff()[0], t.getOff()[1], t.getOff()[2]));
		assertEquals("LIT", t.getSubjects()[0].getSubjCode());
		assertTrue(s.testTeach());
		assertTrue(s.testStud());
		// Every lesson that a student needs has been placed.
		for (Student student : data.getStudents())
			for (int hours : student.getHours())
				assertEquals(0, hours);
		// Building the schedule writes the initial subject, teacher and student files into the run
		// folder.
		assertTrue(read("Subjects_initial.xml").contains("MAT"));
		assertTrue(read("Teacher_initial.xml").contains("Petraitienė Aldona"));
		assertTrue(read("students_initial/Kazlauskas Jonas.xml").contains("ANG"));
		assertTrue(new File(mRoot.getRoot(), "run/teachers_initial/Urbonas Vytautas.xml").exists());
	}

	@Test(expected = RuntimeException.class)
	public void aFileThatCannotBeReadEndsTheRun() {
		// A missing input file makes ScheduleData throw a RuntimeException that wraps the parser's
		// error.
		new ScheduleData(new File(mRoot.getRoot(), "none.xml").getPath());
	}

	@Test
	public void eachClassOfMoreThanSeventeenHasItsOwnGroups() throws Exception {
		schedule(50);
		// The escape "&gt;" contains a semicolon, so it is removed first and the check below only
		// finds semicolons of other origin.
		String groups = read("Groups_initial.xml").replace("&gt;", "");
		assertTrue(groups.contains("1a"));
		assertFalse(groups.contains(";"));
	}

	@Test
	public void theLastRoomIsTriedToo() throws Exception {
		Schedule s = schedule(2);
		// With two rooms, both room 0 and room 1 receive lessons.
		assertEquals(Arrays.asList("0", "1"), new ScheduleModel(s, property(5, 0, 1)).getRoomIds());
	}

	@Test
	public void aDayWithTwoWindowsCountsBoth() throws Exception {
		// All busy flags are cleared first, so only the three lessons set below are counted.
		Schedule s = schedule(50);
		for (Teacher t : s.getData().getTeachers())
			for (int day = 0; day < 5; day++)
				for (int lesson = 0; lesson < s.getLpd(); lesson++)
					t.unsetBusy(day, lesson);
		for (Student st : s.getData().getStudents())
			for (int day = 0; day < 5; day++)
				for (int lesson = 0; lesson < s.getLpd(); lesson++)
					st.unsetBusy(day, lesson);
		// Lessons 1, 3 and 5 on Wednesday (day 2) leave gaps at lessons 2 and 4, so there are two
		// windows in one day for both the teacher and the student.
		for (int lesson : new int[] {1, 3, 5}) {
			s.getData().getTeachers()[0].setBusy(2, lesson);
			s.getData().getStudents()[0].setBusy(2, lesson);
		}
		assertEquals(2, s.teachWindow());
		assertEquals(2, s.studWindow());
	}

	@Test
	public void aLessonMovedOutOfRoomZeroCutsNoDayShort() throws Exception {
		Schedule s = schedule(50);
		s.printSubjectsXML("before");
		s.unSet(new PointL(0, 0, 0));
		s.printSubjectsXML("after");
		// Splitting on "Nr.:" counts the entries, so unsetting the Monday lesson 1 slot in room 0
		// must keep the number of entries in the subjects file.
		assertEquals(read("before.xml").split("Nr\\.:").length, read("after.xml").split("Nr\\.:").length);
	}

	@Test
	public void aMoveIsRefusedFromAnEmptySlotOrToABusyTeacher() throws Exception {
		Schedule s = schedule(50);
		// The slot for day 0, lesson 5, room 0 holds no lesson to move.
		assertFalse(s.moveTeacher(new PointL(0, 5, 0), new PointL(1, 5, 0)));
		// Jonaitis Petras teaches on Monday and on Tuesday at lesson 1.
		assertFalse(s.moveTeacher(new PointL(0, 0, 0), new PointL(1, 0, 0)));
		// The refused moves must leave every teacher consistent.
		assertTrue(s.testTeach());
	}

	@Test
	public void aWindowIsFilledWithALessonOfItsTeacher() throws Exception {
		Schedule s = schedule(50);
		// Kazlauskienė Rima's Wednesday lesson 2 moves to lesson 4, which leaves her a window.
		assertTrue(s.moveTeacher(new PointL(2, 1, 1), new PointL(2, 3, 0)));
		// The window and a lesson that can fill it are both searched on day 2, Wednesday.
		PointL wind = s.findTeachWindow(2);
		PointL fill = s.findWindFill(wind, 2);
		assertTrue(fill.isPointL());
		assertTrue(s.testMoveTeacher(fill, wind));
	}

	@Test
	public void aCloneIsATimetableOfItsOwn() throws Exception {
		Schedule s = schedule(50);
		Property p = property(5, 0, 1);
		int penalty = s.countPenalty(p);
		Schedule c = s.clone();
		// The students of class 2a have a lesson on Monday at lesson 1.
		assertFalse(c.testMoveTeacher(new PointL(0, 2, 0), new PointL(0, 0, 0)));
		assertTrue(c.moveTeacher(new PointL(0, 2, 0), new PointL(0, 4, 0)));
		// Moving the clone's Monday lesson 3 to lesson 5 raises the clone's penalty, while the
		// original keeps its own.
		assertTrue(c.countPenalty(p) > penalty);
		assertEquals(penalty, s.countPenalty(p));
	}
}
