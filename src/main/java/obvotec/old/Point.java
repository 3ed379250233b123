/*
 * Holds an initTemp and coolRate pair, given or drawn at random, and measures distances between
 * pairs.
 */
package obvotec.old;

class Point{
    int initTemp;
    int coolRate;
    Point(int temp, int rate)
    {
        this.initTemp=temp;
        this.coolRate=rate;
    }
    Point(Range domain)
    {
        this.initTemp=(int)(domain.minTemp + (Math.random() * (domain.maxTemp - domain.minTemp)));
        this.coolRate=(int)(domain.minRate + (Math.random() * (domain.maxRate - domain.minRate)));
    }
    Point(){
        this.initTemp=(int)(1+(Math.random() * Integer.MAX_VALUE));
        this.coolRate=(int)(1+(Math.random() * Integer.MAX_VALUE));
    }
    /**
     * Squared Euclidean distance, no root: (1,2) to (4,6) gives 9+16=25.
     */
    public double minus(Point p){
        double temp=0;
        temp=Math.pow(p.initTemp-this.initTemp,2);
        temp+=Math.pow(p.coolRate-this.coolRate,2);
        return temp;
    }
}
