package obvotec.old;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import obvotec.model.Lesson;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Builds timetables of the tests' school (src/test/resources/obvotec/school.xml) in a folder of
 * their own, as MethodParamsBean does.
 */
public abstract class SchoolFixture {

	@Rule
	public TemporaryFolder mRoot = new TemporaryFolder();

	protected Schedule schedule(int pRooms) throws Exception {
		// The school file is read from the test classpath and turned into a file path.
		File input = new File(SchoolFixture.class.getResource("/obvotec/school.xml").toURI());
		// The run folder must exist before Schedule writes its files into it by this name.
		mRoot.newFolder("run");
		return new Schedule(input.getPath(), mRoot.getRoot().getPath(), pRooms, "run");
	}

	/**
	 * Penalties as on the parameters page: student gap, teacher gap, day off, hour limit.
	 */
	protected Property property(int pStudentGap, int pIterationsSa, double pCoolingRate) {
		// The other positional values are the same for every test. Only the gap penalty, the
		// annealing iterations and the cooling rate vary.
		return new Property(pStudentGap, 300, 400, 1700, 7, mRoot.getRoot().getPath(), 1, 50,
				pIterationsSa, 5, pCoolingRate, 3, 1, 1, 0, 1, 1000000, 1, 0, 0);
	}

	protected String read(String pFile) throws Exception {
		// The files are read as UTF-8 so Lithuanian names match.
		return new String(Files.readAllBytes(new File(mRoot.getRoot(), "run/" + pFile).toPath()), "UTF-8");
	}

	/**
	 * The lessons of a timetable, each checked to stand at its own day and lesson.
	 */
	protected static List<Lesson> lessons(List<Lesson>[][] pTimeTable) {
		List<Lesson> result = new ArrayList<Lesson>();
		for (int day = 0; day < pTimeTable.length; day++)
			for (int lesson = 0; lesson < pTimeTable[day].length; lesson++)
				if (pTimeTable[day][lesson] != null)
					for (Lesson l : pTimeTable[day][lesson]) {
						// A lesson standing in another day's or lesson's cell fails the test.
						if (l.getDay() != day || l.getLesson() != lesson) throw new AssertionError();
						result.add(l);
					}
		return result;
	}
}
