/*
 * Carries summary values for the home cards: a nickname, a month money amount, a shop count and a
 * total unpaid money amount.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean;

import java.io.Serializable;

/**
 * 首页cards
 */
public class HomeIndexData implements Serializable {
    private String nickName;
    /**
     * Money amounts are doubles and default to 0.0 when never set, as shopCount defaults to 0.
     */
    private double monthMoney;
    private int shopCount;
    private double totalUnpaidMoney;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public double getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(double monthMoney) {
        this.monthMoney = monthMoney;
    }

    public int getShopCount() {
        return shopCount;
    }

    public void setShopCount(int shopCount) {
        this.shopCount = shopCount;
    }

    public double getTotalUnpaidMoney() {
        return totalUnpaidMoney;
    }

    public void setTotalUnpaidMoney(double totalUnpaidMoney) {
        this.totalUnpaidMoney = totalUnpaidMoney;
    }
}
