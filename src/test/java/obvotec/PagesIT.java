/*
 * Drives the running web application through HtmlUnit the way a user would: the start page, a
 * language link, upload of example/input.xml, the parameters form, the method choice and then that
 * method's own parameters form. The helpers chain in that order: parameters uploads the file,
 * methodParameters submits the default parameters and picks a method, and set fills any form's
 * fields and presses its set button. timetables then reads the tables of a result page, and zip
 * reads the download. JUnit builds a new instance for each test, so each test gets its own client,
 * and that client is closed afterwards.
 */
package obvotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.htmlunit.Page;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlFileInput;
import org.htmlunit.html.HtmlForm;
import org.htmlunit.html.HtmlPage;
import org.junit.After;
import org.junit.Test;

/**
 * The pages as a browser uses them, against the application that Jetty serves (mvn verify).
 */
public class PagesIT {

    /**
     * Defaults to a server on localhost port 8080; a -Dobvotec.url system property points the
     * tests at another address.
     */
    private static final String URL = System.getProperty("obvotec.url", "http://localhost:8080");

    /**
     * One client per test instance keeps cookies apart between tests, so
     * pagesNeedTheirDataAndThePrefix reaches the pages without an upload made by an earlier test.
     */
    private final WebClient mClient = new WebClient();

    public PagesIT() {
        // With scripts off, forms are sent only by clicking their submit inputs, so every page
        // must work without JavaScript.
        mClient.getOptions().setJavaScriptEnabled(false);
        mClient.getOptions().setCssEnabled(false);
    }

    @After
    public void close() {
        // Releases the client's windows and connections after each test.
        mClient.close();
    }

    /**
     * From the start page, by the link to the Lithuanian or the English pages, through the upload
     * of the example file to the parameters page.
     */
    private HtmlPage parameters(String pLink) throws IOException {
        HtmlPage page = mClient.getPage(URL + "/");
        // pLink is the visible text of the link, "Pradėti" for the Lithuanian pages or "English",
        // and the lookup throws if no link has that text.
        page = page.getAnchorByText(pLink).click();
        HtmlForm form = page.getFormByName("upload");
        // The path is relative to the working directory, which under Maven is the project folder.
        form.<HtmlFileInput> getInputByName("upload:file").setFiles(new File("example/input.xml"));
        // The click returns the server's answer, which the callers expect to be the parameters
        // page with a form named "parameters".
        return form.getInputByName("upload:upload").click();
    }

    /**
     * On with the default parameters to the chosen method's parameters page.
     */
    private HtmlPage methodParameters(String pLink, String pMethod) throws IOException {
        // No field pairs are passed, so the parameters form goes off with the values it already
        // shows.
        HtmlPage page = set(parameters(pLink), "parameters");
        HtmlForm form = page.getFormByName("method");
        // pMethod is the value of a radio button: "mc", "sa" or "bayes" on the Lithuanian pages,
        // "mcEN" on the English ones.
        form.getInputByValue(pMethod).setChecked(true);
        return form.getInputByName("method:set").click();
    }

    /**
     * Field names are the form name, a colon and the field name, and pFieldsAndValues alternate
     * field name and value, so they must come in pairs. For example, set(page, "paramsSa",
     * "iterations", "20", "coolingRate", "0.95") sets paramsSa:iterations to 20 and
     * paramsSa:coolingRate to 0.95, then clicks paramsSa:set.
     */
    private static HtmlPage set(HtmlPage pPage, String pForm, String... pFieldsAndValues) throws IOException {
        HtmlForm form = pPage.getFormByName(pForm);
        for (int i = 0; i < pFieldsAndValues.length; i += 2) {
            form.getInputByName(pForm + ":" + pFieldsAndValues[i]).setValue(pFieldsAndValues[i + 1]);
        }
        return form.getInputByName(pForm + ":set").click();
    }

    /**
     * The text of each timetable the page draws.
     */
    private static List<String> timetables(HtmlPage pPage) {
        List<String> result = new ArrayList<String>();
        // Only tables with border="1" count as timetables; asNormalizedText collapses whitespace
        // so that a cell can be matched as one phrase such as "Pirmadienis, 1 pamoka: MAT, ...".
        for (HtmlElement table : pPage.getDocumentElement().getElementsByAttribute("table", "border", "1")) {
            result.add(table.asNormalizedText());
        }
        return result;
    }

    /**
     * The files of the download, each with its text.
     */
    private Map<String, String> zip() throws IOException {
        // The download goes through the same client, so it carries the cookies of the run this
        // test has just made.
        Page zip = mClient.getPage(URL + "/download/obvotec.zip");
        // The Content-Disposition header must name obvotec.zip, the name under which a browser
        // saves the download.
        assertTrue(zip.getWebResponse().getResponseHeaderValue("Content-Disposition").contains("obvotec.zip"));
        Map<String, String> files = new HashMap<String, String>();
        ZipInputStream in = new ZipInputStream(zip.getWebResponse().getContentAsStream());
        for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read gives -1 at the end of each entry, which ends the loop; the outer loop then
            // moves to the next entry.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                bytes.write(buffer, 0, n);
            }
            // Entry names keep their folders, as in "students_initial/Petrauskas Jokūbas.xml", and
            // the text is decoded as UTF-8 so that Lithuanian letters stay intact.
            files.put(e.getName(), bytes.toString("UTF-8"));
        }
        in.close();
        return files;
    }

    @Test
    public void monteCarloShowsEachTimetableAndHandsOutTheFiles() throws Exception {
        HtmlPage page = set(methodParameters("Pradėti", "mc"), "paramsMc", "iterations", "200");
        List<String> school = timetables(page);
        // The first result page draws a single table, for the whole school.
        assertEquals(1, school.size());
        assertTrue(school.get(0).contains("Pirmadienis, 1 pamoka: MAT, Jonaitis Petras, 1a klasė"));

        HtmlForm form = page.getFormByName("results");
        // Every click returns a new page, so the results form is looked up again after each one
        // before the teacher list can be used.
        form.getInputByValue("Both").setChecked(true);
        form.getInputByValue("Teacher").setChecked(true);
        page = form.getInputByName("results:show").click();
        form = page.getFormByName("results");
        form.getSelectByName("results:teacherId").setSelectedAttribute("Kazlauskienė Rima", true);
        page = form.getInputByName("results:show").click();
        List<String> teacher = timetables(page);
        // With the "Both" option one teacher gets two tables, and each must hold her lessons and
        // none of another teacher's.
        assertEquals(2, teacher.size());
        for (String t : teacher) {
            assertTrue(t.contains("ANG, Kazlauskienė Rima"));
            assertFalse(t.contains("Jonaitis"));
        }

        form = page.getFormByName("results");
        form.getInputByValue("Student").setChecked(true);
        page = form.getInputByName("results:show").click();
        form = page.getFormByName("results");
        form.getSelectByName("results:studentId").setSelectedAttribute("Petrauskas Jokūbas", true);
        page = form.getInputByName("results:show").click();
        for (String t : timetables(page)) {
            for (String subject : new String[] {"MAT", "LIT", "ANG", "FIZ", "DAI"}) {
                assertTrue(t.contains(subject));
            }
            // None of this student's lessons may show class 1b.
            assertFalse(t.contains("1b"));
        }

        page = page.getAnchorByText("Skaičiavimo parametrai").click();
        // The link back to the run's parameters shows the method that was used.
        assertTrue(page.asNormalizedText().contains("Monte Karlo"));
        Set<String> names = zip().keySet();
        assertTrue(names.contains("Subjects_initial.xml"));
        assertTrue(names.contains("Subjects_optimal.xml"));
        assertTrue(names.contains("Summary_MIG.xml"));
        assertTrue(names.contains("students_initial/Petrauskas Jokūbas.xml"));
        assertTrue(names.contains("teachers_optimized/Jonaitis Petras.xml"));
        // The uploaded file is kept in the run's own folder.
        assertTrue(names.contains("input.xml"));
    }

    @Test
    public void annealingRunsWithTheCoolingRateAsTyped() throws Exception {
        HtmlPage page = set(methodParameters("Pradėti", "sa"), "paramsSa", "iterations", "20", "coolingRate", "0.95");
        assertTrue(timetables(page).get(0).contains("Jonaitis Petras"));
        // The annealing summary records the cooling rate exactly as it was typed, 0.95.
        assertTrue(zip().get("Summary_SA.xml").contains("initial cooling rate  X2  0.95"));
    }

    @Test
    public void bayesRunsItsProbes() throws Exception {
        // Ten annealing iterations per probe keep the Bayes run short, and it must still write
        // both its summary and its analysis file.
        HtmlPage page = set(methodParameters("Pradėti", "bayes"), "paramsBayes", "iterationsSa", "10");
        assertTrue(timetables(page).get(0).contains("Jonaitis Petras"));
        Set<String> names = zip().keySet();
        assertTrue(names.contains("Summary_Bayes.xml"));
        assertTrue(names.contains("Analysis_BA.xml"));
    }

    @Test
    public void aNumberTypedAsTextIsRefused() throws Exception {
        // "daug" is not a number, so the answer stays on the parameters page, whose form lists
        // exactly one error.
        HtmlPage page = set(parameters("Pradėti"), "parameters", "numberOfRooms", "daug");
        assertEquals("obvotec: parametrai", page.getTitleText());
        assertEquals(1, page.getByXPath("//form[@id='parameters']/ul/li").size());
    }

    @Test
    public void pagesNeedTheirDataAndThePrefix() throws Exception {
        // Without an upload in this client, the parameters and results pages land on the index
        // page, and a page asked for without the /jsf prefix lands on the same page under /jsf.
        HtmlPage page = mClient.getPage(URL + "/jsf/parameters.jsp");
        assertEquals(URL + "/jsf/index.jsp", page.getUrl().toString());
        page = mClient.getPage(URL + "/jsf/results.jsp");
        assertEquals(URL + "/jsf/index.jsp", page.getUrl().toString());
        page = mClient.getPage(URL + "/upload.jsp");
        assertEquals(URL + "/jsf/upload.jsp", page.getUrl().toString());
    }

    @Test
    public void theEnglishPagesLeadToTheEnglishTimetable() throws Exception {
        // The English radio value leads to English titles and day names, checked below.
        HtmlPage page = set(methodParameters("English", "mcEN"), "paramsMc", "iterations", "200");
        assertEquals("obvotec: timetable", page.getTitleText());
        String school = timetables(page).get(0);
        assertTrue(school.contains("Wednesday"));
        assertTrue(school.contains("Monday, lesson 1: MAT, Jonaitis Petras, class 1a"));
        page = page.getAnchorByText("Parameters of the run").click();
        assertTrue(page.asNormalizedText().contains("Monte Carlo"));
    }
}
