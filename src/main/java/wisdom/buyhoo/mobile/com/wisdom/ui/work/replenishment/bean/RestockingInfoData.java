package wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.bean;

import java.util.List;

/**
 * Restock detail of one goods item (getRestockingGoods).
 */
public class RestockingInfoData {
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
        private String goodsId;
        private String goodsName;
        private String goodsImg;
        private String goodsUnit;
        private int purchaseType;
        private double goodsCount;
        private double actualPurchase;
        private double goodsStock;
        private double advicePurchase;
        private double purchaseTotalPrice;
        private double purchaseUnitPrice;
        private double adviceUnitPrice;
        private double prePurchaseUnitPrice;
        private double preAdviceUnitPrice;
        private List<ShopListBean> shopList;
        private List<String> purchaseImgList;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public int getPurchaseType() {
            return purchaseType;
        }

        public double getGoodsCount() {
            return goodsCount;
        }

        public double getActualPurchase() {
            return actualPurchase;
        }

        public double getGoodsStock() {
            return goodsStock;
        }

        public double getAdvicePurchase() {
            return advicePurchase;
        }

        public double getPurchaseTotalPrice() {
            return purchaseTotalPrice;
        }

        public double getPurchaseUnitPrice() {
            return purchaseUnitPrice;
        }

        public double getAdviceUnitPrice() {
            return adviceUnitPrice;
        }

        public double getPrePurchaseUnitPrice() {
            return prePurchaseUnitPrice;
        }

        public double getPreAdviceUnitPrice() {
            return preAdviceUnitPrice;
        }

        public List<ShopListBean> getShopList() {
            return shopList;
        }

        public List<String> getPurchaseImgList() {
            return purchaseImgList;
        }

        public static class ShopListBean {
            private String collectName;
            private double goodsCount;

            public String getCollectName() {
                return collectName;
            }

            public double getGoodsCount() {
                return goodsCount;
            }
        }
    }
}
