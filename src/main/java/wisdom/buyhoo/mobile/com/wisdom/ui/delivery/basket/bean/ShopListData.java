/*
 * Read-only Gson bean for a list of shops, each with shopUnique, name and detailed address; it
 * shares its simple name with the delivery bean ShopListData, so the import decides which one is
 * used.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.bean;

import java.util.List;

/**
 * A page of shops to pick for crate recovery (getBasketShop).
 */
public class ShopListData {
    private List<ShopListBean> shopList;

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public static class ShopListBean {
        private String shopUnique;
        private String shopName;
        private String shopAddressDetail;

        public String getShopUnique() {
            return shopUnique;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopAddressDetail() {
            return shopAddressDetail;
        }
    }
}
