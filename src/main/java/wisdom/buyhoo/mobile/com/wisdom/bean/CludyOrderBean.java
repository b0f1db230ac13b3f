/*
 * Wraps a cloud-order list reply: a status, a message and one summary row per order. Each row
 * gives the order code, receiver name, creation date, item total and money, all as strings.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * Cloud orders.
 */
public class CludyOrderBean {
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
        private String order_code;
        private String collect_name;
        /**
         * create_date stays text. Sorting by it as a string matches date order only when every
         * value uses the same fixed-width format.
         */
        private String create_date;
        private String num_all;
        private String order_money;

        public String getOrder_code() {
            return order_code;
        }

        public String getCollect_name() {
            return collect_name;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getNum_all() {
            return num_all;
        }

        public String getOrder_money() {
            return order_money;
        }
    }
}
