/*
 * Wraps a customer-level list reply: a status, a message and rows that pair a level name with a
 * level id string.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * Customer levels (rows).
 */
public class MemberLeveBean {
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
        private String level_name;
        /**
         * level_id is text, as it is in CustomDetailBean, so a picker can match a customer's
         * level_id against these rows with equals.
         */
        private String level_id;

        public String getLevel_name() {
            return level_name;
        }

        public String getLevel_id() {
            return level_id;
        }
    }
}
