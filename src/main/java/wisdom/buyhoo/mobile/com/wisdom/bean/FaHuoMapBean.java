/*
 * Wraps the list of orders waiting to ship. Each order carries the receiving shop's latitude and
 * longitude as doubles, plus the receiver name, address and order code, so entries can be placed
 * on a map without parsing.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * Orders to ship, with the shop positions.
 */
public class FaHuoMapBean {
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
         * Primitive doubles read 0.0 when a key is missing. An absent position therefore shows up
         * as latitude 0, longitude 0, not as null.
         */
        private double shop_latitude;
        private double shop_longitude;
        private String collect_name;
        private String collect_address;
        private String order_code;

        public double getShop_latitude() {
            return shop_latitude;
        }

        public double getShop_longitude() {
            return shop_longitude;
        }

        public String getCollect_name() {
            return collect_name;
        }

        public String getCollect_address() {
            return collect_address;
        }

        public String getOrder_code() {
            return order_code;
        }
    }
}
