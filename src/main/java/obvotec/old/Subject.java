/*
 * Holds one subject's code, type, maximum hours and nr. The scheduler uses nr to index each
 * student's hour counts, matches subjects to teachers by subjCode, and places subjects of type
 * "but" first.
 */
package obvotec.old;

import java.io.Serializable;

public class Subject implements Serializable{

	private static final long serialVersionUID = 5693195019326358034L;

	private String subjCode = "", type = "";
	private int maxSubjHours = 0;
	private int nr;

	public int getNr() {
		return nr;
	}

	public void setNr(int nr) {
		this.nr = nr;
	}

	Subject(){
		
	}
	
		
	public int getMaxSubjHours() {
		return maxSubjHours;
	}

	public void setMaxSubjHours(int maxSubjHours) {
		this.maxSubjHours = maxSubjHours;
	}

	public String getSubjCode() {
		return subjCode;
	}

	public void setSubjCode(String subjCode) {
		this.subjCode = subjCode;
	}


	public String getType() {
		return type;
	}


	public void setType(String type) {
		this.type = type;
	}

	
}
