/*
 * Holds a status, a message and a list of delivery rows that LogisticsAdapter displays. Every row
 * field is a String, counts and money included, so values reach the screen exactly as stored.
 * setStatus and DataBean.setLogistics_status return their object for chaining, while the other
 * setters return nothing.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

public class LogisticsBean {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    /**
     * Returns this, so a call such as new LogisticsBean().setStatus(1) can be chained; setMsg and
     * setData do not allow this.
     */
    public LogisticsBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String, and the adapter checks each one it reads for null or text before it
     * shows it.
     */
    public static class DataBean {

        private String car_code;
        private String staffer_name;
        private String logistics_code;
        private String order_count;
        /**
         * LogisticsAdapter treats "0", "1" and "2" as distinct states and compares them by text,
         * so a numeric value such as "00" matches none of them.
         */
        private String logistics_status;
        private String customer_count;
        private String logistics_datetime;
        /**
         * Kept as text, and the adapter hides it when it is null, empty or the word null.
         */
        private String order_money;

        public String getLogistics_status() {
            return logistics_status;
        }

        /**
         * Returns this for chaining, unlike the other setters of this class.
         */
        public DataBean setLogistics_status(String logistics_status) {
            this.logistics_status = logistics_status;
            return this;
        }

        public String getStaffer_name() {
            return staffer_name;
        }

        public void setStaffer_name(String staffer_name) {
            this.staffer_name = staffer_name;
        }

        public String getCar_code() {
            return car_code;
        }

        public void setCar_code(String car_code) {
            this.car_code = car_code;
        }

        public String getLogistics_datetime() {
            return logistics_datetime;
        }

        public void setLogistics_datetime(String logistics_datetime) {
            this.logistics_datetime = logistics_datetime;
        }

        public String getLogistics_code() {
            return logistics_code;
        }

        public void setLogistics_code(String logistics_code) {
            this.logistics_code = logistics_code;
        }

        public String getOrder_count() {
            return order_count;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        public String getCustomer_count() {
            return customer_count;
        }

        public void setCustomer_count(String customer_count) {
            this.customer_count = customer_count;
        }

        public String getOrder_money() {
            return order_money;
        }

        public void setOrder_money(String order_money) {
            this.order_money = order_money;
        }
    }
}
