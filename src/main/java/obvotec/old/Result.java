/*
 * Pairs each Point with a double score at the same index of two fixed-size arrays; indexes outside
 * 0 to length-1 throw ArrayIndexOutOfBoundsException.
 */
package obvotec.old;

class Result {
    private double result[];
    private Point points[];
    int length;
    Result(int resultCount){
        result=new double[resultCount];
        points=new Point[resultCount];
        this.length=resultCount;
    }

    public Point getPoint(int index){
        return points[index];
    }

    public void setPoint(Point point, int index) {
        this.points[index] = point;
    }
    public double getResult(int index) {
        return result[index];
    }

    public void setResult(double result, int index) {
        this.result[index] = result;
    }
    public int getLength(){
        return length;
    }
}
