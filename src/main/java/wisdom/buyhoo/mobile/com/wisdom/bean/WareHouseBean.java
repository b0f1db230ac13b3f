/*
 * Holds a status, a message and the list of depots, each with a name and an id.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * The company's warehouses.
 */
public class WareHouseBean {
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
        private String depot_name;
        /**
         * The depot id is an int, unlike the string ids of the other replies, so it needs no
         * parsing and reads 0 when absent.
         */
        private int depot_id;

        public String getDepot_name() {
            return depot_name;
        }

        public int getDepot_id() {
            return depot_id;
        }
    }
}
