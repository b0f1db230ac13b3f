/*
 * Holds one parsed response of the restock order history: a status and a message, then data whose
 * list gives each past order its id, code, total amount, statistics time and goods, and each goods
 * entry has a picture and a name. Only getters are shown, and each returns the held object itself,
 * so a list that a caller changes is changed here too.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.bean;

import java.util.List;

/**
 * A page of past restock orders (getRestockingOrderHistory).
 */
public class RestockingOrderData {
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
        private List<ReplenishmentListBean> replenishmentList;

        /**
         * Null when the field was never set, so callers must check it before looping.
         */
        public List<ReplenishmentListBean> getReplenishmentList() {
            return replenishmentList;
        }

        public static class ReplenishmentListBean {
            private String purchaseId;
            private String purchaseCode;
            private double totalAmount;
            private String statisticsTime;
            private List<GoodsListBean> goodsList;

            public String getPurchaseId() {
                return purchaseId;
            }

            public String getPurchaseCode() {
                return purchaseCode;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public String getStatisticsTime() {
                return statisticsTime;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public static class GoodsListBean {
                private String goodsImg;
                private String goodsName;

                public String getGoodsImg() {
                    return goodsImg;
                }

                public String getGoodsName() {
                    return goodsName;
                }
            }
        }
    }
}
