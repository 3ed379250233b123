/*
 * Bounds between which Point(Range) draws initTemp and coolRate.
 */
package obvotec.old;

class Range
{
    int minTemp;
    int maxTemp;
    int minRate;
    int maxRate;
    Range(){}
    Range(int Temp1, int Temp2, int Rate1, int Rate2)
    {
        this.minTemp=Temp1;
        this.maxTemp=Temp2;
        this.minRate=Rate1;
        this.maxRate=Rate2;
    }
}
