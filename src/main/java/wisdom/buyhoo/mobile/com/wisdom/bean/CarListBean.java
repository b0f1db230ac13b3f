/*
 * Wraps a vehicle list reply: a status, a message and entries that pair a car_code string with an
 * int car_id.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * The company's vehicles.
 */
public class CarListBean {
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
        /**
         * car_id is a primitive int and reads 0 when the key is absent, so 0 cannot tell a missing
         * id from a real one.
         */
        private int car_id;

        public String getCar_code() {
            return car_code;
        }

        public int getCar_id() {
            return car_id;
        }
    }
}
