/*
 * Builds a timetable over five days, lpd lessons per day and classCount rooms per lesson, placing
 * every subject's remaining student hours into slots. The constructor places subjects typed "but"
 * first, then all others, and then prints the index of each subject that still has student hours.
 * PlaceSubj walks the slots. At each free slot, CollectStudGroup reserves students and
 * FindFreeTeacher reserves a teacher; both change the shared Student and Teacher busy flags and
 * hour counts, and both leave their picks in the fields group, count and teacher. If either search
 * fails, unsetTeacher and unsetGroup read those fields to undo the reservation, so they must run
 * after the two calls.
 */
package obvotec.old;

import java.io.Serializable;

public class StudTeachSchedule implements Serializable{

	private static final long serialVersionUID = 7759427429188522370L;

	private Teacher[] teachers;
	private Subject[] subjects;
	private Student[] students;
	private ScheduleData data;
	/**
	 * Each schedule array is indexed [day][lesson][room]: day runs 0 to 4, lesson 0 to lpd-1, and
	 * room 0 to classCount-1.
	 */
	private Teacher[][][] TeacherSchedule;
	private Student[][][][] StudentSchedule;
	private Subject[][][] SubjectSchedule;
	private String[][][] GroupSchedule;
	private boolean[][][] busy;
	private int[][][] StudentCount;
	
	/**
	 * Index into teachers chosen by the last FindFreeTeacher call, or -1 when it found none.
	 */
	private int teacher;	
	private int lpd;
	private int classCount = 10;
	private int maxPerGroup = 30;
	
	/**
	 * Student indices, with -1 marking gaps, and the number of students actually reserved, both
	 * filled by the last CollectStudGroup call.
	 */
	private int[] group;
	private int count;
	
	StudTeachSchedule(ScheduleData dataIn, int lpd, int maxClass){
		this.classCount = maxClass;
		this.lpd = lpd;
		data = dataIn;
		teachers = data.getTeachers();
		subjects = data.getSubjects();
		students = data.getStudents();
		TeacherSchedule = new Teacher[5][lpd][this.classCount];
		// The last index holds up to maxPerGroup students, the size of the group that
		// CollectStudGroup fills.
		StudentSchedule = new Student[5][lpd][this.classCount][this.maxPerGroup];
		SubjectSchedule = new Subject[5][lpd][this.classCount];
		GroupSchedule = new String[5][lpd][this.classCount];
		StudentCount = new int[5][lpd][this.classCount];
		busy = new boolean[5][lpd][this.classCount];
		
		// Subjects typed "but" are placed before the rest, so they get first pick of free slots,
		// teachers and students.
		for(int i=0; i<subjects.length; i++){
			if(subjects[i].getType().equals("but"))
				PlaceSubj(i);
		}//end of for		
		for(int i=0; i<subjects.length; i++){
			if(!subjects[i].getType().equals("but"))
				PlaceSubj(i);
		}//end of for
		// hoursLeft is nonzero only if some student still needs the subject after placement.
		for(int i=0; i<subjects.length; i++){
			if(hoursLeft(subjects[i]) != 0){
				System.out.println("Failure on: "+i+";");
			}
		}//end of for

	}//end of Schedule
	
	/**
	 * Loops until no student needs subject i, trying room first, then day, then lesson. A slot
	 * that gets a group and a teacher is marked busy, so the next pass finds it busy and moves on
	 * to the next room.
	 */
	public void PlaceSubj(int i){
	
		int iterations = 0;
		boolean iter = false;
		int parallel = 0;
		int day = 0;
		int lesson = 0;
		
		while(!isSubjOver(subjects[i])){
		
		
		iterations ++;
		// After 3*lpd*classCount passes a warning is printed and the counter restarts; a further
		// 10*lpd*classCount passes throw. For example, with lpd 6 and 10 rooms, that is 180 passes
		// and then 600.
		if(iterations > 3*lpd * classCount && iter == false){
			System.out.println(subjects[i].getSubjCode() + " - subject has not enough teachers");
			System.out.println(classCount +" - available Rooms "+lpd+" - Lessons Per day");
			iter = true; iterations = 0;
		}
		if( iterations > 10*lpd * classCount && iter == true) {
			throw new RuntimeException("Fatal error! mistake in StudTeachSchedule.java");
		}
		
			if(!isBusy(day,lesson,parallel))
			{
				
				boolean minusFlag = true;
				// Both searches run even if the first fails, because each one reserves state. The
				// two ifs then force the flags to be equal, so both reservations are either kept
				// or undone together.
				boolean flag1 = CollectStudGroup(subjects[i],day,lesson);
				boolean flag = FindFreeTeacher(subjects[i],day,lesson);
								if(flag == false) flag1 = false;
								if(flag1 == false) flag = false;
			
				
				if(flag == true && flag1 == true) {
				//////////////////SET TEACHER AND STUDENT COUNT
					for(int j=0;j<group.length;j++){
						if(group[j] != -1 && minusFlag == true ){ 
							StudentSchedule[day][lesson][parallel][j] = students[group[j]];
						}
						else {
							StudentSchedule[day][lesson][parallel][j] = null;
							minusFlag = false;
						}
					}
					
					setBusy(day,lesson,parallel);
					TeacherSchedule[day][lesson][parallel] = teachers[this.teacher];
					SubjectSchedule[day][lesson][parallel] = subjects[i];
					StudentCount[day][lesson][parallel] = count;
			
					
				}
				if (flag == false && flag1 == false) {
					///////UNSET STUDENT SUBJECT HOUR
					
					if(teacher != -1)unsetTeacher(subjects[i],day,lesson);
						unsetGroup(subjects[i],day,lesson);
						
					 //now next lesson
					if(!isSubjOver(subjects[i])){
					
						parallel = 0;
						// On failure the room resets to 0 and the day advances. After day 4 the
						// day wraps to 0 and the lesson advances, wrapping to 0 after lpd-1.
						if(day < 4){ day ++;}
					
						else{	
							day = 0;
							if(lesson < lpd-1){ lesson ++;}
							else lesson = 0;
						}//end of else
					}////end of if
				} 
		}// end of if
					
		else{
			// Once the last room, classCount-1, has been tried the walk moves to the next day.
			if(parallel < classCount-1) parallel ++;
			else if(isSubjOver(subjects[i]) == false) 
			{
				// After day 4 the day wraps to 0, and the lesson advances only while it is below
				// lpd-1.
				parallel = 0;
				if(day < 4){day ++;}
			
				else{	
					day = 0;
					if(lesson < lpd-1){	lesson ++; }
				}//end of else
			}
		}
		}
	}
	
	

	/**
	 * Fills group with up to maxPerGroup free students who still need the subject, marking each
	 * busy and taking one hour off; returns true if any such student was seen.
	 */
	public boolean CollectStudGroup(Subject subj, int day, int lesson){
		
		boolean ret = false;
		count = 0;
		int tempCount = 0;
		int groupCount = 0;
		boolean flag = true;
		boolean testOver = false;
		
		
		String temp = null;
		String[] klasses = new String[maxPerGroup];
		
		// A fresh group holding only -1 is made on every call, so entries from a previous slot are
		// never reused.
		group = new int[maxPerGroup];
		for(int i=0; i<group.length; i++){
			group[i] = -1;
		}
		for(int i=0; i<students.length; i++){
			
			// A student qualifies when they still need the subject and are free at this day and
			// lesson, while both counters are below maxPerGroup.
			if(students[i].getHours()[subj.getNr()] > 0 && students[i].isBusy(day, lesson) == false && count<maxPerGroup
					&& tempCount <maxPerGroup){
				ret = true;
				// The group closes, leaving a -1 gap, in two cases. One is when more than 17
				// students from at most two klasses are in it and this student's klass differs
				// from the current one. The other is when the subject's hours are used up. For
				// example, after 18 students of klass A, the next student from klass B gets a gap.
				if(((count>17 && groupCount <=2) && (temp!=null && !temp.equals(students[i].getKlass()))) || (testOver == true)){//if group ends
					group[tempCount] = -1;
					tempCount++;
					flag = false;
				}
				else{
					group[count] = i;
					klasses[count] = students[i].getKlass();
					count ++;
					tempCount++;						
					students[i].setBusy(day,lesson);				
					students[i].getHours()[subj.getNr()]--;
					testOver = isSubjOver(subj);
				}
				
					// temp tracks the current klass and groupCount how many klasses have been
					// started; flag stops this counting once the group has closed.
					if(temp == null){
						temp = students[i].getKlass();
						groupCount = 1;
					}
					if(temp != null && !temp.equals(students[i].getKlass()) && flag == true) {
						temp = students[i].getKlass();
						groupCount++;
					}
			}
			else{
				
				// Free students met after the subject is used up add -1 gaps at tempCount.
				if(tempCount <maxPerGroup && isSubjOver(subj) == true  && students[i].isBusy(day, lesson) ==false)
				{
					group[tempCount] = -1;
					tempCount++;
				}
			}
		}
		
		
		return ret;
		
	}

	/**
	 * Undoes CollectStudGroup's reservation through the group field: each listed student is freed
	 * at that slot and gets the hour back.
	 */
	public void unsetGroup(Subject subj, int day, int lesson){
	for(int i=0; i<group.length; i++){
			if(group[i] != -1)students[group[i]].unsetBusy(day, lesson);
		if(group[i] != -1)students[group[i]].getHours()[subj.getNr()] ++;
	}	
	
	}

	/**
	 * Gives one hour back to the teacher in this.teacher for each entry of their subject list
	 * whose code matches subj, and frees that slot.
	 */
	public void unsetTeacher(Subject subj, int day, int lesson){
		for(int i=0;i<teachers[teacher].getSubjects().length; i++){
			if(teachers[teacher].getSubjects()[i].getSubjCode().equals(subj.getSubjCode())){
				teachers[teacher].getHours()[i] ++;
				teachers[teacher].unsetBusy(day, lesson);
			}
		}
	}
	/**
	 * Returns false if any student of that klass has zero hours left for subj; otherwise true,
	 * including when no student is in the klass.
	 */
	public boolean isFullGroup(Subject subj,String group){
		boolean ret = true;
		for(int i=0; i<students.length; i++){
			if(students[i].getKlass().equals(group)){
				if(students[i].getHours()[subj.getNr()] == 0) ret = false;
			}
		}
		return ret;
	}
	
	/**
	 * True when no student has hours left for subj, and also true when there are no students.
	 */
	public boolean isSubjOver(Subject subj){
		boolean ret = true;
		for(int i =0; i<students.length; i++){
			int temp = students[i].getHours()[subj.getNr()];
			if(temp > 0){
				ret = false;
			}
		}
		return ret;
	}

	/**
	 * Reserves the first free teacher, in array order, who lists a subject with subj's code and
	 * has hours left for it. The ret check stops a second match from being claimed, and teacher
	 * stays -1 when none fits.
	 */
	public boolean FindFreeTeacher(Subject subj,int day, int lesson){
		this.teacher = -1;

		boolean ret = false;
		for(int i=0; i<teachers.length; i++){
			if(teachers[i].isBusy(day, lesson) == false){
				for(int j=0;j<teachers[i].getSubjects().length;j++){
					if(teachers[i].getSubjects()[j].getSubjCode().equals(subj.getSubjCode()) && teachers[i].getHours()[j] > 0 && ret == false){
						
							teacher = i; teachers[i].setBusy(day, lesson); teachers[i].getHours()[j]--;
							ret = true;
					}
				
				}
			}
		}
		return ret;
	}
	
	/**
	 * Sums the positive hour counts that all students still need for subj.
	 */
	public int hoursLeft(Subject subj){
		int ret = 0;
		for(int i=0; i<students.length; i++){
			int temp = students[i].getHours()[subj.getNr()];
			if(temp > 0){
				ret = ret + temp;
			}
		}
		
		return ret;
	}

	///////***********GETTERS AND SETTERS***********************
	public String[][][] getGroupSchedule() {
		return GroupSchedule;
	}

	public int getLpd() {
		return lpd;
	}

	public int[][][] getStudentCount() {
		return StudentCount;
	}

	/**
	 * Returns the internal array itself, so changes made by callers show here.
	 */
	public Student[][][][] getStudentSchedule() {
		return StudentSchedule;
	}

	public Subject[][][] getSubjectSchedule() {
		return SubjectSchedule;
	}

	public Teacher[][][] getTeacherSchedule() {
		return TeacherSchedule;
	}

	/**
	 * A room slot is set busy only when a group and a teacher are placed there, and it is never
	 * cleared.
	 */
	public boolean isBusy(int day, int lesson, int parallel) {
		return busy[day][lesson][parallel];
	}

	public void setBusy(int day, int lesson, int parallel) {
		this.busy[day][lesson][parallel] = true;
	}

	public int getMaxPerGroup() {
		return maxPerGroup;
	}

	public boolean[][][] getBusy() {
		return busy;
	}
}
