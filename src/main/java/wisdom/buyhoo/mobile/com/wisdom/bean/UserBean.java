/*
 * Holds a status, a message and the customer rows, each just a company name and a customer id,
 * both strings.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * Customers (rows).
 */
public class UserBean {
    private int status;
    private String msg;
    /**
     * Read with getRows, not getData, and may be null when the reply omits it.
     */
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
        private String com_name;
        private String customer_id;

        public String getCom_name() {
            return com_name;
        }

        public String getCustomer_id() {
            return customer_id;
        }
    }
}
