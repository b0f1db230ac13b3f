/*
 * Holds an order-list response: an int status, a message and a list of DataBean records, each
 * describing one take order by numbers, dates, a status string, car, depot and operator fields,
 * and goods totals. Every setter returns void and simply stores the given value, and no field is
 * derived from another. Unset Strings and the list read as null, and unset numbers read as 0 or
 * 0.0.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

public class CarSaleOrderBean {

    private int status;
    private String msg;
    /**
     * Null until setData is called; getData returns this same list reference, not a copy.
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
     * One take record; only id and good_count are ints, and good_amt is the only double.
     */
    public static class DataBean {

        /**
         * The id is an int, while car_id, depot_id and oper_id are Strings, so matching them
         * against numeric ids needs a conversion.
         */
        private int id;
        private String take_no;
        private String take_date;
        /**
         * The status is kept as raw text, and no set of allowed values is enforced.
         */
        private String take_status;
        private String remark;
        private String oper_id;
        private String car_id;
        private String depot_id;
        private String car_driver;
        private String car_code;
        private String depot_name;
        private String oper_name;
        private String company_code;
        /**
         * create_time and take_date are unparsed Strings, so sorting them compares text, not
         * dates.
         */
        private String create_time;
        /**
         * good_count and good_amt are stored totals, not sums over any item list in this bean;
         * both read 0 when never set.
         */
        private int good_count;
        private double good_amt;

        public int getGood_count() {
            return good_count;
        }

        public void setGood_count(int good_count) {
            this.good_count = good_count;
        }

        public double getGood_amt() {
            return good_amt;
        }

        public void setGood_amt(double good_amt) {
            this.good_amt = good_amt;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getOper_name() {
            return oper_name;
        }

        public void setOper_name(String oper_name) {
            this.oper_name = oper_name;
        }

        public String getTake_status() {
            return take_status;
        }

        public void setTake_status(String take_status) {
            this.take_status = take_status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDepot_name() {
            return depot_name;
        }

        public void setDepot_name(String depot_name) {
            this.depot_name = depot_name;
        }

        public String getTake_date() {
            return take_date;
        }

        public void setTake_date(String take_date) {
            this.take_date = take_date;
        }

        public String getCar_driver() {
            return car_driver;
        }

        public void setCar_driver(String car_driver) {
            this.car_driver = car_driver;
        }

        public String getTake_no() {
            return take_no;
        }

        public void setTake_no(String take_no) {
            this.take_no = take_no;
        }

        public String getCompany_code() {
            return company_code;
        }

        public void setCompany_code(String company_code) {
            this.company_code = company_code;
        }

        public String getDepot_id() {
            return depot_id;
        }

        public void setDepot_id(String depot_id) {
            this.depot_id = depot_id;
        }

        public String getCar_code() {
            return car_code;
        }

        public void setCar_code(String car_code) {
            this.car_code = car_code;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOper_id() {
            return oper_id;
        }

        public void setOper_id(String oper_id) {
            this.oper_id = oper_id;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }
    }
}
