/*
 * Holds a list of car sales summary rows inside a status, message and data envelope. Each DataBean
 * row pairs a car and a driver with a sale date, counts of goods and customers, and three double
 * amounts. The classes only read and write fields.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

public class CarSalesRecordBean {

    private int status;
    private String msg;
    /**
     * Null until setData is called. The getter hands back the stored list itself, so changes made
     * through it stay in this bean.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public static class DataBean {

        private int good_count;
        private String driver_id;
        private String sale_date;
        /**
         * Stored as a double rather than a boolean or int, so any check on it is a floating-point
         * comparison such as getIs_hexiao() == 1.
         */
        private double is_hexiao;
        private String car_code;
        /**
         * sale_amt, already_amt and qian_amt are doubles, so sums can drift: 0.1 + 0.2 gives
         * 0.30000000000000004, and values should be rounded before they are shown or compared.
         * Nothing here links the three amounts; any relation between them holds only if the
         * setting code keeps it.
         */
        private double sale_amt;
        private double already_amt;
        private String car_id;
        private double qian_amt;
        /**
         * Both counts are ints that default to 0, so a count that was never set reads as 0.
         */
        private int customer_count;

        public int getGood_count() {
            return good_count;
        }

        public void setGood_count(int good_count) {
            this.good_count = good_count;
        }

        public String getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(String driver_id) {
            this.driver_id = driver_id;
        }

        public String getSale_date() {
            return sale_date;
        }

        public void setSale_date(String sale_date) {
            this.sale_date = sale_date;
        }

        public double getIs_hexiao() {
            return is_hexiao;
        }

        public void setIs_hexiao(double is_hexiao) {
            this.is_hexiao = is_hexiao;
        }

        public String getCar_code() {
            return car_code;
        }

        public void setCar_code(String car_code) {
            this.car_code = car_code;
        }

        public double getSale_amt() {
            return sale_amt;
        }

        public void setSale_amt(double sale_amt) {
            this.sale_amt = sale_amt;
        }

        public double getAlready_amt() {
            return already_amt;
        }

        public void setAlready_amt(double already_amt) {
            this.already_amt = already_amt;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public double getQian_amt() {
            return qian_amt;
        }

        public void setQian_amt(double qian_amt) {
            this.qian_amt = qian_amt;
        }

        public int getCustomer_count() {
            return customer_count;
        }

        public void setCustomer_count(int customer_count) {
            this.customer_count = customer_count;
        }
    }
}
