/*
 * Holds an int status, a String msg, one DataBean of settings and a list of CordBean entries, each
 * pairing a staffer_name with a car_id. Only setStatus returns this; every other setter returns
 * void.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

public class SelectSetFaHuoBean {

    private int status;
    private String msg;
    private DataBean data;
    /**
     * A typed list here, where ListOfReturnsBean, LoginBean and MyInfomationBean type cord as
     * Object; it is null until setCord is called.
     */
    private List<CordBean> cord;

    public int getStatus() {
        return status;
    }

    public SelectSetFaHuoBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<CordBean> getCord() {
        return cord;
    }

    public void setCord(List<CordBean> cord) {
        this.cord = cord;
    }

    /**
     * The status flags are Strings, not ints, so compare them with equals, as in
     * "1".equals(getAuto_send_status()), because == on Strings compares references.
     */
    public static class DataBean {
        /**
         * auto_send_status : 发货自动安排     1---已开启   0---已关闭
         * auto_send_by_date_status : 根据发货时间自动安排     1---已开启   0---已关闭
         */

        private String auto_send_status;
        private String auto_send_by_date_status;
        /**
         * hours_num is also a String, so using it as a number needs parsing, and that parsing
         * fails on non-numeric text.
         */
        private String hours_num;

        public String getAuto_send_status() {
            return auto_send_status;
        }

        public void setAuto_send_status(String auto_send_status) {
            this.auto_send_status = auto_send_status;
        }

        public String getAuto_send_by_date_status() {
            return auto_send_by_date_status;
        }

        public void setAuto_send_by_date_status(String auto_send_by_date_status) {
            this.auto_send_by_date_status = auto_send_by_date_status;
        }

        public String getHours_num() {
            return hours_num;
        }

        public void setHours_num(String hours_num) {
            this.hours_num = hours_num;
        }
    }

    public static class CordBean {

        private String staffer_name;
        private String car_id;

        public String getStaffer_name() {
            return staffer_name;
        }

        public void setStaffer_name(String staffer_name) {
            this.staffer_name = staffer_name;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }
    }
}
