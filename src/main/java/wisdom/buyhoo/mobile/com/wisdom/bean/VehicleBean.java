/*
 * Holds a status, a message and one row per vehicle, with its code, id, driver name and stock
 * totals. The two totals, amount and count, are strings, so they must be parsed before any sum or
 * comparison.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * Stock per vehicle.
 */
public class VehicleBean {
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
        private String car_code;
        private String car_id;
        private String driver_name;
        /**
         * Kept as text. A blank or non-numeric value makes Double.parseDouble throw, so it must be
         * checked before parsing.
         */
        private String sum_amt;
        private String sum_count;

        public String getCar_code() {
            return car_code;
        }

        public String getCar_id() {
            return car_id;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public String getSum_amt() {
            return sum_amt;
        }

        public String getSum_count() {
            return sum_count;
        }
    }
}
