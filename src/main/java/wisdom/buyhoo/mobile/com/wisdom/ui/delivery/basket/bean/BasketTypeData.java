/*
 * Gson fills the list of crate types; each type carries bucketDeposit, bucketAmountMax and a check
 * flag the screen can toggle.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.bean;

import java.util.List;

/**
 * The crate types a shop may return (getBasketType).
 */
public class BasketTypeData {
    private List<BucketListBean> bucketList;

    public List<BucketListBean> getBucketList() {
        return bucketList;
    }

    public static class BucketListBean {
        /**
         * The only writable field: a selection mark kept on the client, false after parsing unless
         * the JSON carries a check key.
         */
        private boolean check;
        private int bucketId;
        private String bucketName;
        /**
         * bucketDeposit is a double and bucketAmountMax an int; both read as 0 when absent.
         */
        private double bucketDeposit;
        private int bucketAmountMax;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public int getBucketId() {
            return bucketId;
        }

        public String getBucketName() {
            return bucketName;
        }

        public double getBucketDeposit() {
            return bucketDeposit;
        }

        public int getBucketAmountMax() {
            return bucketAmountMax;
        }
    }
}
