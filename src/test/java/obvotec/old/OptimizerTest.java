package obvotec.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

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
		assertTrue(best.countPenalty(p) <= initial);
		assertComplete(best, p, "Summary_MIG.xml");
	}

	@Test
	public void annealingKeepsNoWorseMoveOnceCold() throws Exception {
		Schedule s = schedule(50);
		// With an initial temperature of 1 and a cooling rate of a million, a worse move is kept
		// after round 0 with a chance of nil; on this school the search then ends with no penalty,
		// while keeping every worse move ends at 400.
		Property p = property(0, 20, 1000000);
		Schedule best = new SA1(s, p).getBest();
		assertEquals(0, best.countPenalty(p));
		assertComplete(best, p, "Summary_SA.xml");
		assertTrue(read("Summary_SA.xml").contains("initial cooling rate  X2  1000000.0"));
	}

	@Test
	public void bayesReturnsTheBestOfItsRuns() throws Exception {
		Schedule s = schedule(50);
		// The probes cool at rates 0, 1000000, 0, 1000000 and 500000: the first run keeps every
		// worse move and ends at 400 points, the second ends with none.
		Property p = property(0, 20, 1);
		Schedule best = new Bayes(s, p).getBest();
		String analysis = read("Analysis_BA.xml");
		assertTrue(analysis.contains("400"));
		assertEquals(0, best.countPenalty(p));
		assertComplete(best, p, "Summary_Bayes.xml");
	}

	@Test
	public void bayesCountsItsRoundsFromZeroAfterARunThatFailed() throws Exception {
		Schedule s = schedule(50);
		Property p = property(0, 1, 1);
		p.setIter_bayes(3);
		try {
			new Bayes(s, p);
			throw new AssertionError("three rounds are fewer than the five probes");
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
		p.setIter_bayes(6);
		assertComplete(new Bayes(s, p).getBest(), p, "Summary_Bayes.xml");
	}
}
