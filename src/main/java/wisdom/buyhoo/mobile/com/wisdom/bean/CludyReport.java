/*
 * Carries a day-by-day series for charts. Each entry pairs a date string with a count string, in
 * the order the reply lists them.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * Order counts per day, for the report charts.
 */
public class CludyReport {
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
        /**
         * count is text, so a chart must parse it. Integer.parseInt on an empty or non-numeric
         * value throws NumberFormatException.
         */
        private String count;
        private String create_date;

        public String getCount() {
            return count;
        }

        public String getCreate_date() {
            return create_date;
        }
    }
}
