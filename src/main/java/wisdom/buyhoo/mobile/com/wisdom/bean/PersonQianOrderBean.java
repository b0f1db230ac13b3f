/*
 * Holds a status, a message, five Object-typed fields and a list of order rows. Each row has three
 * money amounts as doubles, with customer and staffer details and an order code. Every member is a
 * plain field with a getter and setter. No field is validated and no value is computed, so the
 * amounts are whatever the caller stored.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

public class PersonQianOrderBean {

    private int status;
    private String msg;
    /**
     * These five fields are typed Object, so any value is kept as is and must be cast or checked
     * by whoever reads it.
     */
    private Object cord;
    private Object count;
    private Object countNum;
    private Object total;
    private Object rows;
    /**
     * Null until set, so callers should check it before they iterate over it.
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

    public Object getCord() {
        return cord;
    }

    public void setCord(Object cord) {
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

    public static class DataBean {

        /**
         * The three amounts are stored independently; the class never derives one from the others,
         * so any sum between them holds only if the setter calls keep it.
         */
        private double already_money;//已还款
        private double order_money;//总金额
        private double not_money;//未还款
        private String customer_name;
        private String create_date;
        private String staffer_name;
        /**
         * Defaults to 0 when never set, which is the same as an explicit id of zero.
         */
        private int staffer_id;
        private String order_code;
        /**
         * Kept as a raw int; this class gives no meaning to any of its values.
         */
        private int staffer_status;

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public int getStaffer_status() {
            return staffer_status;
        }

        public void setStaffer_status(int staffer_status) {
            this.staffer_status = staffer_status;
        }

        public String getStaffer_name() {
            return staffer_name;
        }

        public void setStaffer_name(String staffer_name) {
            this.staffer_name = staffer_name;
        }

        public double getAlready_money() {
            return already_money;
        }

        public void setAlready_money(double already_money) {
            this.already_money = already_money;
        }

        public double getOrder_money() {
            return order_money;
        }

        public void setOrder_money(double order_money) {
            this.order_money = order_money;
        }

        public double getNot_money() {
            return not_money;
        }

        public void setNot_money(double not_money) {
            this.not_money = not_money;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public int getStaffer_id() {
            return staffer_id;
        }

        public void setStaffer_id(int staffer_id) {
            this.staffer_id = staffer_id;
        }
    }
}
