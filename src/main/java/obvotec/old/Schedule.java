/*
 * Holds a five-day weekly timetable as arrays indexed by day, lesson and parallel slot, and
 * improves it by moving whole lessons between slots. The constructor loads ScheduleData from a
 * path and takes the first arrays from StudTeachSchedule. It then derives group labels, checks for
 * double bookings and writes XML reports. moveTeacher relocates one entry across every array and
 * updates the Teacher and Student busy flags and the slot busy grid. It records the endpoints so
 * UnDoMove can reverse it. countPenalty weighs teacher and student gaps, lessons on days off and
 * overfull parallel columns, and the fill methods try moves against it and undo them.
 */
package obvotec.old;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Implements Serializable so clone can deep-copy through object streams. Every field except TL is
 * written, so the Subject, Teacher, Student, ScheduleData and PointL objects reached from it must
 * be serializable too, or clone throws.
 */
public class Schedule implements java.io.Serializable
{   
	private static final long serialVersionUID = -2456493396322851990L;
	
	/**
	 * Subject taught in each slot, indexed by day, lesson and parallel like the other 3D arrays. A
	 * null entry marks an empty slot, and the move methods copy or clear all of these arrays at
	 * the same index together.
	 */
	private Subject SubjectSchedule[][][];						//[diena][pamoka][lygiagrečioji]
	private Teacher TeacherSchedule[][][];						//[diena][pamoka][lygiagrečioji]
	/**
	 * The fourth index is a position inside the group, and a null position holds no student.
	 * getGroups and the move tests read only the first maxpergr positions, while moveTeacher and
	 * unSet walk the full row length.
	 */
	private Student StudentSchedule[][][][];					//[diena][pamoka][lygiagrečioji][mokinys]
	/**
	 * Group label of each slot, filled by getGroups from the students' klass values and carried
	 * along by moveTeacher.
	 */
	private String GroupSchedule[][][];							

	/**
	 * Student count of each slot, copied on a move and reset to 0 by unSet; printSubjGroupsXML
	 * prints it.
	 */
	private int StudentCount[][][];	
	
	/**
	 * Per-slot occupancy flag, set by setBusy and cleared by unsetBusy, and counted per parallel
	 * column by overMaxLimit. It is separate from the per-person busy flags kept on Teacher and
	 * Student.
	 */
	private boolean busy[][][];
	
	private String folder;

	private ScheduleData data;
	/**
	 * Lessons per day; every loop over a day's lessons runs from 0 to lpd - 1, while the number of
	 * days is fixed at 5 in each loop.
	 */
	private int lpd = 15;
	/**
	 * Number of parallel slots per lesson; the constructor replaces it unless it is given 0.
	 */
	private int maxClasses = 30;
	/**
	 * Transient, so a serialized copy has it null; clone copies the reference from this instance
	 * instead.
	 */
	private transient StudTeachSchedule TL;
	private Teacher[] teachers;
	private Student[] students;
	/**
	 * Endpoints of the latest moveTeacher call, read by UnDoMove. lastFrom is recorded even when
	 * the move fails, and lastTo only after the target parallel search has run.
	 */
	private PointL lastFrom;
	private	PointL lastTo;
	
	private String rootdir;
	
	/**
	 * Students per group as reported by StudTeachSchedule; bounds the student loops in the move
	 * tests and in getGroups.
	 */
	private int maxpergr;

	/**
	 * Bare constructor used by clone, which fills the fields itself.
	 */
	Schedule()
	{	

	}
	
	/**
	 * Builds the first schedule in a fixed order: load the data, take the arrays from
	 * StudTeachSchedule, derive group labels, check for double bookings, then write the reports.
	 * getGroups must run before printGroupsXML and printSubjGroupsXML, since both print
	 * GroupSchedule.
	 */
	public Schedule(String Path,String rootdir, int maxclass, String folder1)
	{	if(maxclass != 0)
			maxClasses = maxclass;
		
		this.rootdir = rootdir;
		
		folder = folder1;
		// Path goes only to ScheduleData; rootdir and folder decide where the reports are written.
		data = new ScheduleData(Path);
		teachers = data.getTeachers();
		students = data.getStudents();
		
		System.out.println("Data ready... Compiling Initial Schedule ");
		TL = new StudTeachSchedule(data, lpd, maxClasses);
		
		SubjectSchedule = TL.getSubjectSchedule();
		TeacherSchedule = TL.getTeacherSchedule();
		StudentSchedule = TL.getStudentSchedule();
		GroupSchedule = TL.getGroupSchedule();
		StudentCount = TL.getStudentCount();
		busy = TL.getBusy();
		
		maxpergr = TL.getMaxPerGroup();
		
		System.out.println("Compiling Complete ... " );
		
		getGroups();
		
		System.out.print("Testing Teachers: ");
		// The checks only print their result, and a failing check does not stop the constructor.
		if(testTeach())
		{	System.out.println("Pass");
		}
		else
		{	System.out.println("Fail");
		}
		
		System.out.print("Testing Students: ");
		if(testStud())
		{	System.out.println("Pass");
		}
		else
		{	System.out.println("Fail");
		}
		
		System.out.println("Parsing results ...");
		printGroupsXML("Groups_initial");
		printSubjectsXML("Subjects_initial");
		printTeachersXML("Teacher_initial");
		// A null name makes printSubjGroupsXML write SubjGroups_initial.xml.
		printSubjGroupsXML(null);
		
		// File.mkdir creates one level only and returns false both on failure and when the
		// directory already exists, which is why the message covers both cases.
		File f = new File(rootdir + "/" + folder +"/students_initial");
		if(f.mkdir()) { 
	      System.out.println("Dir " + "/" + folder + "/students_initial" + " Created");  
	    } else {  
	      System.out.println("Dir " + "/" + folder + "/students_initial" + " NOT Created OR it already  Exists");  
	    } 
		for(int i=0; i<data.getStudents().length; i++) printStudentXML(data.getStudents()[i],"students_initial");
	
		f = new File(rootdir + "/" + folder +"/teachers_initial");
		if(f.mkdir()) { 
	      System.out.println("Dir " + " c:/" + folder + "/teachers_initial" + " Created");  
	    } else {  
	      System.out.println("Dir " + "c:/" + folder + "/teachers_initial" + " NOT Created OR it already Exists");  
	    } 
		for(int i=0; i<data.getTeachers().length; i++) printTeacherXML(data.getTeachers()[i],"teachers_initial");
		System.out.println("Parse Complete... ");

		System.out.println("Initial  Schedule Process Complete...");
	}
	
	/**
	 * True when the teacher is busy at the lesson after wind and free at the one after that.
	 * Example: wind at lesson 3 with lesson 4 busy and lesson 5 free gives true.
	 */
	public boolean isBeforeLast(int teach,PointL wind){
		if((this.teachers[teach].isBusy(wind.getX(),wind.getY()+1))&&(!this.teachers[teach].isBusy(wind.getX(),wind.getY()+2))) return true;
		else return false;
	}
	
	/**
	 * Checks whether the entry at from could go to the day and lesson of to. The target lesson
	 * needs an empty parallel, the teacher must be free then, and so must each of the first
	 * maxpergr students. The Z of to is not read.
	 */
	public boolean testMoveTeacher(PointL from, PointL to)
	{
		boolean ret = false;
		// One empty parallel is enough here; moveTeacher picks which one.
		for(int i=0; i<maxClasses; i++)
		{
			if(this.TeacherSchedule[to.getX()][to.getY()][i] == null)
			{
				ret=true;
			}
		}
		
		if(TeacherSchedule[from.getX()][from.getY()][from.getZ()].isBusy(to.getX(), to.getY()))
		{
			ret = false;
		}
		else
		{
			for(int i = 0; i<maxpergr; i++)
			{
				if(StudentSchedule[from.getX()][from.getY()][from.getZ()][i] != null)
				if(StudentSchedule[from.getX()][from.getY()][from.getZ()][i].isBusy(to.getX(), to.getY()))
					ret = false;
			}
		}
		return ret;
	}
	
	/**
	 * Moves the whole entry at from (teacher, students, subject, count, group) into the first
	 * empty parallel at the day and lesson of to. It writes that parallel into the Z of to in
	 * place, marks the new slot busy and clears the old one through unSet. It returns false if to
	 * is null or not a valid point, no parallel is free, the source slot is empty, or the teacher
	 * is already busy at the target.
	 */
	public boolean moveTeacher(PointL from, PointL to)
	{	
		lastFrom = from;
		
		if(to == null || !to.isPointL()) return false;
		
		int day = to.getX();//Diena
		int lesson = to.getY();//Pamokos numeris
		int parallel = -1;//Lygiagrečioji
		boolean flag = true;
		
		// flag stays true until the first empty parallel is found, so later empty ones are
		// skipped. Example: parallels 0 and 1 taken and 2 empty gives parallel 2.
		for(int i=0; i<maxClasses; i++)
		{
			if(this.TeacherSchedule[day][lesson][i] == null && flag == true) 
			{	flag = false;
				parallel = i;
			}
		}
		
		// Written before the failure check, so a failed search leaves to with Z = -1 and still
		// records it as lastTo.
		to.setZ(parallel);
		lastTo = to;
		
		if(flag) 
		{	System.out.println("Imposible to move");
			return false;
		}
		
			int fromd = from.getX();
			int froml = from.getY();
			int fromp = from.getZ();
		
		if(this.TeacherSchedule[fromd][froml][fromp] == null || this.TeacherSchedule[fromd][froml][fromp].isBusy(day, lesson))
		{	System.out.println("Imposible to move");
			return false;
		}
//Perkeliam mokytoja ir jo klases
		this.TeacherSchedule[day][lesson][parallel] = TeacherSchedule[fromd][froml][fromp];
		
		this.TeacherSchedule[day][lesson][parallel].setBusy(day, lesson);	
		
		// Copies every student position, nulls included, so the target row mirrors the source. A
		// student is marked busy only if not already busy at the new time.
		for(int i=0; i<StudentSchedule[day][lesson][parallel].length; i++)
		{	
			this.StudentSchedule[day][lesson][parallel][i] = StudentSchedule[fromd][froml][fromp][i]; 
			if(this.StudentSchedule[day][lesson][parallel][i] != null && !this.StudentSchedule[day][lesson][parallel][i].isBusy(day, lesson)) this.StudentSchedule[day][lesson][parallel][i].setBusy(day, lesson); 
		} 
			
			
		this.SubjectSchedule[day][lesson][parallel] =	SubjectSchedule[fromd][froml][fromp];//Dalykas
		this.StudentCount[day][lesson][parallel] = StudentCount[fromd][froml][fromp];//Studentu skaicius
		this.GroupSchedule[day][lesson][parallel] = GroupSchedule[fromd][froml][fromp]; //Klasių pavadinimai
		
		
		// Must follow the copy: unSet nulls the source slot and releases the old time from the
		// same Teacher and Student objects that now sit in the target.
		setBusy(to);
		unSet(from);
			
		return true;			
	}
	
	/**
	 * Reverses the last move by moving from lastTo back to lastFrom. Because moveTeacher takes the
	 * first empty parallel, the entry can land in a different parallel than it came from, and this
	 * call overwrites lastFrom and lastTo itself.
	 */
	public boolean UnDoMove()
	{	boolean ret = false;

		ret =  moveTeacher(lastTo, lastFrom);
		
		return ret;
	}
	
	/**
	 * Empties one slot in every array and releases that time from the teacher and from each
	 * student there. The slot must hold a teacher, since its busy flag is cleared without a null
	 * check.
	 */
	public void unSet(PointL point)
	{
		int day = point.getX();//Diena
		int lesson = point.getY();//Pamokos numeris
		int parallel = point.getZ();//Lygiagrečioji
		
		this.TeacherSchedule[day][lesson][parallel].unsetBusy(day, lesson);	
		this.TeacherSchedule[day][lesson][parallel] = null;
					
		for(int i=0; i<StudentSchedule[day][lesson][parallel].length; i++)
			if(StudentSchedule[day][lesson][parallel][i] != null)
			{	this.StudentSchedule[day][lesson][parallel][i].unsetBusy(day, lesson);
				this.StudentSchedule[day][lesson][parallel][i] = null;
			}
		
		this.SubjectSchedule[day][lesson][parallel] = null;
		this.StudentCount[day][lesson][parallel] = 0;
		this.GroupSchedule[day][lesson][parallel] = null;
		
		unsetBusy(point);		
	}
	
	/**
	 * Checks whether two occupied slots could swap. Each teacher must be free at the other slot's
	 * time, and each of the first maxpergr students of either slot must be free at the other
	 * slot's time. Both slots must hold a teacher.
	 */
	public boolean testSwitchTeacher(PointL from, PointL to)
	{
		boolean ret = true;
		if(TeacherSchedule[from.getX()][from.getY()][from.getZ()].isBusy(to.getX(), to.getY()))
		{
			ret = false;
		}
		else
		{	if(TeacherSchedule[to.getX()][to.getY()][to.getZ()].isBusy(from.getX(), from.getY()))
			{	ret = false;
			
			}
			else
			{	
				for(int i = 0; i<maxpergr; i++)
				{	if(StudentSchedule[from.getX()][from.getY()][from.getZ()][i] != null)
					if(StudentSchedule[from.getX()][from.getY()][from.getZ()][i].isBusy(to.getX(), to.getY()))
						ret = false;
					if(StudentSchedule[to.getX()][to.getY()][to.getZ()][i] != null)
					if(StudentSchedule[to.getX()][to.getY()][to.getZ()][i].isBusy(from.getX(), from.getY()))
						ret = false;
				}
			}
		}
		return ret;
	}
	
	/**
	 * This counts free lessons in windows, meaning gaps between busy lessons, summed over all
	 * teachers and the five days. Example: busy, free, free, busy gives 2. Free lessons after the
	 * last busy one are counted in temp but added only when a later busy lesson closes the gap.
	 * The busy lesson that closes a gap can open the next one: busy, free, busy, free, busy gives
	 * 1 + 1 = 2.
	 */
	public int teachWindow()
	{
		int ret = 0;
		boolean inBusy = false;
		boolean outBusy = false;
		boolean inAgain = false;
		
		int temp = 0;
		
		for(int teach=0; teach<teachers.length; teach++)
				for(int day=0; day<5; day++)
				{
					inBusy	= false;
					outBusy = false;
					inAgain	= false;
					temp = 0;
					
					for(int lesson=0; lesson<lpd; lesson++)
					{
						if(teachers[teach].isBusy(day,lesson)) inBusy = true;
						if((inBusy)&&(!teachers[teach].isBusy(day,lesson))) {temp++; outBusy = true;}						
						if((outBusy)&&(teachers[teach].isBusy(day,lesson))) inAgain = true;

						if(inBusy && outBusy && inAgain)
						{
							ret += temp;
							outBusy = false;
							inAgain = false;
							temp = 0;
						}
					}
					
				}
		
		return ret;
	}
	
	
	/**
	 * Scans the days in order, so a window on a later day replaces one found earlier. When the
	 * teacher has no window, X and Y stay -1.
	 */
	public PointL findTeachWindow(int teach)
	{
		PointL ret = new PointL(-1,-1,-1);
	
			
				for(int day=0; day<5; day++)
				{
					boolean inBusy	= false;
					boolean outBusy = false;
					boolean inAgain	= false;
					
					for(int lesson=0; lesson<lpd; lesson++)
					{
						if(teachers[teach].isBusy(day,lesson)) inBusy = true;
						if((inBusy)&&(!teachers[teach].isBusy(day,lesson))) outBusy = true;						
						if((outBusy)&&(teachers[teach].isBusy(day,lesson))) inAgain = true;

						// ret ends up as the lesson just before the last busy lesson that closed a
						// window. Z is then set to the first empty parallel at that slot, or -1 if
						// there is none.
						if(inBusy && outBusy && inAgain)
						{
							ret.setPointL(day,lesson-1,0);
							outBusy = false;
							inAgain = false;
						}
					}
					
				}
				
				boolean flag = false;
				
				// ret.isPointL() keeps the array from being indexed with -1 when no window was
				// found.
				for(int i=0; i<maxClasses; i++)
				{
					if(ret.isPointL() && TeacherSchedule[ret.getX()][ret.getY()][i] == null && !flag)
					{
						ret.setZ(i);
						flag = true;
					}
				}
				if(!flag)
				{	
					ret.setZ(-1);
				}
		return ret;
	}
	
	/**
	 * Looks for a lesson of the teacher that could move into wind, trying each day's last lesson
	 * and then its first. It keeps the first candidate that passes testMoveTeacher and returns an
	 * empty PointL when none does.
	 */
	public PointL findWindFill(PointL wind, int teach)
	{
		PointL ret = new PointL();
		PointL fill = new PointL();
		
		boolean test = false;
		for(int day = 0; day<5; day++)
			{
				if(!test) 
				{	
					fill = getLastLesson(teach, day);
					test = this.testMoveTeacher(fill, wind);
				}
				
				if(!test) 
				{
					fill = getFirstLesson(teach, day);
					test = this.testMoveTeacher(fill, wind);
				}

			}
		
		if(test) ret = fill;
		
		return ret;
	}
	/**
	 * Lists every slot where a teacher with the name of teachers[teach] teaches. The array is
	 * sized by counting that teacher's busy lessons, and slots are matched by name. Lessons run in
	 * the outer loop, so the list is ordered by lesson before day. wind is not read.
	 */
	public PointL[] findAnyFill(PointL wind, int teach)
	{
	   
		int temp = 0;
		for(int day = 0; day<5; day++)
			for(int lesson=0; lesson<lpd; lesson++)
				if(teachers[teach].isBusy(day,lesson)) temp++;
		
		PointL ret[] = new PointL[temp];
		temp = 0;
		for(int lesson=0; lesson<lpd; lesson++)
			for(int day = 0; day<5; day++)
				if(teachers[teach].isBusy(day,lesson))
				{
					for(int parallel = 0; parallel < this.maxClasses; parallel++)
					{
						if(TeacherSchedule[day][lesson][parallel] != null)
						{
							if(TeacherSchedule[day][lesson][parallel].getName().equals(teachers[teach].getName()))
							{
								ret[temp] = new PointL(day, lesson, parallel);
								temp++;
							}
						}
					}
				}
		
		return ret;
	}
	
	
	/**
	 * Tries each of the teacher's lessons in wind and keeps the one that lowers the penalty most.
	 * The comparison is strict, so a move that leaves the penalty unchanged is never chosen, and
	 * an empty PointL comes back when nothing improves.
	 */
	public PointL FindBestFill(PointL wind, int teach, Property prop)
	{	PointL[] points = findAnyFill(wind, teach);
		
		int Penalty = countPenalty(prop);
		int CurPenalty = 0;
		int best = -1;
		for(int i=0; i<points.length; i++)
		{	
			if(testMoveTeacher(points[i], wind))
			{
				boolean flag = moveTeacher(points[i], wind);
				CurPenalty = countPenalty(prop);
				if(CurPenalty < Penalty)
				{
					best = i;
					Penalty = CurPenalty;
					
				}
				// Each successful trial is undone before the next one, so the schedule ends as it
				// started, except that an entry may sit in another parallel of its old lesson.
				if(flag) UnDoMove();
			}
		}
		
		if(best == -1) return new PointL();
		else return points[best];
	}
	
	/**
	 * Counts the busy lessons that fall on each teacher's days off. getOff holds 1-based day
	 * numbers and 0 entries are skipped, so an entry 3 checks day index 2. Example: busy for 4
	 * lessons on day 3 with off = {3} adds 4. A day listed twice is counted twice.
	 */
	public int countOff()
	{
		int ret = 0;
		int count;
		
		for(int i=0; i<teachers.length; i++)
		{
			int off[] = teachers[i].getOff();
			count = 0;
			for(int k=0; k<off.length; k++)
			{
				if(off[k] != 0)
				{
					for(int lesson=0; lesson<lpd; lesson++)
					{
						if(teachers[i].isBusy(off[k] - 1, lesson))
							count++;
					}
				}
			}
			ret += count;						
		}
		return ret;
	}
	
	/**
	 * Locates the parallel at err's day and lesson taught by teacher number teach. It collects
	 * target slots on the other days where that teacher and err's students are free and the slot
	 * is empty, and passes them to findBestPoint.
	 */
	public void FreeDay(int teach,PointL err, Property prop)
	{
	  // err's Z ends as the last matching parallel; with no match it keeps its prior value.
	  for(int i=0; i<this.maxClasses; i++)
			if(TeacherSchedule[err.getX()][err.getY()][i] != null)
				if(TeacherSchedule[err.getX()][err.getY()][i].getNr() == teach) err.setZ(i); 
	 
	 	int fillCount = 0;
		for(int day = 0; day<5; day++)
			if(day != err.getX())
			{
				for(int lesson=0; lesson<lpd; lesson++)
				{	for(int parallel = 0; parallel < this.maxClasses; parallel++)
					{
						boolean flag = false;			
						for(int i=0; i<StudentSchedule[day][lesson][parallel].length; i++)
						{
							if(StudentSchedule[err.getX()][err.getY()][err.getZ()][i] != null) 
								if(StudentSchedule[err.getX()][err.getY()][err.getZ()][i].isBusy(day, lesson)) 
									flag = true;
						}
						if(!TeacherSchedule[err.getX()][err.getY()][err.getZ()].isBusy(day, lesson) && !flag && TeacherSchedule[day][lesson][parallel] == null)
						{
								fillCount++;
						}
					}
			}
		}
		// Sized by the first pass, which counts every fitting parallel. The second pass keeps at
		// most one slot per lesson, so entries left null are skipped by findBestPoint.
		PointL fill[] = new PointL[fillCount];
		  	
		fillCount = 0;
		for(int day = 0; day<5; day++)
			if(day != err.getX())
			{
				int n = 0;
				for(int lesson=0; lesson<lpd; lesson++)
				{	
					boolean Lflag = false;
					for(int parallel = 0; parallel < this.maxClasses; parallel++)
					{
						boolean flag = false;			
						for(int i=0; i<StudentSchedule[day][lesson][parallel].length; i++)
						{
							if(StudentSchedule[err.getX()][err.getY()][err.getZ()][i] != null) 
								if(StudentSchedule[err.getX()][err.getY()][err.getZ()][i].isBusy(day, lesson)) 
									flag = true;
						}
						if(!TeacherSchedule[err.getX()][err.getY()][err.getZ()].isBusy(day, lesson) && !flag && TeacherSchedule[day][lesson][parallel] == null) 
						{
								fill[fillCount] = new PointL();
								fill[fillCount].setPointL(day, lesson, parallel);
								fillCount++;
								break;
						}
						else
							Lflag = true;
					}
					// n counts lessons whose parallel 0 already fits, since any rejected parallel
					// sets Lflag. Once three such lessons are found, the rest of that day is
					// skipped.
					if(!Lflag) n++;
					if(n>2) break;
				}
			}
		
		findBestPoint(err, fill, prop);
		
	}
	
	/**
	 * Trial-moves err into each valid fill, measures the penalty and undoes the move. It remembers
	 * the last fill whose penalty is at most the best so far, so among equal fills the last one
	 * wins. It then makes that move and undoes it if the penalty is above the best.
	 */
	public void findBestPoint(PointL err, PointL[] fill, Property prop)
	{
		int j;
		int Penalty = countPenalty(prop);
		int CurPenalty = Penalty;
		int bestFill = -1;
		
		for(j=0; j<fill.length; j++)
		{
			if(fill[j] != null)
			{
				if(fill[j].isPointL())
				{
					
					this.moveTeacher(err, fill[j]);
					CurPenalty = countPenalty(prop);
					if(CurPenalty > Penalty) UnDoMove();
					else 
					{
						UnDoMove();
						Penalty = CurPenalty;
						bestFill = j;
					}
				}
			}
		}
		if(bestFill != -1) 
		{	this.moveTeacher(err, fill[bestFill]);
		}
		CurPenalty = countPenalty(prop);
		if(CurPenalty > Penalty)
		{
			UnDoMove();
		}
	}
	
	/**
	 * A weighted sum that rescans the whole schedule on each call. Example: 3 teacher-window
	 * lessons with PTeach 10, 5 student-window lessons with PStud 2, no off-day lessons and 1
	 * lesson over the limit with PMax 50 give 30 + 10 + 0 + 50 = 90.
	 */
	public int countPenalty(Property prop)
	{
		int ret = 0;
		
		ret = 
			this.teachWindow()*prop.getPTeach()
			+ this.studWindow()*prop.getPStud()
			+ this.countOff()*prop.getPOff()
			+ this.overMaxLimit(prop.getMaxLimit())*prop.getPMax();
		
		return ret;
	}
	
	/**
	 * Reads only the slot busy grid, not the Teacher or Student flags.
	 */
	public int overMaxLimit(int maxLimit)
	{	int ret = 0;
		
		for(int day=0; day<5; day++)
		{
			for(int parallel=0; parallel<maxClasses; parallel++)
			{
				int temp = 0;
				for(int lesson=0; lesson<lpd; lesson++)
				{
					PointL point = new PointL(day, lesson, parallel);
					
					if(this.isBusy(point)) temp++;
				}							
				// A parallel column is penalised for each busy lesson above maxLimit on a
				// day. Example: 7 lessons with a limit of 5 adds 2.
				if(temp - maxLimit > 0) ret = ret + (temp - maxLimit);
			}
		}
		
		return ret;
	}
	
	/**
	 * Each later lesson overwrites ret, so the teacher's latest slot on the day is returned, found
	 * by teacher number. An empty PointL comes back when the teacher teaches nothing that day.
	 */
	public PointL getLastLesson(int teach, int day)
	{
		PointL ret = new PointL();
			for(int lesson=0; lesson<lpd; lesson++)
			{	
				for(int parallel = 0; parallel < maxClasses; parallel++)
				{
					if(TeacherSchedule[day][lesson][parallel] != null)
					{
						if(TeacherSchedule[day][lesson][parallel].getNr() == teach)
						{
							if(teachers[teach].isBusy(day, lesson))	
							{	
								ret.setPointL(day, lesson, parallel); 
							}
						}
					}
				}
			}
		
		return ret;
	}
	
	/**
	 * Uses the teacher's own busy flags and returns the earliest busy lesson with Z set to 0, or
	 * an empty PointL when the teacher is free all day.
	 */
	public PointL getFirstLesson(int teach, int day)
	{
		PointL ret = new PointL();
		boolean in = false;
			for(int lesson=0; lesson<lpd; lesson++)
			{	
				if(teachers[teach].isBusy(day, lesson))	
				if(!in) 
				{
					ret.setPointL(day, lesson, 0); 
					in = true;
				}
			}		
		return ret;
	}
	
	/**
	 * Same gap counting as teachWindow, applied to each student's busy flags.
	 */
	public int studWindow()
	{
		int ret = 0;
		boolean inBusy = false;
		boolean outBusy = false;
		boolean inAgain = false;
		
		int temp = 0;
		
		for(int stud=0; stud<students.length; stud++)
			for(int day=0; day<5; day++)
			{
				inBusy	= false;
				outBusy = false;
				inAgain	= false;
				temp = 0;
				
				for(int lesson=0; lesson<lpd; lesson++)
				{
					if(students[stud].isBusy(day,lesson)) inBusy = true;
					if((inBusy)&&(!students[stud].isBusy(day,lesson))) {temp++; outBusy = true;}						
					if((outBusy)&&(students[stud].isBusy(day,lesson))) inAgain = true;

					if(inBusy && outBusy && inAgain)
					{
						ret += temp;
						outBusy = false;
						inAgain = false;
						temp = 0;
					}
				}
				
			}
		return ret;
	}
	
	/**
	 * Passes when no teacher name appears in two parallels of the same day and lesson. Matching is
	 * by name, so two teachers sharing a name count as one.
	 */
	public boolean testTeach()
	{
		boolean ret = true;
		for(int day=0; day<5; day++)
			for(int lesson=0; lesson<lpd; lesson++)
				for(int teach=0; teach<teachers.length; teach++)
				{
					int count = 0;
					for(int i=0; i<maxClasses; i++)
					{
						if(TeacherSchedule[day][lesson][i] != null)
							if(teachers[teach].getName().equals(TeacherSchedule[day][lesson][i].getName()))
								count++;
					}
					if(count > 1)
						ret = false;
				}
		
		return ret;
	}
	
	/**
	 * Passes when no student name appears more than once across all parallels and positions of a
	 * day and lesson; matching is by name.
	 */
	public boolean testStud()
	{
		boolean ret = true;
		for(int day=0; day<5; day++)
			for(int lesson=0; lesson<lpd; lesson++)
				for(int stud=0; stud<students.length; stud++)
				{
					int count = 0;
					for(int i=0; i<maxClasses; i++)
					{
						for(int j=0; j<StudentSchedule[day][lesson][i].length; j++)
						{
							if(StudentSchedule[day][lesson][i][j] != null)
								if(students[stud].getName().equals(StudentSchedule[day][lesson][i][j].getName()))
									count++;
						}
					}
					if(count > 1)
						ret = false;
				}
		
		return ret;
	}
	
	/**
	 * The number of lessons the print methods list for a day: up to the last lesson that holds a
	 * lesson in any room, so a move that empties room 0 cuts no day short.
	 */
	private int lessonsOf(int day)
	{
		int ret = 0;
		for(int lesson=0; lesson<lpd; lesson++)
			for(int i=0; i<maxClasses; i++)
				if(SubjectSchedule[day][lesson][i] != null) ret = lesson + 1;
		return ret;
	}
	
	/**
	 * Writes an empty row and a day heading for each day, then one row per lesson up to lessonsOf.
	 * Each lesson row lists the subject codes of the filled parallels in parallel order, and the
	 * other print methods share this layout.
	 */
	public void printSubjectsXML(String name)
	{
		String DayNames[] = new String[5];
		DayNames[0]="Monday";	DayNames[1]="Tuesday";		DayNames[2]="Wednesday";	DayNames[3]="Thursday";	DayNames[4]="Friday";
		
		XmlFileOut obvotec1 = new XmlFileOut( folder + "/" + name +".xml",rootdir);

		
		for(int a = 0; a<5; a++)
		{	
			obvotec1.startRow();
			obvotec1.addTag("");
			obvotec1.endRow();
			
			obvotec1.startRow();			
			obvotec1.addTag((a+1) + "-dienis / ("+ DayNames[a]+")");
			obvotec1.endRow();
			
			for(int b = 0, n = lessonsOf(a); b < n; b++)
			{
				obvotec1.startRow();
				obvotec1.addTag("(Nr.: "+ (b + 1)+") ->");
				
				for(int c = 0; c < maxClasses; c++)
				{
					if(SubjectSchedule[a][b][c] != null)
					{
						obvotec1.addTag(SubjectSchedule[a][b][c].getSubjCode());
					}
				}
				
				
				obvotec1.endRow();
				
				
			}
		}
		obvotec1.close();
	}
	
	/**
	 * Prints the group label of each slot that has a teacher, so a null label in an occupied slot
	 * still goes to addTag.
	 */
	public void printGroupsXML(String name)
	{
		String DayNames[] = new String[5];
		DayNames[0]="Monday";	DayNames[1]="Tuesday";		DayNames[2]="Wednesday";	DayNames[3]="Thursday";	DayNames[4]="Friday";
		
		XmlFileOut obvotec1 = new XmlFileOut( folder + "/" + name +".xml",rootdir);

		
		for(int a = 0; a<5; a++)
		{	
			obvotec1.startRow();
			obvotec1.addTag("");
			obvotec1.endRow();
			
			obvotec1.startRow();			
			obvotec1.addTag((a+1) + "-dienis / ("+ DayNames[a]+")");
			obvotec1.endRow();
			
			for(int b = 0, n = lessonsOf(a); b < n; b++)
			{
				obvotec1.startRow();
				obvotec1.addTag("(Nr.: "+ (b + 1)+") ->");
				
				for(int c = 0; c < maxClasses; c++)
				{
					if(TeacherSchedule[a][b][c] != null)
					{
						obvotec1.addTag(GroupSchedule[a][b][c]);
					}
				}
				
				
				obvotec1.endRow();
				
				
			}
		}
		obvotec1.close();
	}

	/**
	 * A non-null name is used as the file name exactly as given, with no .xml added, unlike the
	 * null case.
	 */
	public void printSubjGroupsXML(String name)
	{
		String DayNames[] = new String[5];
		DayNames[0]="Monday";	DayNames[1]="Tuesday";		DayNames[2]="Wednesday";	DayNames[3]="Thursday";	DayNames[4]="Friday";
		
		XmlFileOut obvotec1;
		
		if(name == null)
		{	obvotec1 = new XmlFileOut(folder +"/" +"SubjGroups_initial" +".xml",rootdir);	}
		else
		{	name = folder + "/" + name;
			obvotec1 = new XmlFileOut(name,rootdir);
		}
		
		for(int a = 0; a<5; a++)
		{	
			obvotec1.startRow();
			obvotec1.addTag("");
			obvotec1.endRow();
			
			obvotec1.startRow();			
			obvotec1.addTag((a+1) + "-dienis / ("+ DayNames[a]+")");
			obvotec1.endRow();
			
			for(int b = 0, n = lessonsOf(a); b < n; b++)
			{
				obvotec1.startRow();
				obvotec1.addTag("(Nr.: "+ (b + 1)+") ->");
				
				for(int c = 0; c < maxClasses; c++)
				{
					if(TeacherSchedule[a][b][c] != null)
					{
						obvotec1.addTag(SubjectSchedule[a][b][c].getSubjCode() + " - " + GroupSchedule[a][b][c] + " - " + StudentCount[a][b][c]);
					}
				}
				
				
				obvotec1.endRow();
				
				
			}
		}
		obvotec1.close();
	}
	
	
	/**
	 * Each lesson row lists the subject of every slot holding a student with the same name as
	 * inStud. The file is named after the student inside folder1 under folder.
	 */
	public void printStudentXML(Student inStud, String folder1)
	{	
		String DayNames[] = new String[5];
		DayNames[0]="Monday";	DayNames[1]="Tuesday";		DayNames[2]="Wednesday";	DayNames[3]="Thursday";	DayNames[4]="Friday";
		
		XmlFileOut obvotec1 = new XmlFileOut(folder+ "/" + folder1 + "/" + inStud.getName() + ".xml",rootdir);

		for(int day = 0; day<5; day++)								//Eina per dienas
		{	
			obvotec1.startRow();
			obvotec1.addTag("");
			obvotec1.endRow();
			
			obvotec1.startRow();			
			obvotec1.addTag((day+1) + "-dienis / ("+ DayNames[day]+")");
			obvotec1.endRow();
			
			for(int lesson = 0, n = lessonsOf(day); lesson < n; lesson++)	//Eina per pamokas
			{
				obvotec1.startRow();
				obvotec1.addTag("(Nr.: "+ (lesson + 1)+") ->");
				
				for(int parallel = 0; parallel < maxClasses; parallel++)		//Eina per klases
				{ for(int stud = 0; stud < StudentSchedule[day][lesson][parallel].length; stud++)
					if(StudentSchedule[day][lesson][parallel][stud] != null)
					{
						if(StudentSchedule[day][lesson][parallel][stud].getName().equals(inStud.getName()))
						{	
							obvotec1.addTag(SubjectSchedule[day][lesson][parallel].getSubjCode());
						}
					}
				}
				obvotec1.endRow();
			}
		}
		obvotec1.close();
	}
	
	/**
	 * The parallel loop is bounded by the length of the student array's parallel dimension, and
	 * slots are matched to inTeach by name.
	 */
	public void printTeacherXML(Teacher inTeach, String folder1)
	{	String DayNames[] = new String[5];
		DayNames[0]="Monday";	DayNames[1]="Tuesday";		DayNames[2]="Wednesday";	DayNames[3]="Thursday";	DayNames[4]="Friday";
		
		XmlFileOut obvotec1 = new XmlFileOut(folder+ "/" + folder1 + "/" + inTeach.getName() + ".xml",rootdir);

		for(int day = 0; day<5; day++)								//Eina per dienas
		{	
			obvotec1.startRow();
			obvotec1.addTag("");
			obvotec1.endRow();
			
			obvotec1.startRow();			
			obvotec1.addTag((day+1) + "-dienis / ("+ DayNames[day]+")");
			obvotec1.endRow();
			
			for(int lesson = 0, n = lessonsOf(day); lesson < n; lesson++)	//Eina per pamokas
			{
				obvotec1.startRow();
				obvotec1.addTag("(Nr.: "+ (lesson + 1)+") ->");
				
				for(int parallel = 0; parallel < StudentSchedule[day][lesson].length; parallel++)		//Eina per klases
				{ 			
						if(TeacherSchedule[day][lesson][parallel] != null)
						{
							if(TeacherSchedule[day][lesson][parallel].getName().equals(inTeach.getName()))
							{	
								obvotec1.addTag(SubjectSchedule[day][lesson][parallel].getSubjCode());
							}
				
						}
				
				}
				obvotec1.endRow();
			}
		}
		obvotec1.close();
	}
	
	
	/**
	 * Lists the teacher name of each occupied slot, one row per lesson.
	 */
	public void printTeachersXML(String name)
	{
		String DayNames[] = new String[5];
		DayNames[0]="Monday";	DayNames[1]="Tuesday";		DayNames[2]="Wednesday";	DayNames[3]="Thursday";	DayNames[4]="Friday";
		
		XmlFileOut obvotec1 = new XmlFileOut( folder + "/" + name +".xml",rootdir);

		
		for(int a = 0; a<5; a++)
		{	
			obvotec1.startRow();
			obvotec1.addTag("");
			obvotec1.endRow();
		
			obvotec1.startRow();			
			obvotec1.addTag((a+1) + "-dienis / ("+ DayNames[a]+")");
			obvotec1.endRow();
			
			for(int b = 0, n = lessonsOf(a); b < n; b++)
			{
				obvotec1.startRow();
				obvotec1.addTag("(Nr.: "+ (b + 1)+") ->");
				
				for(int c = 0; c < maxClasses; c++)
				{
					if(TeacherSchedule[a][b][c] != null)
					{
						obvotec1.addTag(TeacherSchedule[a][b][c].getName());
					}
				}
				
				
				obvotec1.endRow();
				
				
			}
		}
		obvotec1.close();
	}

	
	/**
	 * Rebuilds GroupSchedule for every slot from the students' klass values. It must run after
	 * StudentSchedule is filled and again before group reports if students change.
	 */
	public void getGroups()
	{   
		String groups = null, temp = null;
	
			for(int day=0; day<5; day++)
			{
				for(int less=0; less<lpd; less++)
				{				
					for(int clas=0; clas<maxClasses; clas++)
					{
						temp = null;
						if(StudentSchedule[day][less][clas][0] != null)
						{	temp = StudentSchedule[day][less][clas][0].getKlass();
						}
						groups = temp;
						
						// This joins the distinct klass values of a group with ';', but only when
						// the value changes from the previous student. Example: A, A, B, A gives
						// "A;B;A". Only the first maxpergr slots are read, and slot 0 being null
						// leaves the group null.
						for(int stud=1; stud<maxpergr; stud++)
						{
							if(temp != null && StudentSchedule[day][less][clas][stud] != null)
							{
								if(temp.equals(StudentSchedule[day][less][clas][stud].getKlass())){}
								else
								{
							
									temp = StudentSchedule[day][less][clas][stud].getKlass();
									groups = groups + ";" + temp;
								}
							}
						}
						
						GroupSchedule[day][less][clas] = groups;
					}
				}
			}
		
		
	}
	
	@Override
	public Schedule clone()
	{
		// temp starts empty and receives the arrays of the deserialized copy. Every array and
		// object it gets comes from that copy, except TL.
		Schedule temp = new Schedule();
		// One serialized copy holds every array, and the Teacher and Student objects with their
		// busy flags, so moving on the clone leaves this schedule as it is.
		Schedule copy;
		try
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			new ObjectOutputStream(bos).writeObject(this);
			copy = (Schedule) new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())).readObject();
		}
		catch(Exception ex)
		{
			throw new RuntimeException("Error! Can't copy the schedule", ex);
		}
		
		temp.data = copy.data;
		temp.teachers = copy.teachers;
		temp.students = copy.students;
		temp.GroupSchedule = copy.GroupSchedule;
		// Primitive and String fields are taken from this instance; the copy holds the same
		// values.
		temp.lpd = this.lpd;
		temp.maxClasses = this.maxClasses;
		temp.StudentCount = copy.StudentCount;
		temp.StudentSchedule = copy.StudentSchedule;
		// lastFrom and lastTo are not copied, so UnDoMove on a fresh clone sees null.
		temp.SubjectSchedule = copy.SubjectSchedule;
		temp.TeacherSchedule = copy.TeacherSchedule;
		
		// TL is transient and so missing from the copy; this reference is shared with the
		// original.
		temp.TL = this.TL;
		
		temp.busy = copy.busy;

		temp.folder = this.folder;
		temp.rootdir = this.rootdir;
		temp.maxpergr = this.maxpergr;
		
		return temp;
	}
	
	/**
	 * Marks the slot in the busy grid only; moveTeacher sets the Teacher and Student flags
	 * separately.
	 */
	public void setBusy(PointL point)
	{
		busy[point.getX()][point.getY()][point.getZ()] = true;
	}

	public boolean isBusy(PointL point)
	{
		return busy[point.getX()][point.getY()][point.getZ()];
	}
	
	public void unsetBusy(PointL point)
	{
		busy[point.getX()][point.getY()][point.getZ()] = false;
	}
	
	public ScheduleData getData()
	{	return data;}

	public int getLpd() 
	{	return lpd;
	}

	public int getMaxClasses() 
	{	return maxClasses;
	}

	public String getFolder() 
	{	return folder;
	}

	/**
	 * Replaces only data; teachers, students and the arrays still come from the earlier data.
	 */
	public void setData(ScheduleData data) 
	{
		this.data = data;
	}
	
	public String getRootDir() 
	{
		return rootdir;
	}
}
