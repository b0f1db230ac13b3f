/*
 * Wraps a staff lookup reply: a status code and a message, plus rows that pair a staff name with a
 * staff id. Nothing can be changed once the fields are filled.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * Staff list (rows).
 */
public class BasicsPersonBean {
    private int status;
    private String msg;
    private List<RowsBean> rows;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String staffer_name;
        /**
         * staffer_id is a string, so compare ids with equals, not with ==.
         */
        private String staffer_id;

        public String getStaffer_name() {
            return staffer_name;
        }

        public String getStaffer_id() {
            return staffer_id;
        }
    }
}
