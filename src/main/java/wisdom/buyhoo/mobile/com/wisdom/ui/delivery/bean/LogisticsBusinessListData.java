/*
 * Wraps the reply in status, msg and data, with data holding one shop: its contact and address,
 * positions, counts, coordinates, delivery status and goods lines. Gson fills every field; the
 * bean has getters only, so nothing is changed after parsing.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean;

import java.util.List;

/**
 * One shop of a delivery run with its goods lines (getDeliveryShop / getDeliveryVerifyInfo).
 */
public class LogisticsBusinessListData {
    private int status;
    private String msg;
    /**
     * data is null when the reply carries none, so callers check it before use.
     */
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
        private String collectName;
        private String collectPhone;
        private String collectAddress;
        /**
         * positionName is a list of strings, null when absent.
         */
        private List<String> positionName;
        /**
         * kinds and packageTotal are plain int counts from the reply.
         */
        private int kinds;
        private int packageTotal;
        /**
         * Coordinates are doubles that read as 0.0 when missing, which is itself a valid point, so
         * a missing location looks like a real one.
         */
        private double shopLatitude;
        private double shopLongitude;
        private int deliveryStatus;
        private List<GoodsListBean> goodsList;

        public String getCollectName() {
            return collectName;
        }

        public String getCollectPhone() {
            return collectPhone;
        }

        public String getCollectAddress() {
            return collectAddress;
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

        public double getShopLatitude() {
            return shopLatitude;
        }

        public double getShopLongitude() {
            return shopLongitude;
        }

        public int getDeliveryStatus() {
            return deliveryStatus;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public static class GoodsListBean {
            private String goodsId;
            private String goodsImg;
            private String goodsName;
            private String specName;
            private int total;
            /**
             * total and finish come separately from the server; the bean does not check one
             * against the other.
             */
            private int finish;

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getSpecName() {
                return specName;
            }

            public int getTotal() {
                return total;
            }

            public int getFinish() {
                return finish;
            }
        }
    }
}
