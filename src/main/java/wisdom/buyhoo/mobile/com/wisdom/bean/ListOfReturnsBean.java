/*
 * Holds an int status, a String msg, an int count and a list of RowsBean records, plus four slots
 * typed only as Object (data, cord, countNum, total) that a caller must cast before use. Each
 * RowsBean is one record of car, order, staff, goods and shop text fields. No method checks or
 * converts anything: each getter returns what its setter last stored, or null (0 for ints) when
 * nothing was set.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

public class ListOfReturnsBean {

    private int status;
    private String msg;
    /**
     * Typed as Object, so the compiler knows nothing about the value; a wrong cast shows up only
     * at run time as ClassCastException.
     */
    private Object data;
    private Object cord;
    /**
     * A primitive int here, unlike count in LoginBean and MyInfomationBean, so it reads 0 both
     * when never set and when set to 0.
     */
    private int count;
    private Object countNum;
    private Object total;
    /**
     * Null until setRows is called, so check before iterating; the list is stored and returned by
     * reference, so edits made through getRows change this bean.
     */
    private List<RowsBean> rows;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getCord() {
        return cord;
    }

    public void setCord(Object cord) {
        this.cord = cord;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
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

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested class, so it can be built with new ListOfReturnsBean.RowsBean() without an
     * outer instance.
     */
    public static class RowsBean {

        private String car_code;
        private String order_status;
        private String create_time;
        private String staffer_name;
        private String returnOrderId;
        private String returnOrder_code;
        private int goods_count;
        /**
         * goods_money is a String, so summing or comparing amounts needs parsing first, and
         * non-numeric text fails at that point.
         */
        private String goods_money;
        private String remarks;
        private String com_name; // 商铺名称
        private String car_id; // 车辆唯一ID

        public String getCar_code() {
            return car_code;
        }

        /**
         * Only this setter and setCar_id return the RowsBean; the rest return void, so new
         * RowsBean().setCar_id("7").setCar_code("A") compiles but nothing can follow a void setter
         * such as setRemarks.
         */
        public RowsBean setCar_code(String car_code) {
            this.car_code = car_code;
            return this;
        }

        public String getCar_id() {
            return car_id;
        }

        public RowsBean setCar_id(String car_id) {
            this.car_id = car_id;
            return this;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getStaffer_name() {
            return staffer_name;
        }

        public void setStaffer_name(String staffer_name) {
            this.staffer_name = staffer_name;
        }

        public String getReturnOrderId() {
            return returnOrderId;
        }

        public void setReturnOrderId(String returnOrderId) {
            this.returnOrderId = returnOrderId;
        }

        public String getReturnOrder_code() {
            return returnOrder_code;
        }

        public void setReturnOrder_code(String returnOrder_code) {
            this.returnOrder_code = returnOrder_code;
        }

        public int getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(int goods_count) {
            this.goods_count = goods_count;
        }

        public String getGoods_money() {
            return goods_money;
        }

        public void setGoods_money(String goods_money) {
            this.goods_money = goods_money;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getCom_name() {
            return com_name;
        }

        public void setCom_name(String com_name) {
            this.com_name = com_name;
        }
    }
}
