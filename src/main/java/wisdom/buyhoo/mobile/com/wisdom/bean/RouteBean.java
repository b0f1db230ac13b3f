/*
 * Wraps a logistics-run reply: a status, a message and one entry per shop. Each entry gives the
 * customer code, receiver name, order status, order count, item total and money, all as strings.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * Shops on a logistics run; order_status "1" to "4".
 */
public class RouteBean {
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
        private String customer_code;
        private String collect_name;
        /**
         * order_status is a string, so a check against "1" must use equals, and "01" would not
         * match. Nothing here checks the range.
         */
        private String order_status;
        private String order_count;
        private String num_all;
        private String order_money;

        public String getCustomer_code() {
            return customer_code;
        }

        public String getCollect_name() {
            return collect_name;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOrder_count() {
            return order_count;
        }

        public String getNum_all() {
            return num_all;
        }

        public String getOrder_money() {
            return order_money;
        }
    }
}
