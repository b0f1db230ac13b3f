/*
 * Wraps status, msg and data, where data lists the shops of a run, each with contact, coordinates,
 * delivery and verify status, positions, counts and a short goods list. Gson fills it;
 * deliveryStatus and verifyStatus alone have setters, so a screen can update a shop's state in
 * place.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean;

import java.util.List;

/**
 * The shops of one delivery run (getDeliveryLogisticsInfo / getDeliveryVerifyList).
 */
public class LogisticsInfoData {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no shopList; an empty array gives an empty list.
         */
        private List<ShopListBean> shopList;

        public List<ShopListBean> getShopList() {
            return shopList;
        }

        public static class ShopListBean {
            private String customerCode;
            private String collectName;
            private String collectPhone;
            private String collectAddress;
            /**
             * Coordinates read as 0.0 when missing.
             */
            private double shopLatitude;
            private double shopLongitude;
            /**
             * Only this and verifyStatus are writable; both start as parsed, or 0 if absent.
             */
            private int deliveryStatus;
            private int verifyStatus;
            /**
             * positionName is a list of strings, null when absent.
             */
            private List<String> positionName;
            private int kinds;
            /**
             * kinds and packageTotal are per-shop int counts.
             */
            private int packageTotal;
            /**
             * Each goods item carries only an image and a total, not a name.
             */
            private List<GoodsListBean> goodsList;

            public String getCustomerCode() {
                return customerCode;
            }

            public String getCollectName() {
                return collectName;
            }

            public String getCollectPhone() {
                return collectPhone;
            }

            public String getCollectAddress() {
                return collectAddress;
            }

            public double getShopLatitude() {
                return shopLatitude;
            }

            public double getShopLongitude() {
                return shopLongitude;
            }

            public int getDeliveryStatus() {
                return deliveryStatus;
            }

            public void setDeliveryStatus(int deliveryStatus) {
                this.deliveryStatus = deliveryStatus;
            }

            public int getVerifyStatus() {
                return verifyStatus;
            }

            public void setVerifyStatus(int verifyStatus) {
                this.verifyStatus = verifyStatus;
            }

            public List<String> getPositionName() {
                return positionName;
            }

            public int getKinds() {
                return kinds;
            }

            public int getPackageTotal() {
                return packageTotal;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            /**
             * The smallest goods form among these beans: goodsImg and total, read-only.
             */
            public static class GoodsListBean {
                private String goodsImg;
                private int total;

                public String getGoodsImg() {
                    return goodsImg;
                }

                public int getTotal() {
                    return total;
                }
            }
        }
    }
}
