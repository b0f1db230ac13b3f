/*
 * A Gson-filled, read-only bean: the header of one recovery plus its crates, each a BasketData.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.bean;

import java.util.List;

/**
 * One crate recovery with its crates (getBasketRecordInfo).
 */
public class BasketRecordInfoData {
    private String shopName;
    /**
     * Deposit total as a double; it stays 0.0 when the response omits it.
     */
    private double bucketDepositTotal;
    private List<BasketData> bucketList;
    private int refundStatus;
    /**
     * applyTime and applyUser are plain strings, null when absent.
     */
    private String applyTime;
    private String applyUser;

    public String getShopName() {
        return shopName;
    }

    public double getBucketDepositTotal() {
        return bucketDepositTotal;
    }

    public List<BasketData> getBucketList() {
        return bucketList;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getApplyUser() {
        return applyUser;
    }
}
