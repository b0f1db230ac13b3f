/*
 * Wraps a status, a message and a list of per-day sales rows. Both the count and the date of a row
 * are strings, so a chart must parse the count and order the dates itself.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * Sales counts per day, for the report charts.
 */
public class SaleTuBean {
    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String count;
        private String sale_date;

        public String getCount() {
            return count;
        }

        public String getSale_date() {
            return sale_date;
        }
    }
}
