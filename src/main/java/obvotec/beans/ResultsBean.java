package obvotec.beans;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import obvotec.jsf.JsfUtils;
import obvotec.model.Lesson;
import obvotec.model.ScheduleModel;
import obvotec.old.Property;
import obvotec.old.Schedule;

/**
 * Bean'as pateikiantis algoritmo esančio tvarkaraštio bei galimybę parsiųsti
 * duomenis kaip ZIP archyvą
 * 
 */
public class ResultsBean {

    /**
     * Apibrėžia galimas tvarkaraščio perÅ¾iÅ«rėjimo rėÅŸimus
     * 
     */
    public enum DisplayMode {
        /**
         * Rodomas tvarkaraštis prieš optimizuojamas
         */
        Initial,
        /**
         * Rodomas optimizuotas tvarkaraštis
         */
        Final,
        /**
         * Pradinis tvarkaraštis ir optimizuotas tvarkaraštis rodomi vienas
         * šalia kito
         */
        Both;

        /**
         * These accessors expose the constants as bean properties so that pages can compare modes
         * without static access.
         */
        public DisplayMode getInitial() {
            return Initial;
        }

        public DisplayMode getFinal() {
            return Final;
        }

        public DisplayMode getBoth() {
            return Both;
        }

        /**
         * JSF looks up boolean getters with an "is" prefix, so a property called "isInitial" needs
         * the name isIsInitial.
         */
        public boolean isIsInitial() {
            return equals(Initial);
        }

        public boolean isIsFinal() {
            return equals(Final);
        }

        public boolean isIsBoth() {
            return equals(Both);
        }
    }

    /**
     * Apibrėžia galimas tvarkaraščio perÅ¾iÅ«rėjimo pobūdžius
     * 
     * 
     */
    public enum ScheduleOwner {
        /**
         * Rodomas visos mokyklos tvarkaraštis
         */
        School,
        /**
         * Rodomas patalpą aptarnaujančių paskaitų tvarkaraštis
         */
        Room,
        /**
         * Rodomas konkretaus mokytojo tvarkaraštis
         */
        Teacher,
        /**
         * Rodomas konkretaus studento tvarkaraštis
         */
        Student,
        /**
         * Rodomas konkrečios klasės tvarkaraštis
         */
        Group;

        public ScheduleOwner getSchool() {
            return School;
        }

        public ScheduleOwner getRoom() {
            return Room;
        }

        public ScheduleOwner getTeacher() {
            return Teacher;
        }

        public ScheduleOwner getStudent() {
            return Student;
        }

        public ScheduleOwner getGroup() {
            return Group;
        }

        public boolean isIsSchool() {
            return equals(School);
        }

        public boolean isIsRoom() {
            return equals(Room);
        }

        public boolean isIsTeacher() {
            return equals(Teacher);
        }

        public boolean isIsStudent() {
            return equals(Student);
        }

        public boolean isIsGroup() {
            return equals(Group);
        }
    }

    /**
     * Sesijoje saugomo pradinio tvarkaraščio modelio raktas.
     */
    private static final String SER_KEY_INITIAL = "initial_model";
    /**
     * Sesijoje saugomo galutinio tvarkaraščio modelio raktas.
     */
    private static final String SER_KEY_FINAL = "final_model";

    /**
     * Užklausoje saugomo pradinio tvarkaraščio modelio raktas.
     */
    private static final String REQ_KEY_INITIAL = "initial_model";
    /**
     * Užklausoje saugomo galutinio tvarkaraščio modelio raktas.
     */
    private static final String REQ_KEY_FINAL = "final_model";

    /**
     * Used only for debug output while the ZIP archive is built.
     */
    private static final Log sLog = LogFactory.getLog(ResultsBean.class);
    // Savybės
    /**
     * Dabartinis tvarkaraščio rodymo rėÅŸimas
     */
    private DisplayMode mDisplayMode = DisplayMode.Final;
    /**
     * Dabartinis rodomo tvarkaraÅ¡Äio pobūdis
     */
    private ScheduleOwner mScheduleOwner = ScheduleOwner.School;
    /**
     * Dabartinis tvarkaraÅ¡tyje pasirinkto studento identifikatorius
     */
    private String mStudentId;
    /**
     * Dabartinis tvarkaraÅ¡tyje pasirinkto mokytojo identifikatorius
     */
    private String mTeacherId;
    /**
     * Dabartinis tvarkaraÅ¡tyje pasirinkto klasÄ?ių grupės identifikatorius
     */
    private String mGroupId;
    /**
     * Dabartinis tvarkaraÅ¡tyje pasirinktos patalpos identifikatorius
     */
    private String mRoomId;

    /**
     * Pamažo nuskaitoma pradinį tvarkaraščio modelį ir pagal jau pasirinktą
     * tvarkaraSčio savininką paverčia supaprastintu tvarkaraščio modeliu
     * 
     * @return Supaprastintas pradinis tvarkaraštis
     */
    public List<Lesson>[][] getInitialSchedule() {
        return getSchedule(getInitial());
    }

    /**
     * Pamažo nuskaitoma galutinį tvarkaraščio modelį ir pagal jau pasirinktą
     * tvarkaraSčio savininką paverčia supaprastintu tvarkaraščio modeliu
     * 
     * @return Supaprastintas galutinis tvarkaraštis
     */
    public List<Lesson>[][] getFinalSchedule() {
        return getSchedule(getFinal());
    }

    /**
     * Skirta paversti perduotą tvarkaraščio modelį į supaprastintą tvarkaraščio
     * modelį pagal dabartinį paÅ¾iÅ«ros objektą.
     * 
     * @param pModel
     *            Tvarkaraščio modelis, kurį reikia supaprastinti
     * @return Supaprastintas tvarkaraščio modelis
     */
    private List<Lesson>[][] getSchedule(ScheduleModel pModel) {
        // A null owner is rejected before the branches, which would otherwise throw a
        // NullPointerException on the first test.
        if (mScheduleOwner == null) {
            throw new IllegalStateException();
        }
        List<Lesson>[][] result;
        if (mScheduleOwner.isIsSchool()) {
            result = pModel.getSchedule();
        } else if (mScheduleOwner.isIsStudent()) {
            // The selected id is passed through as it is; a null or unknown id is handled by
            // ScheduleModel.
            result = pModel.getStudentSchedule(mStudentId);
        } else if (mScheduleOwner.isIsTeacher()) {
            result = pModel.getTeacherSchedule(mTeacherId);
        } else if (mScheduleOwner.isIsRoom()) {
            result = pModel.getRoomSchedule(mRoomId);
        } else if (mScheduleOwner.isIsGroup()) {
            result = pModel.getGroupSchedule(mGroupId);
        } else {
            throw new IllegalStateException();
        }
        return result;
    }

    /**
     * Grąžina pradinį tvarkaraštį
     * 
     * @return Pradinis tvarkaraštis
     */
    public ScheduleModel getInitial() {
        ScheduleModel model;
        // A page renders many cells, so the model is loaded from the session once per request and
        // then reused from the request.
        if (JsfUtils.containsRequestAttribute(REQ_KEY_INITIAL)) {
            model = (ScheduleModel) JsfUtils.getRequestAttribute(REQ_KEY_INITIAL);
        } else {
            model = (ScheduleModel) JsfUtils.loadFromSession(SER_KEY_INITIAL);
            // A null model is stored too, so the check above succeeds on later calls within the
            // same request.
            JsfUtils.setRequestAttribute(model, REQ_KEY_INITIAL);
        }
        return model;
    }

    /**
     * Grąžina galutinį tvarkaraštį
     * 
     * @return Optimizuotas tvarkaraštis
     */
    public ScheduleModel getFinal() {
        ScheduleModel model;
        if (JsfUtils.containsRequestAttribute(REQ_KEY_FINAL)) {
            model = (ScheduleModel) JsfUtils.getRequestAttribute(REQ_KEY_FINAL);
        } else {
            model = (ScheduleModel) JsfUtils.loadFromSession(SER_KEY_FINAL);
            JsfUtils.setRequestAttribute(model, REQ_KEY_FINAL);
        }
        return model;
    }

    /**
     * Nustato pradinį ir optimizuotą tvarkaraščius
     * 
     * @param pInitial
     *            PradinÄ? tvarkaraÅ¡Äio kopija
     * @param pFinal
     *            Optimizuotas tvarkaraÅ¡tis
     * @param pProperty
     *            Å vytis, kurioje saugoma tvarkaraÅ¡Äio sudarymo parametrai,
     *            optimizuojamo modelio objektai, bendri algoritmÅ³ parametrai
     */
    public void setSchedules(Schedule pInitial, Schedule pFinal, Property pProperty) {
        ScheduleModel initialModel = new ScheduleModel(pInitial, pProperty);
        ScheduleModel finalModel = new ScheduleModel(pFinal, pProperty);
        // Storing in the request lets the results page shown right after this run skip the session
        // lookup.
        JsfUtils.setRequestAttribute(initialModel, REQ_KEY_INITIAL);
        JsfUtils.setRequestAttribute(finalModel, REQ_KEY_FINAL);
        // The session copy keeps the results available across later requests such as owner changes
        // and downloads.
        JsfUtils.persistInSession(initialModel, SER_KEY_INITIAL);
        JsfUtils.persistInSession(finalModel, SER_KEY_FINAL);
    }

    /**
     * Grąžina sukurti tvarkaraštį kaip failų arcive.
     * 
     * @return Sukurtos failų arcive baitai.
     * @throws IOException
     */
    public byte[] getAsZip() throws IOException {
        // Jei nÄ?ra sukurtas pradinis tvarkaraštis, grąžinamos tuščios
        // baitų masyvo vietos
        if (getInitial() == null) {
            // An empty array signals that there is nothing to download before any schedule has
            // been built.
            return new byte[0];
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ZipOutputStream jos = new ZipOutputStream(bos);
        // Rebuilds the run folder from the root and folder name recorded in the schedule.
        File baseDir = new File(getInitial().getOriginalSchedule().getRootDir() + "/"
                + getInitial().getOriginalSchedule().getFolder());
        File[] dirs = {
                baseDir,
                new File(baseDir.getAbsolutePath() + "/students_initial"),
                new File(baseDir.getAbsolutePath() + "/teachers_initial"),
                new File(baseDir.getAbsolutePath() + "/students_optimized"),
                new File(baseDir.getAbsolutePath() + "/teachers_optimized") };
        List<File> files = new ArrayList<File>();

        for (File dir : dirs) {
            // The match ignores case, so ".xml" and ".XML" files are both included. A folder that
            // is missing gives null and is skipped.
            File[] array = dir.listFiles(new FilenameFilter() {

                public boolean accept(File pDir, String pName) {
                    return pName.toUpperCase().endsWith(".XML");
                }

            });
            if (array != null) {
                files.addAll(Arrays.asList(array));
            }
        }

        sLog.debug("Adding files to archive");
        for (File f : files) {
            FileInputStream fis = new FileInputStream(f);
            // available() is taken as the full file size, and only one read call is made.
            byte[] bytes = new byte[fis.available()];
            fis.read(bytes);
            fis.close();
            String name = f.getName();
            File parent = f.getParentFile();
            // Files from the base folder go to the archive root; files from subfolders keep their
            // folder name, for example "teachers_initial/a.xml".
            if (!baseDir.equals(parent)) {
                name = parent.getName() + "/" + name;
            }
            // Entry names pass through transform first, so they contain only the replacement
            // letters.
            ZipEntry entry = new ZipEntry(transform(name));
            jos.putNextEntry(entry);
            jos.write(bytes);
            sLog.debug("Added file " + f.getName());
        }

        // Closing the stream finishes the ZIP directory; the bytes are complete only after this
        // call.
        jos.close();
        return bos.toByteArray();
    }
    
    
    /**
     * Pakeičia failo pavadinime esančius lietuviškų raidžių simbolius
     * lotyniškomis raidėmis.
     * 
     * @param in
     *            Failo pavadinimas
     * @return Pakeistas pavadinimas
     */
    public String transform(String in) {
        in = in.replaceAll("\u00c4\u00ae", "I");
        in = in.replaceAll("\u00c4\u00c6", "i");
        in = in.replaceAll("\u00c4\ufffd", "C");
        in = in.replaceAll("\u00c4\u00a8", "c");
        in = in.replaceAll("\u00c4\u201e", "A");
        in = in.replaceAll("\u00c4\u2026", "a");
        in = in.replaceAll("\u00c4\ufffd", "E");
        in = in.replaceAll("\u00c4\u2122", "e");
        in = in.replaceAll("\u00c4\u2013", "E");
        in = in.replaceAll("\u00c4\u2014", "e");
        in = in.replaceAll("\u00c5\u00a0", "S");
        in = in.replaceAll("\u00c5\ufffd", "s");
        in = in.replaceAll("\u00c5\u00b2", "u");
        in = in.replaceAll("\u00c5\u00b3", "u");
        in = in.replaceAll("\u00c5\u0156", "U");
        in = in.replaceAll("\u00c5\u00ab", "u");
        in = in.replaceAll("\u00c5\u00bd", "Z");
        in = in.replaceAll("\u00c5\u00be", "z");
        // Each rule replaces a letter whose two UTF-8 bytes were read as two characters.
        return in;
    }

    /**
     * Grąžina dabartinį tvarkaraščio rodymo režimą
     * 
     * @return Tvarkaraščio rodymo režimas
     */
    public DisplayMode getDisplayMode() {
        return mDisplayMode;
    }

    /**
     * Nustato dabartinį tvarkaraÅ¡Äio rodymo rėÅµymą
     * 
     * @param pMode
     *            TvarkaraÅ¡Äio rodymo rėÅµymas
     */
    public void setDisplayMode(DisplayMode pMode) {
        mDisplayMode = pMode;
    }

    /**
     * Grąžina dabartinį rodomą pačio savininką
     * 
     * @return Tvarkaraščio savininkas
     */
    public ScheduleOwner getScheduleOwner() {
        return mScheduleOwner;
    }

    /**
     * Nustato dabartinį rodomų pačio savininką
     * 
     * @param pOwner
     *            Tvarkaraščio savininkas
     */
    public void setScheduleOwner(ScheduleOwner pOwner) {
        mScheduleOwner = pOwner;
    }

    /**
     * Grąžina tvarkaraštyje pasirinkto studento identifikatorių
     * 
     * @return Studento identifikatorius
     */
    public String getStudentId() {
        return mStudentId;
    }

    /**
     * Nustato tvarkaraštyje pasirinkto studento identifikatorių
     * 
     * @param pStudentId
     *            Studento identifikatorius
     */
    public void setStudentId(String pStudentId) {
        mStudentId = pStudentId;
    }

    /**
     * Grąžina tvarkaraštyje pasirinkto mokytojo identifikatorių
     * 
     * @return Mokytojo identifikatorius
     */
    public String getTeacherId() {
        return mTeacherId;
    }

    /**
     * Nustato tvarkaraštyje pasirinkto mokytojo identifikatorių
     * 
     * @param pTeacherId
     *            Mokytojo identifikatorius
     */
    public void setTeacherId(String pTeacherId) {
        mTeacherId = pTeacherId;
    }

    /**
     * Grąžina tvarkaraštyje pasirinktos patalpos identifikatorių.
     * 
     * @return Patalpos identifikatorius
     */
    public String getRoomId() {
        return mRoomId;
    }

    /**
     * Nustato tvarkaraštyje pasirinktos patalpos identifikatorių
     * 
     * @param pRoomId
     *            Patalpos identifikatorius
     */
    public void setRoomId(String pRoomId) {
        mRoomId = pRoomId;
    }

    /**
     * Grąžina tvarkaraštyje pasirinktos klasės identifikatorių
     * 
     * @return Klasės identifikatorius
     */
    public String getGroupId() {
        return mGroupId;
    }

    /**
     * Nustato tvarkaraštyje pasirinktos klasės identifikatorių
     * 
     * @param pGroupId
     *            Klasės identifikatorius
     */
    public void setGroupId(String pGroupId) {
        mGroupId = pGroupId;
    }

    /**
     * Without a stored initial model, the results page has nothing to show.
     */
    public boolean isEmpty() {
        if (getInitial() == null) {
            return true;
        }
        return false;
    }

}
