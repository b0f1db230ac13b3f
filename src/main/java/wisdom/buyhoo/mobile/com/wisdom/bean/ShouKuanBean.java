/*
 * Holds one period's time label with sale_amt and already_amt as doubles; each setter returns
 * this, so all three can be set in one chain.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

public class ShouKuanBean {
    private String time; // 账期

    /**
     * Nothing here derives the remainder; a caller computes sale_amt minus already_amt, for
     * example 100.0 - 40.0 = 60.0.
     */
    private double sale_amt; // 账期销售金额

    private double already_amt; // 账期已收款金额

    public String getTime() {
        return time;
    }

    public ShouKuanBean setTime(String time) {
        this.time = time;
        return this;
    }

    public double getSale_amt() {
        return sale_amt;
    }

    public ShouKuanBean setSale_amt(double sale_amt) {
        this.sale_amt = sale_amt;
        return this;
    }

    public double getAlready_amt() {
        return already_amt;
    }

    public ShouKuanBean setAlready_amt(double already_amt) {
        this.already_amt = already_amt;
        return this;
    }
}
