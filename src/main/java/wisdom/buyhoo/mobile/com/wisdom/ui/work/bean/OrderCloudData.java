/*
 * Holds one order as shown by OrderCloudAdapter and OrderDeliverySelfAdapter. Besides the order
 * data fields, it carries a check flag that those adapters read to mark a row as selected. It
 * implements Serializable, so an instance, check flag included, can be passed whole wherever Java
 * serialization is used.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.bean;

import java.io.Serializable;

public class OrderCloudData implements Serializable {
    private String collect_name;
    private String collect_address;
    /**
     * A double item count. Both adapters pass it to DFUtils.getNum before display.
     */
    private double num_all;
    /**
     * Both adapters pass this to DFUtils.getNum2, the same helper that formats prices in
     * OrderCloudInfoChildAdapter.
     */
    private double order_money;
    private String create_date;
    private String order_code;
    private String customer_code;
    /**
     * OrderCloudAdapter maps 1 to 4 to text labels and shows blank for any other value, including
     * the default 0.
     */
    private int order_status;
    private String collect_phone;
    private double delivery_fee;
    private String order_remarks;
    /**
     * A plain field and false by default, so every row starts unchecked. OrderCloudAdapter picks
     * the check icon from it on each bind.
     */
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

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

    public double getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(double delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public String getOrder_remarks() {
        return order_remarks;
    }

    public void setOrder_remarks(String order_remarks) {
        this.order_remarks = order_remarks;
    }



    public String getCollect_name() {
        return collect_name;
    }

    public void setCollect_name(String collect_name) {
        this.collect_name = collect_name;
    }

    public String getCollect_address() {
        return collect_address;
    }

    public void setCollect_address(String collect_address) {
        this.collect_address = collect_address;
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

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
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
}
