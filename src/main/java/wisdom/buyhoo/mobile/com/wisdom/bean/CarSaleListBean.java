/*
 * Holds a list response: an int status, a String message and a list of DataBean records, each a
 * flat set of String and double fields. Nothing is computed or checked; every getter returns the
 * stored value and every setter overwrites it. In DataBean, setLatitude and setLongitude return
 * the bean so they can be chained, while the other setters return void. Unset fields keep Java
 * defaults: null for objects, 0 for status and 0.0 for amounts.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

public class CarSaleListBean {

    private int status;
    private String msg;
    /**
     * Null until setData is called; getData returns this same list reference, so a caller that
     * edits the returned list changes the bean's contents.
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

    /**
     * One record of the list, holding ids, amounts, a date, a count, coordinates and a remark
     * exactly as they were set.
     */
    public static class DataBean {

        private String id;
        private String car_id;
        private String com_name;
        /**
         * The four double amounts (sale_amt, hexiao_amt, already_amt, qian_amt) are stored
         * independently, and no relation between them is kept; an unset amount reads as 0.0.
         */
        private double sale_amt;
        private String sale_date;
        private double hexiao_amt;
        private double already_amt;
        private double qian_amt;
        /**
         * Held as a String here, while CarSaleOrderBean.DataBean and GoodListBean hold good_count
         * as an int, so arithmetic on it needs parsing first.
         */
        private String good_count;
        private String sale_no;
        private String remark;
        private String driver_id;
        private String car_code;
        /**
         * Latitude and longitude stay Strings and are never parsed, so an empty or non-numeric
         * value passes through unchanged.
         */
        private String latitude;

        public String getLatitude() {
            return latitude;
        }

        /**
         * Returns this so coordinates can be set in one chain, e.g.
         * bean.setLatitude(lat).setLongitude(lng).
         */
        public DataBean setLatitude(String latitude) {
            this.latitude = latitude;
            return this;
        }

        public String getLongitude() {
            return longitude;
        }

        public DataBean setLongitude(String longitude) {
            this.longitude = longitude;
            return this;
        }

        /**
         * Declared after its accessors; the position of the declaration has no effect on
         * behaviour.
         */
        private String longitude;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public String getCom_name() {
            return com_name;
        }

        public void setCom_name(String com_name) {
            this.com_name = com_name;
        }

        public double getSale_amt() {
            return sale_amt;
        }

        public void setSale_amt(double sale_amt) {
            this.sale_amt = sale_amt;
        }

        public String getSale_date() {
            return sale_date;
        }

        public void setSale_date(String sale_date) {
            this.sale_date = sale_date;
        }

        public double getHexiao_amt() {
            return hexiao_amt;
        }

        public void setHexiao_amt(double hexiao_amt) {
            this.hexiao_amt = hexiao_amt;
        }

        public double getAlready_amt() {
            return already_amt;
        }

        public void setAlready_amt(double already_amt) {
            this.already_amt = already_amt;
        }

        public double getQian_amt() {
            return qian_amt;
        }

        public void setQian_amt(double qian_amt) {
            this.qian_amt = qian_amt;
        }

        public String getGood_count() {
            return good_count;
        }

        public void setGood_count(String good_count) {
            this.good_count = good_count;
        }

        public String getSale_no() {
            return sale_no;
        }

        public void setSale_no(String sale_no) {
            this.sale_no = sale_no;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(String driver_id) {
            this.driver_id = driver_id;
        }

        public String getCar_code() {
            return car_code;
        }

        public void setCar_code(String car_code) {
            this.car_code = car_code;
        }

    }
}
