/*
 * Mutable settings holder passed to MIG and to Schedule methods; in the shown code MIG reads the
 * penalty weights, MaxLimit, K, iter and rootdir, while the other fields are only stored and
 * returned through their getters and setters.
 */
package obvotec.old;

public class Property {
    /**
     * Penalty weights; MIG copies these into its own fields and prints them in its summary.
     */
    private int PStud;
    private int PTeach;
    private int POff;
    private int PMax;
    /**
     * Hour limit that MIG passes to overMaxLimit when reporting.
     */
    private int MaxLimit;
    /**
     * Base directory; MIG builds file paths as rootdir, then "/", then the schedule folder.
     */
    private String rootdir;
    private double init;
    /**
     * Iteration budget; MIG stops once its teacher step count reaches it, so 0 or less means no
     * steps run.
     */
    private int iter;
    private int iter1;
    private int iter_bayes;
    private double cool;
    /**
     * Multiplier on the teacher count for MIG's no-improvement limit; 0 makes MIG keep its own
     * default of 2.
     */
    private int K;
    private int bayes_on;
    private int BayesX1;
    private int BayesY1;
    private int BayesX2;
    private int BayesY2;
    private int bayes_best;
    private int bayes_best_current;
    private int ppInitial;





    /**
     * bayes_on is always set to 0 here whatever is passed; bayes_best, bayes_best_current and
     * ppInitial are not stored, so those fields stay 0 until their setters are called.
     */
    public Property(int Stud, int Teach, int Off, int Max, int MaxLimit, String rootdir, double init, int iter, int iter1, int iter_bayes, double cool, int K, int bayes_on, int BayesX1, int BayesY1, int BayesX2, int BayesY2, int bayes_best, int bayes_best_current, int ppInitial) {
        this.K=K;
        this.PStud=Stud;
        this.PTeach=Teach;
        this.POff=Off;
        this.PMax=Max;
        this.MaxLimit=MaxLimit;
        this.rootdir=rootdir;
        this.init=init;
        this.iter1=iter1;
        this.iter=iter;
        this.iter_bayes=iter_bayes;
        this.cool=cool;
        this.bayes_on=0;
        this.BayesX1=BayesX1;
        this.BayesY1=BayesY1;
        this.BayesX2=BayesX2;
        this.BayesY2=BayesY2;
    }
    public int getBayes_on() {
        return bayes_on;
    }

    public void setBayes_on(int bayes_on) {
        this.bayes_on = bayes_on;
    }

    public int getPPInitial() {
        return ppInitial;
    }

    public void setPPInitial(int ppInitial) {
        this.ppInitial = ppInitial;
    }

    public int getBayesX1() {
        return BayesX1;
    }

    public void setBayesX1(int BayesX1) {
        this.BayesX1 = BayesX1;
    }

    public int getBayesX2() {
        return BayesX2;
    }

    public void setBayesX2(int BayesX2) {
        this.BayesX2 = BayesX2;
    }

    public int getBayesY1() {
        return BayesY1;
    }

    public void setBayesY1(int BayesY1) {
        this.BayesY1 = BayesY1;
    }

    public int getBayesY2() {
        return BayesY2;
    }

    public void setBayesY2(int BayesY2) {
        this.BayesY2 = BayesY2;
    }

    public int getbayes_best() {
        return bayes_best;
    }

    public void setbayes_best(int bayes_best) {
        this.bayes_best = bayes_best;
    }

    public int getbayes_best_current() {
        return bayes_best_current;
    }

    public void setbayes_best_current(int bayes_best_current) {
        this.bayes_best_current = bayes_best_current;
    }

    public int getIter_bayes() {
        return iter_bayes;
    }

    public void setIter_bayes(int iter_bayes) {
        this.iter_bayes = iter_bayes;
    }

    public double getCool() {
        return cool;
    }

    public void setCool(double cool) {
        this.cool = cool;
    }

    public double getInit() {
        return init;
    }

    public void setInit(double init) {
        this.init = init;
    }

    public int getIter() {
        return iter;
    }

    public void setIter(int iter) {
        this.iter = iter;
    }

    public int getMaxLimit() {
        return MaxLimit;
    }

    public void setMaxLimit(int MaxLimit) {
        this.MaxLimit = MaxLimit;
    }

    public int getPMax() {
        return PMax;
    }

    public void setPMax(int PMax) {
        this.PMax = PMax;
    }

    public int getPOff() {
        return POff;
    }

    public void setPOff(int POff) {
        this.POff = POff;
    }

    public int getPStud() {
        return PStud;
    }

    public void setPStud(int PStud) {
        this.PStud = PStud;
    }

    public int getPTeach() {
        return PTeach;
    }

    public void setPTeach(int PTeach) {
        this.PTeach = PTeach;
    }

    public String getRootdir() {
        return rootdir;
    }

    public void setRootdir(String rootdir) {
        this.rootdir = rootdir;
    }
    public int getK() {
        return K;
    }

    public void setK(int K) {
        this.K = K;
    }

    public int getIter1() {
        return iter1;
    }

    public void setIter1(int iter1) {
        this.iter1 = iter1;
    }


}
