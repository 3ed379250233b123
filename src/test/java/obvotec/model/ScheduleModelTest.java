/*
 * Checks that ScheduleModel, built on a fixture timetable with 50 rooms, reports the schedule's
 * own penalty. It also checks that each view, whether by room, teacher, student or class, holds
 * only that owner's lessons. SchoolFixture.lessons flattens each day-by-lesson grid and fails if a
 * lesson sits in a cell other than its own.
 */
package obvotec.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;

import obvotec.old.Property;
import obvotec.old.Schedule;
import obvotec.old.SchoolFixture;

import org.junit.Test;

public class ScheduleModelTest extends SchoolFixture {

	@Test
	public void eachOwnerSeesOnlyItsLessons() throws Exception {
		Schedule s = schedule(50);
		Property p = property(5, 0, 1);
		ScheduleModel model = new ScheduleModel(s, p);
		assertEquals(s.countPenalty(p), model.getPenalty());
		// The 47 students of the fixture school with ten lessons each give 470 student places
		// across the whole timetable.
		assertEquals(47 * 10, countStudents(lessons(model.getSchedule())));

		List<Lesson> room = lessons(model.getRoomSchedule("1"));
		assertFalse(room.isEmpty());
		for (Lesson l : room)
			assertEquals(1, l.getRoom());

		List<Lesson> teacher = lessons(model.getTeacherSchedule("Jonaitis Petras"));
		assertFalse(teacher.isEmpty());
		for (Lesson l : teacher)
			assertEquals("Jonaitis Petras", l.getTeacher().getName());

		List<Lesson> student = lessons(model.getStudentSchedule("Kazlauskas Jonas"));
		assertEquals(10, student.size());
		for (Lesson l : student)
			assertEquals(1, countStudents(l, "Kazlauskas Jonas"));

		List<Lesson> group = lessons(model.getGroupSchedule("2a"));
		assertEquals(10, group.size());
		for (Lesson l : group)
			assertEquals("2a", l.getGroup());
	}

	private static int countStudents(List<Lesson> pLessons) {
		int count = 0;
		for (Lesson l : pLessons)
			count += l.getStudents().size();
		return count;
	}

	private static int countStudents(Lesson pLesson, String pName) {
		int count = 0;
		for (obvotec.old.Student st : pLesson.getStudents())
			if (st.getName().equals(pName)) count++;
		return count;
	}
}
