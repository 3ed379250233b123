/*
 * Improves a timetable by local search over its teachers and writes the results to disk. The
 * constructor does the whole run: it copies penalty weights from the Property, saves a clone of
 * the start schedule as initial.ser, then passes over the teachers, at random trying closeWindow
 * or clearing the teacher's days off on the shared current schedule and rescoring after each try.
 * Any strictly lower penalty is cloned into best and saved as best.ser. At the end both snapshots
 * are reloaded, checked, summarised through the two XmlFileOut writers and printed as per-student
 * and per-teacher XML.
 */
package obvotec.old;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class MIG {
    private Schedule initial;
    private Schedule current;
    private Schedule best;
    private ScheduleData data;
    /**
     * Writer for Analisis.xml, one row per logged iteration and penalty; only the main constructor
     * sets it.
     */
    private XmlFileOut analize;
    private XmlFileOut summary;
    private Teacher teachers[];
    /**
     * These defaults are replaced from the Property in the constructor, except K, which stays 2
     * when the Property gives 0.
     */
    private int PStud=5;
    private int PTeach=8;
    private int POff=10;
    private int PMax=8;
    private int MaxLimit=11;
    /**
     * A move is tried only when Math.random() exceeds this, so each of the two moves per teacher
     * runs about half the time; it is not read from the Property.
     */
    private double prob=0.5;
    private int K=2;
    private Property prop;

    public MIG(Schedule start,Property prop)
    {

        this.prop=prop;
        PTeach=prop.getPTeach();
        PStud=prop.getPStud();
        POff=prop.getPOff();
        PMax=prop.getPMax();
        MaxLimit=prop.getMaxLimit();
        if (prop.getK()!=0){
            this.K=prop.getK();
        }
        // iterations counts teacher steps across all passes; n counts steps with an attempted move
        // since the last improvement.
        int iterations=0;
        int n=0;

        System.out.println("Starting Optimization Process... ");
        data=start.getData();
        teachers=data.getTeachers();
        boolean inFlag=false;
        // The clone is saved before any change, so initial.ser keeps the start state while
        // current, the same object as start, is changed in place.
        initial=start.clone();
        serialize(initial,prop.getRootdir()+"/"+initial.getFolder()+"/initial.ser");
        analize=new XmlFileOut(initial.getFolder()+"/Analisis.xml",prop.getRootdir());
        summary=new XmlFileOut(start.getFolder()+"/Summary_MIG.xml",prop.getRootdir());
        current=start;
        best=new Schedule();
        System.out.println("Data collected... Process Started... ");
        // Penalty holds the lowest penalty seen so far and is what the summary reports as
        // optimized.
        int Penalty=current.countPenalty(prop);
        int CurPenalty=0;
        best=current.clone();
        serialize(best,prop.getRootdir()+"/"+initial.getFolder()+"/best.ser");

        // stops when the iteration budget is spent or after too many passes without improvement
        for (int i=0;i<prop.getIter() && n<=data.getTeachers().length*K && iterations<prop.getIter();i++)
        {
                // n is checked only before each pass, so it can exceed teachers.length*K inside a
                // pass; with 20 teachers and K 2 the search stops after the first pass that ends
                // with n above 40.
                for (int j = 0; j < teachers.length; j++)
                {
                    // finds teachers windows
                    inFlag=false;
                    PointL wind=current.findTeachWindow(j);
                    iterations++;
                    // This break ends only the current pass; the outer condition on iterations
                    // then ends the search.
                    if (iterations>=prop.getIter()) break;
                    double Random=Math.random();
                    if (wind.isPointL()&& Random>prob)
                    {
                        closeWindow(j, wind);
                        // inFlag lets n rise at most once per teacher step even when both moves
                        // are tried.
                        if (!inFlag){
                            n++;
                            inFlag=true;
                        }
                    }
                    CurPenalty=current.countPenalty(prop);
                    // Only a strict drop counts; an equal penalty neither resets n nor replaces
                    // best.
                    if(Penalty>CurPenalty){
                        n=0;
                        System.out.println("\t\t\t\t\t\tGot better: -"+(Penalty-CurPenalty)+" Points");

                        best=current.clone();
                        serialize(best,prop.getRootdir()+"/"+initial.getFolder()+"/best.ser");
                        Penalty=CurPenalty;
                    }

                    // finds days off which are not empty

                    Random=Math.random();
                    // off holds one-based day numbers with 0 for no day, so off[0] of 0 means no
                    // days off, and off[z]-1 gives the zero-based day used by isBusy and PointL.
                    int off[]=teachers[j].getOff();
                    if(off[0]!=0 && Random>prob){
                        if (!inFlag){
                            n++;
                            inFlag=true;
                            // Logged with the previous best penalty, before the days off are
                            // touched.
                            printXML(iterations,Penalty);
                        }
                        boolean flag=false;
                        for( int z=0; z<off.length;z++){
                            // Each busy lesson on each day off is handed to FreeDay one slot at a
                            // time, with 0 as the third PointL coordinate.
                            for (int lesson = 0; lesson < current.getLpd(); lesson++) {
                                if(off[z]!=0 && current.getData().getTeachers()[j].isBusy(off[z]-1,lesson) && !flag)
                                {
                                    current.FreeDay(teachers[j].getNr(),new PointL(off[z]-1,lesson,0),prop);
                                    flag=false;
                                }
                            }

                        }
                    }
                    CurPenalty=current.countPenalty(prop);
                    if(Penalty>CurPenalty){
                        n=0;
                        System.out.println("\t\t\t\t\t\tGot better: -"+(Penalty-CurPenalty)+" Points");
                        printXML(iterations,CurPenalty);
                        best=current.clone();
                        serialize(best,prop.getRootdir()+"/"+initial.getFolder()+"/best.ser");
                        Penalty=CurPenalty;
                    }
                }
        }

                // Both objects are replaced by their saved snapshots; a failed read gives an empty
                // Schedule instead.
                initial=readSerialized(prop.getRootdir()+"/"+initial.getFolder()+"/initial.ser");
                best=readSerialized(prop.getRootdir()+"/"+initial.getFolder()+"/best.ser");
                System.out.print("Testing Teachers: ");
                // Results are only printed; a Fail does not stop the output.
                if(best.testTeach()) System.out.println("Pass"); else System.out.println("Fail");
                System.out.print("Testing Students: ");
                if(best.testStud()) System.out.println("Pass"); else System.out.println("Fail");
                System.out.println("Process Finished... ");
                printXML("MIG Summary: ");
                printXML("Optimized by Teachers : Penalty for Teacher Window - "+PTeach+"; Students window - "+PStud+";");
                printXML("Penalty for working hour on the day off " + POff + " Penalty for Hour Limit: " + PMax);

                printXML("Iterations:               "+iterations);
                        printXML("Teacher Windows Initial:  "+initial.teachWindow());
                        printXML("Teacher Windows Best:     "+best.teachWindow());
                        printXML("Student Windows Initial:  "+initial.studWindow());
                        printXML("Student Windows Best:     "+best.studWindow());
                        printXML("Teacher OFF Initial:     "+initial.countOff());
                        printXML("Teacher OFF Best:     "+best.countOff());
                        printXML("Over Max Limit Initial:  "+initial.overMaxLimit(MaxLimit));
                        printXML("Over Max Limit Best:     "+best.overMaxLimit(MaxLimit));
                        // The initial penalty is recomputed from the reloaded snapshot, while the
                        // optimized figure is the tracked Penalty.
                        printXML("Initial Penalty Points............"+initial.countPenalty(prop));
                        printXML("Optimized Penalty Points.........."+Penalty);

                        best.printSubjGroupsXML("SubjGroups_optimal.xml");
                        best.printSubjectsXML("Subjects_optimal");
                        best.printGroupsXML("Groups_optimal");
                        best.printTeachersXML("Teacher_optimal");
                        // Both writers are closed here, so printXML cannot be used once the
                        // constructor returns.
                        analize.close();
                        summary.close();
                        File f=new File(prop.getRootdir()+"/"+best.getFolder()+"/students_optimized");
                        // mkdir returns false both when the directory exists and when it cannot be
                        // made; the files are written either way.
                        if(f.mkdir()) {
                            System.out.println("Dir /"+best.getFolder()+"/students_optimized Created");
                        } else {
                            System.out.println("Dir /"+best.getFolder()+"/students_optimized NOT Created OR it already  Exists");
                        }
                        for (int i=0; i<data.getStudents().length; i++){
                            best.printStudentXML(data.getStudents()[i],"students_optimized");
                        }
                        f=new File(prop.getRootdir()+"/"+best.getFolder()+"/teachers_optimized");
                        if(f.mkdir()) { System.out.println("Dir /"+best.getFolder()+"/teachers_optimized Created"); }
                        else { System.out.println("Dir /"+best.getFolder()+"/teachers_optimized NOT Created OR it already Exists"); }
                        for (int i=0; i<data.getTeachers().length; i++){
                            best.printTeacherXML(data.getTeachers()[i],"teachers_optimized");
                        }

    }

    /**
     * Leaves the schedules and writers null, so closeWindow and printXML need an instance built by
     * the main constructor.
     */
    public MIG() {

    }
    /**
     * IOExceptions are printed and swallowed, so a failed save leaves the older file and the
     * search goes on.
     */
    public void serialize(Schedule ser,String filename)
    {

        FileOutputStream fos = null;
        ObjectOutputStream out = null;
        try {
            fos = new FileOutputStream(filename);
            out = new ObjectOutputStream(fos);
            out.writeObject(ser);
            out.close();
        }catch(IOException ex){
            ex.printStackTrace();
        }
    }
    public Schedule readSerialized(String filename)
    {
        Schedule ret=new Schedule();
        FileInputStream fis=null;
        ObjectInputStream in=null;
        try {
            fis = new FileInputStream(filename);
            in = new ObjectInputStream(fis);
            ret  = (Schedule) in.readObject();
            in.close();
        }catch(IOException ex){
            ex.printStackTrace();
        }catch(ClassNotFoundException ex){
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * Tries the point from FindBestFill first; only when that finds none does it test each
     * findAnyFill candidate and move the first one testMoveTeacher accepts, with flag limiting it
     * to one move. A best fill that fails testMoveTeacher leaves the window open.
     */
    public void closeWindow(int i, PointL wind){
        if(wind.isPointL()){
            PointL fill=current.FindBestFill(wind,i,prop);
            if (fill.isPointL()){
                if (current.testMoveTeacher(fill,wind)){
                    current.moveTeacher(fill,wind);
                }
            }
            if(!fill.isPointL())
            {
                PointL point[]=current.findAnyFill(wind,i);
                boolean flag=true;
                for(int k=0;k<point.length;k++){
                    if(current.testMoveTeacher(point[k],wind) && flag)
                    {
                        flag=false;
                        current.moveTeacher(point[k],wind);
                    }
                }
            }

        }
    }

    public void printXML(int iter, int penalty)
    {
        analize.startRow();
        analize.addTag(Integer.toString(iter));
        analize.addTag(Integer.toString(penalty));
        analize.endRow();
    }
    public void printXML(String in)
    {
        summary.startRow();
        summary.addTag(in);
        summary.endRow();
    }
    public Schedule getBest() {
        return best;
    }
    public Schedule getInitial(){
        return initial;
    }
}
