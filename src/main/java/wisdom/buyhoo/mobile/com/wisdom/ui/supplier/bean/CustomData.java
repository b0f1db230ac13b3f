/*
 * Holds one customer shop for the supplier screens, with its contacts, unpaid amount, bind status
 * and order count. It is Serializable, so it can travel in an Intent or Bundle; every field is
 * read-only except check, which has a setter.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean;

import java.io.Serializable;

/**
 * 客户（店铺）: one shop bound, or asking to be bound, to the supplier.
 */
public class CustomData implements Serializable {
    private String customerUnique;
    private String customerName;
    private String customerAvatar;
    private String contacts;
    private String contactMobile;
    private String customerMobile;
    private String address;
    /**
     * Money is held as a double, so amounts may carry binary rounding.
     */
    private double unpaidMoney;
    private int auditStatus;//1:已绑定
    private int orderCount;
    /**
     * Selection flag changed through setCheck; it is false until set.
     */
    private boolean check;

    public String getCustomerUnique() {
        return customerUnique;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerAvatar() {
        return customerAvatar;
    }

    public String getContacts() {
        return contacts;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getAddress() {
        return address;
    }

    public double getUnpaidMoney() {
        return unpaidMoney;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
