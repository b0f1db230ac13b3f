/*
 * Gson fills the fields by name and the bean exposes only getters, so each record is read-only
 * once parsed.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.bean;

import java.util.List;

/**
 * A page of crate recovery records (getBasketRecordList).
 */
public class BasketRecordData {
    private List<BucketListBean> bucketList;

    public List<BucketListBean> getBucketList() {
        return bucketList;
    }

    public static class BucketListBean {
        private String recoveryId;
        private String shopName;
        private int bucketAmountTotal;
        private String createTime;
        /**
         * A record missing refundStatus or bucketAmountTotal in the JSON reads as 0, the same as a
         * real 0.
         */
        private int refundStatus;

        public String getRecoveryId() {
            return recoveryId;
        }

        public String getShopName() {
            return shopName;
        }

        public int getBucketAmountTotal() {
            return bucketAmountTotal;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getRefundStatus() {
            return refundStatus;
        }
    }
}
