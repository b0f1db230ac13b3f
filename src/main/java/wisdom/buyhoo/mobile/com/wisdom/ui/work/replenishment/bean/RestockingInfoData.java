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

    /** The goods line of the restock list, with the shops that ordered it and its pictures. */
    public static class DataBean extends RestockingListData.DataBean.ClassListBean.ChildClassListBean.GoodsListBean {
        private List<ShopListBean> shopList;
        private List<String> purchaseImgList;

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
