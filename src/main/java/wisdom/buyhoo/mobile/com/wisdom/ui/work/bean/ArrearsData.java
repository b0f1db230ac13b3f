/*
 * Holds one arrears response: a status code and message, a CordBean summary, four loosely typed
 * paging fields, and a list of DataBean rows, one per customer. Every type here is a plain holder
 * with a getter and setter for each field and no logic. The outer class implements Serializable
 * but CordBean and DataBean do not. Java serialization of an instance whose cord is non-null, or
 * whose data list holds rows, therefore throws NotSerializableException.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.bean;

import java.io.Serializable;
import java.util.List;

public class ArrearsData implements Serializable {
    /**
     * A plain int, so it is 0 when never set.
     */
    private int status;
    private String msg;
    /**
     * Summary totals for the whole response, kept apart from the per-row list in data.
     */
    private CordBean cord;
    /**
     * These four are typed Object, so each holds whatever the filler put in and may be null. A
     * caller must check the runtime type before casting.
     */
    private Object count;
    private Object countNum;
    private Object total;
    private Object rows;
    /**
     * Null until set, so callers must check for null before iterating.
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

    public CordBean getCord() {
        return cord;
    }

    public void setCord(CordBean cord) {
        this.cord = cord;
    }

    public Object getCount() {
        return count;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    public Object getCountNum() {
        return countNum;
    }

    public void setCountNum(Object countNum) {
        this.countNum = countNum;
    }

    public Object getTotal() {
        return total;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    public Object getRows() {
        return rows;
    }

    public void setRows(Object rows) {
        this.rows = rows;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Aggregate figures: an int total, a double sum, and an int staff total. The primitives
     * default to 0 and 0.0 when their values are absent.
     */
    public static class CordBean {
        private int total;
        /**
         * A double, so sums of amounts carry binary rounding. For example 0.1 + 0.2 gives
         * 0.30000000000000004, so round before display or comparison.
         */
        private double sum_money;
        private int staff_total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public double getSum_money() {
            return sum_money;
        }

        public void setSum_money(double sum_money) {
            this.sum_money = sum_money;
        }

        public int getStaff_total() {
            return staff_total;
        }

        public void setStaff_total(int staff_total) {
            this.staff_total = staff_total;
        }
    }

    /**
     * One row per customer, holding the customer and collect contact strings, the staffer fields,
     * and several money amounts as doubles.
     */
    public static class DataBean {
        private String collect_address;
        private String customer_name;
        /**
         * qiankuan_money, this_money, staffer_qiankuan and order_money are independent fields.
         * Nothing in this class derives one from another or keeps them consistent.
         */
        private double qiankuan_money;
        private String customer_code;
        private String collect_phone;
        private String staffer_name;
        private String staffer_phone;
        /**
         * Kept as a String, unlike staffer_status, which is a primitive int that reads 0 when
         * unset.
         */
        private String staffer_id;
        private int staffer_status;
        private double this_money;
        private double staffer_qiankuan;
        private double order_money;

        public String getCollect_address() {
            return collect_address;
        }

        public void setCollect_address(String collect_address) {
            this.collect_address = collect_address;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public double getQiankuan_money() {
            return qiankuan_money;
        }

        public void setQiankuan_money(double qiankuan_money) {
            this.qiankuan_money = qiankuan_money;
        }

        public String getCustomer_code() {
            return customer_code;
        }

        public void setCustomer_code(String customer_code) {
            this.customer_code = customer_code;
        }

        public String getCollect_phone() {
            return collect_phone;
        }

        public void setCollect_phone(String collect_phone) {
            this.collect_phone = collect_phone;
        }

        public int getStaffer_status() {
            return staffer_status;
        }

        public void setStaffer_status(int staffer_status) {
            this.staffer_status = staffer_status;
        }

        public String getStaffer_phone() {
            return staffer_phone;
        }

        public void setStaffer_phone(String staffer_phone) {
            this.staffer_phone = staffer_phone;
        }

        public double getThis_money() {
            return this_money;
        }

        public void setThis_money(double this_money) {
            this.this_money = this_money;
        }

        public String getStaffer_name() {
            return staffer_name;
        }

        public void setStaffer_name(String staffer_name) {
            this.staffer_name = staffer_name;
        }

        public double getStaffer_qiankuan() {
            return staffer_qiankuan;
        }

        public void setStaffer_qiankuan(double staffer_qiankuan) {
            this.staffer_qiankuan = staffer_qiankuan;
        }

        public double getOrder_money() {
            return order_money;
        }

        public void setOrder_money(double order_money) {
            this.order_money = order_money;
        }

        public String getStaffer_id() {
            return staffer_id;
        }

        public void setStaffer_id(String staffer_id) {
            this.staffer_id = staffer_id;
        }
    }
}
