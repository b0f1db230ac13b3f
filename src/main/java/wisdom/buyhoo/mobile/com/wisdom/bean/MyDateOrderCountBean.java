/*
 * Wraps a dashboard reply with two parallel lists. One holds entries with an int order count, the
 * other entries with a double amount. Both are read by position, not by key.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * Order count (data) and collected amount (cord) for today, yesterday, 7 days and the month.
 */
public class MyDateOrderCountBean {
    private int status;
    private String msg;
    /**
     * Because both lists are read by index, a reply with fewer entries than the caller expects
     * makes get throw IndexOutOfBoundsException.
     */
    private List<DataBean> data;
    private List<CordBean> cord;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public List<CordBean> getCord() {
        return cord;
    }

    public static class DataBean {
        private int count;

        public int getCount() {
            return count;
        }
    }

    public static class CordBean {
        private double receipt_amt;

        public double getReceipt_amt() {
            return receipt_amt;
        }
    }
}
