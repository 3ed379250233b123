/*
 * Runs a simulated-annealing style search over a timetable, and the main constructor does the
 * whole run. Each step tries to close one teacher's gap and to clear lessons from that teacher's
 * days off, scores the result with countPenalty, and then keeps or undoes the change. The working
 * schedule is the Schedule passed in and is changed in place. Snapshots go to initial.ser,
 * best.ser and bestPagalbinis.ser in the schedule's folder under the root directory and are read
 * back at the end. Property supplies the weights, the iteration count and the temperature
 * settings, and it receives the penalties found. In SA mode pares_SA writes the reports;
 * pares_bayes writes the Bayes summary and is not called here.
 */
package obvotec.old;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Random;

public class SA1 {

    private Schedule initial;
    /**
     * The schedule being searched is the object passed to the constructor, not a copy, so the
     * caller's schedule ends in its last accepted state.
     */
    private Schedule current;
    /**
     * Second best-so-far snapshot. After its first save it is saved to bestPagalbinis.ser only
     * when a logged Penalty drops below PPInitial; at the end whichever of it and best has the
     * lower penalty wins.
     */
    private Schedule bestPagalbinis;
    /**
     * Schedule last kept by the search. It is replaced on an improvement and also on an accepted
     * worse move, so it need not hold the lowest penalty seen.
     */
    private Schedule best;
    private ScheduleData data;
    /**
     * Per-step log of iteration and penalty, created only when Bayes mode is off; printXML(int,
     * int) and pares_SA depend on it.
     */
    private XmlFileOut analize;
    private XmlFileOut summary;
    private Teacher[] teachers;
    private Property prop;
    
    /**
     * Default weights; the main constructor overwrites all five from Property, and here they
     * appear only in summary text and the MaxLimit check.
     */
    private int PStud = 5;
    private int PTeach = 8; 
    private int POff = 10;
    private int PMax = 5;
    private int MaxLimit = 11;
    /**
     * Acceptance chance computed for the current step; it is 1 when the step did not raise the
     * penalty.
     */
    private double prob = 0.5;
    
    /**
     * Penalty is the penalty of the last kept schedule and lastPenalty the penalty of current at
     * the start of each step; a move counts as an improvement only when it beats both.
     */
    public SA1(Schedule start, Property prop) {
        
    	this.prop = prop;				
        PTeach = prop.getPTeach();
        PStud = prop.getPStud();
        POff = prop.getPOff();
        PMax = prop.getPMax();
        MaxLimit = prop.getMaxLimit();
        int method_on = prop.getBayes_on();

        // Bayes mode (getBayes_on not 0) writes only a Bayes summary and keeps no per-step log.
        if(method_on == 0)
        {
        	analize = new XmlFileOut(start.getFolder() + "/Analise_SA.xml", prop.getRootdir());
        	summary = new XmlFileOut(start.getFolder() + "/Summary_SA.xml", prop.getRootdir());
	    }
	    else
	    {
	    	summary = new XmlFileOut(start.getFolder() + "/Summary_Bayes.xml", prop.getRootdir());
	    	
	    }
            	
        System.out.println();
        System.out.println("Starting Optimization Process... ");
        data = start.getData();
        teachers = data.getTeachers();
        // The clone is saved before any change so the summary can compare against the untouched
        // start.
        initial = start.clone();
        serialize(initial, prop.getRootdir() + "/" + initial.getFolder() + "/initial.ser");
        current = start;
        best = new Schedule();
        bestPagalbinis = new Schedule();
        
        System.out.println("Data collected... Process Started... ");

        int iterations = 0;
        int n = 0;
        int Penalty = current.countPenalty(prop);
        int lastPenalty = Penalty;
        
        // PPInitial starts at the starting penalty and, in SA mode, is lowered whenever a logged
        // Penalty is smaller, serving as the record for bestPagalbinis.
        prop.setPPInitial(Penalty);
        
        System.out.println();
        System.out.println("Starting penalty = "+Penalty);
        System.out.println();
        if(method_on == 0)
        {
		    // Row 0 of the log holds the starting penalty.
		    printXML(iterations, Penalty);
		    if(prop.getPPInitial() >= Penalty)
	        {
	        	if(prop.getPPInitial() > Penalty)
	        	{
			        prop.setPPInitial(Penalty);	
			        prop.setbayes_best(prop.getPPInitial());
			        bestPagalbinis = best;
			        serialize(bestPagalbinis, prop.getRootdir() + "/" + initial.getFolder() + "/bestPagalbinis.ser");
			        System.out.println("kaip lgiasi bestA = "+bestPagalbinis.countPenalty(prop));
	        	}
	        }
        }

        int CurPenalty = 0;
        // Both snapshots start as the same clone of the starting schedule, so if nothing is ever
        // kept, both files hold the start.
        best = current.clone();
        bestPagalbinis = best;
        serialize(best, prop.getRootdir() + "/" + initial.getFolder() + "/best.ser");
        serialize(bestPagalbinis, prop.getRootdir() + "/" + initial.getFolder() + "/bestPagalbinis.ser");
        // bayes_best is set high here and then follows Penalty each time a move is kept.
        prop.setbayes_best(1000000);

        boolean inFlag = false;
                
        // Each inner pass is one round j over all teachers, and iterations counts teacher steps
        // across rounds. The count is raised before the break check, so at most Iter1 - 1 steps
        // run: with Iter1 = 10 and 3 teachers, rounds 0 to 2 run steps 1 to 9, and round 3 stops
        // at 10.
        for (int j = 0; j < prop.getIter1() && iterations < prop.getIter1(); j++) {
            for (int i = 0; i < teachers.length; i++) {

				// inFlag makes each step logged and counted in n at most once, whether it closes a
				// window, clears days off, or both.
				inFlag = false;
				
                PointL wind = current.findTeachWindow(i);
                iterations++;
                 if(iterations >= prop.getIter1())
                {
                	break;
                } 

				// One draw per step is shared by both acceptance tests below.
				Random rnd = new Random();
                double ProbTest=rnd.nextDouble();
                
                // A teacher gap was found, so the code tries to fill it and then logs the step
                // with the Penalty held before this step.
                if(wind.isPointL()){

	                closeWindow(i, wind);
	                if (!inFlag) 
					{
	                    n++;
	                    inFlag = true;
	                    if(method_on == 0)
	                    {
				        	printXML(iterations, Penalty);
				        	// bestPagalbinis is recorded only when Penalty is strictly below
				        	// PPInitial. It is then set to the best object and saved, so the file
				        	// holds the schedule kept at that moment.
				        	if(prop.getPPInitial() >= Penalty)			 
	        				{
				        		if(prop.getPPInitial() > Penalty)
								{
						        	prop.setPPInitial(Penalty);	
						        	prop.setbayes_best(prop.getPPInitial());
						        	bestPagalbinis = best;
						        	serialize(bestPagalbinis, prop.getRootdir() + "/" + initial.getFolder() + "/bestPagalbinis.ser");
									
								}
							}
				        }
					}
					
                }
                
                CurPenalty = current.countPenalty(prop);
                

				// For an improvement the new penalty must be strictly below both Penalty and
				// lastPenalty; after it h below is 0 and nothing is undone.
				if(Penalty > CurPenalty && lastPenalty > CurPenalty)
				{
					n=0;
					System.out.println("\t\t\t\t\t\tGot better: "+(Penalty - CurPenalty)+" points");
					best = current.clone();
               		
               					serialize(best, prop.getRootdir() + "/" + initial.getFolder() + "/best.ser");
									
               		Penalty = CurPenalty;
    				lastPenalty=CurPenalty;
    				prop.setbayes_best(Penalty);
				}
				int h = CurPenalty - lastPenalty;
				double log =0;
				
				// acceptance probability falls as the round number grows
				if(h>0){
					// prob = (1 + cool*j)^(-h/init): with h = 2, cool = 1, j = 3 and init = 4 this
					// is 4^(-0.5) = 0.5.
					log= -h*Math.log(1+prop.getCool()*j)/prop.getInit();
					prob = Math.pow(Math.E, log);
				}
				else
				{
					prob = 1;
				}
				
				
				// A worsening move is kept only when ProbTest falls below prob, so it is kept with
				// chance prob. In round 0 prob is 1 and it is always kept.
				if((h>0) && ProbTest < prob)
				{
					// The printed figure is lastPenalty - CurPenalty taken before the update, so a
					// move that worsens by 2 shows as -2.
					System.out.println("                            Got Worse with probability: " + (lastPenalty - CurPenalty)+ " Points");
					lastPenalty = CurPenalty;
					// An accepted worse schedule also replaces best and best.ser; the
					// lower-penalty snapshot survives only in bestPagalbinis.
					best = current.clone();
					
					serialize(best, prop.getRootdir() + "/" + initial.getFolder() + "/best.ser");
									
					Penalty = lastPenalty;
					prop.setbayes_best(Penalty);									
				}
				else if(h>0)
				{
					// A worse move that is not kept is reverted here; a move just kept above as an
					// improvement, or one that leaves the penalty as it was, stays.
					current.UnDoMove();
				}
					
				CurPenalty = current.countPenalty(prop);
					
               // Non-zero entries of off index days as off[z] - 1 and zero entries are skipped; a
               // teacher with off[0] == 0 gets no day-off clearing.
               int[] off = teachers[i].getOff();
                if (off[0] != 0) {
				    if (!inFlag) {
	                    n++;
	                    inFlag = true;
					    if(method_on == 0)
		                {
						   	printXML(iterations, Penalty);
						   if(prop.getPPInitial() >= Penalty)			 
	        				{
						   		if(prop.getPPInitial() > Penalty)
								{
					        		prop.setPPInitial(Penalty);
					        		prop.setbayes_best(prop.getPPInitial());
					        		bestPagalbinis = best;
					       
					        		serialize(bestPagalbinis, prop.getRootdir() + "/" + initial.getFolder() + "/bestPagalbinis.ser");
									
					        	}
				        	}
				        }
					}
                
                    boolean flag = false;
                    for (int z = 0; z < off.length; z++) {
                   
                        // Every busy lesson k on each listed day off goes to FreeDay, which works
                        // on current; the changes are then judged by the same keep-or-undo test as
                        // the window step.
                        for (int k = 0; k < current.getLpd(); k++) {
                            if (off[z] != 0 && current.getData().getTeachers()[i].isBusy(off[z] - 1, k) &&  !flag) {
                                current.FreeDay(teachers[i].getNr(), new PointL(off[z] - 1, k, 0), prop);
                                flag = false;
                            }
                        }
                    }
                }
                
               CurPenalty = current.countPenalty(prop);

				// This reuses this step's ProbTest and the round number j, so the day-off change
				// faces the same acceptance odds as the window change.
				if(Penalty > CurPenalty && lastPenalty > CurPenalty)
				{
					n=0;
					System.out.println("\t\t\t\t\t\tGot better: "+(Penalty - CurPenalty)+" points");
					best = current.clone();
               		
               					serialize(best,  prop.getRootdir() + "/" + initial.getFolder() + "/best.ser");
									
					Penalty = CurPenalty;
					lastPenalty=CurPenalty;
					
					prop.setbayes_best(Penalty);
					
				}
				
				h = CurPenalty - lastPenalty;
				log =0;
				
				if(h>0){
					log= -h*Math.log(1+prop.getCool()*j)/prop.getInit();
					prob = Math.pow(Math.E, log);
				}
				else
				{
					prob = 1;
				}

				if(h>0 && ProbTest<prob)
				{
					System.out.println("                            Got Worse with probability: " + (lastPenalty - CurPenalty)+ " Points");
					lastPenalty = CurPenalty;
					best = current.clone();
					
					serialize(best, prop.getRootdir() + "/" + initial.getFolder() + "/best.ser");
									
					Penalty = lastPenalty;
    				prop.setbayes_best(Penalty);
				}
				else if(h>0)
				{
					current.UnDoMove();
				}
				
				// lastPenalty is the penalty of the schedule as it stands, after an undo too.
				lastPenalty = current.countPenalty(prop);
            }

			// The snapshot is reloaded each round, so the field becomes a separate copy of the
			// saved file rather than the same object as best.
			bestPagalbinis = readSerialized(prop.getRootdir() + "/" + initial.getFolder() + "/bestPagalbinis.ser");
							
		}
		prop.setbayes_best(prop.getPPInitial());
		
        // From here on, all three schedules come from disk, so the result depends on the saved
        // files and not on the fields. The path uses the folder of the old initial before it is
        // replaced.
        initial = readSerialized(prop.getRootdir() + "/" + initial.getFolder() + "/initial.ser");
		best = readSerialized(prop.getRootdir() + "/" + initial.getFolder() + "/best.ser");
		bestPagalbinis = readSerialized(prop.getRootdir() + "/" + initial.getFolder() + "/bestPagalbinis.ser");
		System.out.println();
		
		// bayes_best ends as the lower of the two saved penalties. For example, best at 40 and
		// bestPagalbinis at 35 gives 35, and best is then replaced by the bestPagalbinis copy.
		prop.setbayes_best(best.countPenalty(prop));
		
		if(prop.getbayes_best() >= bestPagalbinis.countPenalty(prop))
		{
			prop.setbayes_best(bestPagalbinis.countPenalty(prop));
		}
		System.out.println();
		
		if(best.countPenalty(prop) > bestPagalbinis.countPenalty(prop))
		{
			best = readSerialized(prop.getRootdir() + "/" + initial.getFolder() + "/bestPagalbinis.ser");
	
		}
		
		// Only SA mode writes reports here.
		if(method_on ==0)
		{
			pares_SA();
		}
		
        // bayes_best_current holds the penalty of the schedule finally kept in best.
        prop.setbayes_best_current(best.countPenalty(prop));
  
}

 
/**
 * Writes the SA results. It rereads initial and best from disk and compares best with the
 * bestPagalbinis field again, so it must run after the main constructor has set prop, initial,
 * data and both writers; it closes both writers at the end.
 */
public void pares_SA()
{
    	initial = readSerialized(prop.getRootdir() + "/" + initial.getFolder() + "/initial.ser");
		best = readSerialized(prop.getRootdir() + "/" + initial.getFolder() + "/best.ser");
    	
    System.out.println("                  spausdinime SA                ;");
    System.out.println("best.countPenalty(prop) = "+best.countPenalty(prop));
    System.out.println("bestPagalbinis.countPenalty(prop) = "+bestPagalbinis.countPenalty(prop));
	if(best.countPenalty(prop) > bestPagalbinis.countPenalty(prop))
	{
		best = readSerialized(prop.getRootdir() + "/" + initial.getFolder() + "/bestPagalbinis.ser");
		System.out.println("ar cia ieina SA_pares??? = "+best.countPenalty(prop));
	}
	
    System.out.print("Testing Teachers: ");
        // testTeach and testStud only print Pass or Fail; a failure does not stop the reports.
        if (best.testTeach()) {
            System.out.println("Pass");
        } else {
            System.out.println("Fail");
        }
        System.out.print("Testing Students: ");
        if (best.testStud()) {
            System.out.println("Pass");
        } else {
            System.out.println("Fail");
        }

        System.out.println("Process Finished... ");
        printXML("Fixed SA Summary: ");
        printXML("Optimized by Teachers : " + "Penalty for Teacher Window - " + PTeach + "; Students window - " + PStud + ";");
        printXML("                        " + "Students window - " + PStud + ";");
        printXML("Penalty for working hour on the day off " + POff + " Penalty for Hour Limit: " + PMax);
		printXML("Iterations:        SA     " + prop.getIter1());
		printXML("initial temperature   X1  " + prop.getInit());
		printXML("initial cooling rate  X2  " + prop.getCool());
		
        printXML("");
        printXML("Teacher Windows Initial:  " + initial.teachWindow());
        printXML("Teacher Windows Best:     " + best.teachWindow());
        printXML("Student Windows Initial:  " + initial.studWindow());
        printXML("Student Windows Best:     " + best.studWindow());
        printXML("Teacher OFF Initial:     " + initial.countOff());
        printXML("Teacher OFF Best:     " + best.countOff());
        printXML("Over Max Limit Initial:  " + initial.overMaxLimit(MaxLimit));
        printXML("Over Max Limit Best:     " + best.overMaxLimit(MaxLimit));
        printXML("Initial Penalty Points............" + initial.countPenalty(prop));
        printXML("Optimized Penalty Points.........." + best.countPenalty(prop));
        best.printSubjGroupsXML("SubjGroups_optimal.xml");
        best.printSubjectsXML("Subjects_optimal");
        best.printGroupsXML("Groups_optimal");
        best.printTeachersXML("Teacher_optimal");
        analize.close();
        summary.close();
        // mkdir returns false both when the folder exists and when it cannot be made, and the
        // writes below go ahead either way.
        File f = new File(prop.getRootdir() + "/" + best.getFolder() + "/students_optimized");
        if (f.mkdir()) {
            System.out.println("Dir /" + best.getFolder() + "/students_optimized Created");
        } else {
            System.out.println("Dir /" + best.getFolder() + "/students_optimized NOT Created OR it already  Exists");
        }

        // One file is written per student and per teacher from the shared data, laid out by best.
        for (int i = 0; i < data.getStudents().length; i++) {
            best.printStudentXML(data.getStudents()[i], "students_optimized");
        }
        f = new File(prop.getRootdir() + "/" + best.getFolder() + "/teachers_optimized");
        if (f.mkdir()) {
            System.out.println("Dir /" + best.getFolder() + "/teachers_optimized Created");
        } else {
            System.out.println("Dir /" + best.getFolder() + "/teachers_optimized NOT Created OR it already Exists");
        }
        for (int i = 0; i < data.getTeachers().length; i++) {
            best.printTeacherXML(data.getTeachers()[i], "teachers_optimized");
        }
        
}

/**
 * Writes the Bayes summary from best.ser without comparing it against bestPagalbinis. It reports
 * bayes_best as the optimized penalty instead of recounting best, closes only summary because
 * analize is created only in SA mode, and resets Bayes_on to 0 in Property.
 */
public void pares_bayes()
{
	initial = readSerialized(prop.getRootdir() + "/" + initial.getFolder() + "/initial.ser");
	best = readSerialized(prop.getRootdir() + "/" + initial.getFolder() + "/best.ser");
      System.out.print("Testing Teachers: ");
        if (best.testTeach()) {
            System.out.println("Pass");
        } else {
            System.out.println("Fail");
        }
        System.out.print("Testing Students: ");
        if (best.testStud()) {
            System.out.println("Pass");
        } else {
            System.out.println("Fail");
        }

        System.out.println("Process Finished... ");
        printXML("Fixed Bayes Summary: ");
        printXML("Optimized by Teachers : " + "Penalty for Teacher Window - " + PTeach + "; Students window - " + PStud + ";");
        printXML("                        " + "Students window - " + PStud + ";");
        printXML("Penalty for working hour on the day off " + POff + " Penalty for Hour Limit: " + PMax);
		printXML("Iterations:        SA     " + prop.getIter1());
		printXML("Iterations:        BAYES  " + prop.getIter_bayes());
		printXML("");
		printXML("    Parameters of Bayes: " );
		printXML(" X1(min) = " +prop.getBayesX1()+ "  X2(min) = " +prop.getBayesY1());
		printXML(" X1(max) = " +prop.getBayesX2()+ "  X2(max) = " + prop.getBayesY2());
        printXML("");
        printXML("Teacher Windows Initial:  " + initial.teachWindow());
        printXML("Teacher Windows Best:     " + best.teachWindow());
        printXML("Student Windows Initial:  " + initial.studWindow());
        printXML("Student Windows Best:     " + best.studWindow());
        printXML("Teacher OFF Initial:     " + initial.countOff());
        printXML("Teacher OFF Best:     " + best.countOff());
        printXML("Over Max Limit Initial:  " + initial.overMaxLimit(MaxLimit));
        printXML("Over Max Limit Best:     " + best.overMaxLimit(MaxLimit));
        printXML("Initial Penalty Points............" + initial.countPenalty(prop));
        printXML("Optimized Penalty Points.........." + prop.getbayes_best());
	
        best.printSubjGroupsXML("SubjGroups_optimal.xml");
        best.printSubjectsXML("Subjects_optimal");
        best.printGroupsXML("Groups_optimal");
        best.printTeachersXML("Teacher_optimal");
        summary.close();
        prop.setBayes_on(0);
        File f = new File(prop.getRootdir() + "/" + best.getFolder() + "/students_optimized");
        if (f.mkdir()) {
            System.out.println("Dir /" + best.getFolder() + "/students_optimized Created");
        } else {
            System.out.println("Dir /" + best.getFolder() + "/students_optimized NOT Created OR it already  Exists");
        }

        for (int i = 0; i < data.getStudents().length; i++) {
            best.printStudentXML(data.getStudents()[i], "students_optimized");
        }
        f = new File(prop.getRootdir() + "/" + best.getFolder() + "/teachers_optimized");
        if (f.mkdir()) {
            System.out.println("Dir /" + best.getFolder() + "/teachers_optimized Created");
        } else {
            System.out.println("Dir /" + best.getFolder() + "/teachers_optimized NOT Created OR it already Exists");
        }
        for (int i = 0; i < data.getTeachers().length; i++) {
            best.printTeacherXML(data.getTeachers()[i], "teachers_optimized");
        }
            
}

    /**
     * Leaves every field unset. serialize and readSerialized work on their own, but the other
     * methods need the state the main constructor builds.
     */
    public SA1() {
    }

	
	/**
	 * Writes ser with Java serialization to path add, replacing any file there. An IOException is
	 * printed and not thrown, so the search carries on after a failed save.
	 */
	public void serialize(Schedule ser, String add)
	{
   		FileOutputStream fos = null;
   		ObjectOutputStream out = null;
   		try
   		{
      		fos = new FileOutputStream(add);
      		out = new ObjectOutputStream(fos);
      		out.writeObject(ser);
      		out.close();
	  	}
	  	catch(IOException ex)
	  	{
	      	ex.printStackTrace();
		}
	}		
	
	/**
	 * Reads a Schedule saved by serialize. On any I/O or class error it prints the trace and
	 * returns a new empty Schedule, so callers always get a non-null object.
	 */
	public Schedule readSerialized(String add)
	{
		Schedule p = new Schedule();
		FileInputStream fis = null;
		ObjectInputStream in = null;
		try
		{
    		fis = new FileInputStream(add);
    		in = new ObjectInputStream(fis);
    		p = (Schedule)in.readObject();
    		in.close();
		}
		catch(IOException ex)
		{
    		ex.printStackTrace();
		}
		catch(ClassNotFoundException ex)
		{
    		ex.printStackTrace();
		}
		return p;
	}

   
    /**
     * Tries to fill teacher i's gap wind on current with at most one move. The slot from
     * FindBestFill is moved only if testMoveTeacher allows it, and if that slot exists but is
     * refused, nothing else is tried. Without such a slot, the first findAnyFill candidate passing
     * testMoveTeacher is moved, and flag stops later ones even though testMoveTeacher is still
     * called for each.
     */
    public void closeWindow(int i, PointL wind)
    {
        if (wind.isPointL()) {	
        	
            PointL fill = current.FindBestFill(wind, i, prop);
            if (fill.isPointL() && current.testMoveTeacher(fill, wind)) {
            
                current.moveTeacher(fill, wind);
            }
            if (!fill.isPointL()) {
                PointL points[] = current.findAnyFill(wind, i);
                boolean flag = true;
                for (int k = 0; k < points.length; k++) {
                    if (current.testMoveTeacher(points[k], wind) && flag) {
                        flag = false;

                        current.moveTeacher(points[k], wind);
                    }
                }
                return;
            }

        }
    }


    /**
     * Adds one row of iteration and penalty to the per-step log, which exists only in SA mode.
     */
    public void printXML(int iter, int penalty) {
        analize.startRow();
        analize.addTag(Integer.toString(iter));
        analize.addTag(Integer.toString(penalty));
        analize.endRow();
    }

    /**
     * Adds one text row to whichever summary file the constructor opened.
     */
    public void printXML(String in) {
        summary.startRow();
        summary.addTag(in);
        summary.endRow();
    }
    
    /**
     * Returns the schedule chosen by the constructor, or the one reloaded by pares_SA or
     * pares_bayes if either ran afterwards.
     */
    public Schedule getBest() {
        return best;
    }

    public Schedule getInitial() {
        return initial;
    }
}
