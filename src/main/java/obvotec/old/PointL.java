package obvotec.old;

import java.io.Serializable;

/**
 * One slot of the timetable: x the day, y the lesson, z the parallel room. A point with a negative
 * day or lesson stands for no slot.
 */
public class PointL implements Serializable{
	private static final long serialVersionUID = 3920571135880263518L;

	private int x, y, z;

	/**
	 * The no-slot point: isPointL is false for it until setPointL gives a day and a lesson of 0 or
	 * more.
	 */
	public PointL(){
		this(-1, -1, -1);
	}

	public PointL(int x, int y, int z){
		setPointL(x, y, z);
	}

	public void setPointL(int x, int y, int z){
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * True for a real slot; the room is not looked at, so a slot whose room is still to be found
	 * (z -1) counts too.
	 */
	public boolean isPointL(){
		return x >= 0 && y >= 0;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	/**
	 * Only the room can change on its own, so a slot can take its room after day and lesson are
	 * fixed.
	 */
	public void setZ(int z) {
		this.z = z;
	}
}
