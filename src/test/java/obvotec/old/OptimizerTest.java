/*
 * Runs each search on the fixture school: MIG for Monte Carlo, SA1 for annealing, and Bayes. For
 * each, the returned timetable must pass both consistency checks and still give all 47 students
 * ten lessons. The summary and optimized files must also exist in the run folder. The arguments to
 * property are the student gap penalty, the annealing iterations and the cooling rate.
 */
package obvotec.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;

import obvotec.model.ScheduleModel;

import org.junit.Test;

public class OptimizerTest extends SchoolFixture {

	/**
	 * Every student of the school still has its ten lessons, and the optimized files are written.
	 */
	private void assertComplete(Schedule pBest, Property pProperty, String pSummary) throws Exception {
		assertTrue(pBest.testTeach());
		assertTrue(pBest.testStud());
		ScheduleModel model = new ScheduleModel(pBest, pProperty);
		assertEquals(47, model.getStudentIds().size());
		for (String id : model.getStudentIds()) {
			assertEquals(10, lessons(model.getStudentSchedule(id)).size());
		}
		assertTrue(read(pSummary).contains("Optimized Penalty Points"));
		assertTrue(read("Subjects_optimal.xml").contains("MAT"));
		assertTrue(new File(mRoot.getRoot(), "run/students_optimized/Kazlauskas Jonas.xml").exists());
		assertTrue(new File(mRoot.getRoot(), "run/teachers_optimized/Jonaitis Petras.xml").exists());
	}

	@Test
	public void monteCarloIsNoWorseThanTheInitialTimetable() throws Exception {
		Schedule s = schedule(50);
		Property p = property(5, 0, 1);
		int initial = s.countPenalty(p);
		Schedule best = new MIG(s, p).getBest();
		// Monte Carlo may find nothing better, but it must not return a timetable with a higher
		// penalty.
		assertTrue(best.countPenalty(p) <= initial);
		assertComplete(best, p, "Summary_MIG.xml");
	}

	@Test
	public void annealingGoesOnFromEachImprovement() throws Exception {
		Schedule s = schedule(50);
		// With the student gap penalty at 0, twenty annealing iterations at cooling rate 1000000
		// are expected to reach penalty 0.
		Property p = property(0, 20, 1000000);
		Schedule best = new SA1(s, p).getBest();
		assertEquals(0, best.countPenalty(p));
		// The timetable that the search works on keeps each improvement, so it ends as the best.
		assertEquals(0, s.countPenalty(p));
		assertComplete(best, p, "Summary_SA.xml");
		assertTrue(read("Summary_SA.xml").contains("initial cooling rate  X2  1000000.0"));
	}

	@Test
	public void bayesRunsThePointsThatItRecords() throws Exception {
		Schedule s = schedule(50);
		// Five probes at the corners and the centre of the range, cooling rate 0 to 1000000, then
		// one predicted run.
		Property p = property(0, 20, 1);
		p.setIter_bayes(6);
		Bayes bayes = new Bayes(s, p);
		// results is private to Bayes, so it is read by reflection to check the points that were
		// run.
		Field field = Bayes.class.getDeclaredField("results");
		field.setAccessible(true);
		Result results = (Result) field.get(bayes);
		// Probe 1 lies at the top of the cooling rate range, 1000000.
		assertEquals(1000000, results.getPoint(1).coolRate);
		// The property's cooling rate afterwards equals that of point 5, the sixth and predicted
		// run.
		assertEquals(results.getPoint(5).coolRate, p.getCool(), 0);
		assertEquals(0, bayes.getBest().countPenalty(p));
		assertComplete(bayes.getBest(), p, "Summary_Bayes.xml");
	}

	@Test
	public void bayesCountsItsRoundsFromZeroAfterARunThatFailed() throws Exception {
		Schedule s = schedule(50);
		Property p = property(0, 1, 1);
		p.setIter_bayes(3);
		try {
			new Bayes(s, p);
			// Three rounds leave no room for the five probes, and the run ends with
			// ArrayIndexOutOfBoundsException.
			throw new AssertionError("three rounds are fewer than the five probes");
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
		p.setIter_bayes(6);
		// The same schedule and property then run again with six rounds, which must finish, so the
		// round count starts afresh.
		assertComplete(new Bayes(s, p).getBest(), p, "Summary_Bayes.xml");
	}
}
