/*
 * Holds one order record with arrears-related amounts: the order identity, its status, the
 * receiver and staffer, the item count, and the amount fields. Its fields are all Strings or
 * primitives, and each has a getter and setter with no validation.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding or
 * removing a field changes it, and data saved earlier then fails to deserialize.
 */
public class ArrearsOrderData implements Serializable {
    private String order_code;
    /**
     * A primitive int, so it reads 0 when never set. This class itself attaches no meaning to any
     * value.
     */
    private int order_status;
    /**
     * already_amount, already_money, not_money, order_money and qiankuan_money are stored
     * separately. Nothing here checks that, for example, already_money plus not_money equals
     * order_money.
     */
    private double already_amount;
    private double already_money;
    private double not_money;
    private String collect_name;
    private String staffer_name;
    /**
     * A double, so fractional counts such as 2.5 fit. Display code decides how many decimals to
     * show.
     */
    private double num_all;
    private double order_money;
    /**
     * id and order_code are separate Strings. Setting one leaves the other unchanged.
     */
    private String id;
    private String create_date;
    private double qiankuan_money;
    /**
     * Kept as a String, while order_status is an int.
     */
    private String order_type;
    private String customer_name;
    private int staffer_status;
    private String staffer_id;

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public double getAlready_amount() {
        return already_amount;
    }

    public void setAlready_amount(double already_amount) {
        this.already_amount = already_amount;
    }

    public String getCollect_name() {
        return collect_name;
    }

    public void setCollect_name(String collect_name) {
        this.collect_name = collect_name;
    }

    public String getStaffer_name() {
        return staffer_name;
    }

    public void setStaffer_name(String staffer_name) {
        this.staffer_name = staffer_name;
    }

    public double getNum_all() {
        return num_all;
    }

    public void setNum_all(double num_all) {
        this.num_all = num_all;
    }

    public double getOrder_money() {
        return order_money;
    }

    public void setOrder_money(double order_money) {
        this.order_money = order_money;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public double getQiankuan_money() {
        return qiankuan_money;
    }

    public void setQiankuan_money(double qiankuan_money) {
        this.qiankuan_money = qiankuan_money;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public int getStaffer_status() {
        return staffer_status;
    }

    public void setStaffer_status(int staffer_status) {
        this.staffer_status = staffer_status;
    }

    public double getAlready_money() {
        return already_money;
    }

    public void setAlready_money(double already_money) {
        this.already_money = already_money;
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

    public String getStaffer_id() {
        return staffer_id;
    }

    public void setStaffer_id(String staffer_id) {
        this.staffer_id = staffer_id;
    }
}
