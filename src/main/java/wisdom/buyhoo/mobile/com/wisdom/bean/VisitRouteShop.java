/*
 * Holds a status, a message and two separate lists from one reply. The first holds the shops on
 * the route, keyed by a customer code. The second holds visit records, each with a shop name and a
 * receipt date. The two lists share only the collect_name text, so matching a visit record to a
 * route shop has to go by that name.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * Shops of the visiting route (data) and the shops visited (cord).
 */
public class VisitRouteShop {
    private int status;
    private String msg;
    private List<DataBean> data;
    /**
     * Either list may be null independently of the other.
     */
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
        private String customer_code;
        private String collect_name;

        public String getCustomer_code() {
            return customer_code;
        }

        public String getCollect_name() {
            return collect_name;
        }
    }

    public static class CordBean {
        private String collect_name;
        private String receipt_date;

        public String getCollect_name() {
            return collect_name;
        }

        public String getReceipt_date() {
            return receipt_date;
        }
    }
}
