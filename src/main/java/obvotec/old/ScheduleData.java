package obvotec.old;

import java.io.File;
import java.io.Serializable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the subjects, teachers and students of a school from the input file (its format is in
 * README.md). The arrays are read once; every schedule built on this data shares the same Teacher
 * and Student objects with their busy flags and hours.
 */
public class ScheduleData implements Serializable{
	private static final long serialVersionUID = -1860347437251402611L;

	private Subject[] subjects;
	private Teacher[] teachers;
	private Student[] students;

	public ScheduleData(String path){
		Element root;
		try{
			// Any failure in opening or parsing the file becomes one RuntimeException naming the
			// path. A missing file ends the run this way too.
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path)).getDocumentElement();
		}catch(Exception ex){
			throw new RuntimeException("Error! Can't read input file " + path, ex);
		}

		// A subject's nr is its index in the array, the index into every student's hours.
		NodeList list = root.getElementsByTagName("subject");
		subjects = new Subject[list.getLength()];
		for(int i=0; i<subjects.length; i++){
			Element e = (Element) list.item(i);
			subjects[i] = new Subject();
			subjects[i].setNr(i);
			subjects[i].setSubjCode(e.getAttribute("code"));
			subjects[i].setType(e.getAttribute("type"));
		}

		list = root.getElementsByTagName("teacher");
		teachers = new Teacher[list.getLength()];
		for(int i=0; i<teachers.length; i++){
			Element e = (Element) list.item(i);
			// getElementsByTagName searches all descendants, so every nested hours element is
			// read.
			NodeList hours = e.getElementsByTagName("hours");
			Subject[] subj = new Subject[hours.getLength()];
			int[] count = new int[hours.getLength()];
			readHours(hours, subj, count);

			teachers[i] = new Teacher();
			teachers[i].setNr(i);
			teachers[i].setName(e.getAttribute("name"));
			teachers[i].setSubjects(subj);
			teachers[i].setHours(count);
			// Days off are 1 (Monday) to 5 (Friday); the entries left over stay 0.
			String[] off = e.getAttribute("off").trim().split("\\s+");
			for(int k=0; k<off.length; k++){
				if(off[k].length() > 0) teachers[i].setOff(k, Integer.parseInt(off[k]));
			}
		}

		list = root.getElementsByTagName("student");
		students = new Student[list.getLength()];
		for(int i=0; i<students.length; i++){
			Element e = (Element) list.item(i);
			NodeList hours = e.getElementsByTagName("hours");
			Subject[] subj = new Subject[hours.getLength()];
			int[] count = new int[hours.getLength()];
			readHours(hours, subj, count);

			// Needs are indexed by subject nr, so two hours entries for one subject add up: MAT 3
			// and MAT 2 give need[nr] = 5.
			int[] need = new int[subjects.length];
			for(int j=0; j<subj.length; j++){
				need[subj[j].getNr()] += count[j];
			}
			// Student keeps this array itself, and the timetable counts it down as lessons are
			// placed.
			students[i] = new Student(e.getAttribute("name"), e.getAttribute("klass"), need);
		}
	}

	/**
	 * Fills subj and count from the hours elements, in the order of the file.
	 */
	private void readHours(NodeList hours, Subject[] subj, int[] count){
		for(int j=0; j<hours.getLength(); j++){
			Element h = (Element) hours.item(j);
			String code = h.getAttribute("subject");
			for(int k=0; k<subjects.length; k++){
				// There is no break, so with duplicate codes the last subject that matches wins.
				if(subjects[k].getSubjCode().equals(code)) subj[j] = subjects[k];
			}
			// A code that no subject has stops the whole read.
			if(subj[j] == null) throw new RuntimeException("Error! Unknown subject " + code);
			// A count that is not a whole number throws NumberFormatException.
			count[j] = Integer.parseInt(h.getAttribute("count").trim());
		}
	}

	public Subject[] getSubjects() {
		return subjects;
	}

	public Teacher[] getTeachers() {
		return teachers;
	}

	public Student[] getStudents() {
		return students;
	}
}
