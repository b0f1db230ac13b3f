/*
 * Wraps status, msg and data; data pairs a logisticsCode with a list of shops, each with code,
 * name, address, coordinates and counts. Gson fills it and the bean has getters only. It shares
 * its simple name with the basket ShopListData, so the import decides which one a class gets.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean;

import java.util.List;

/**
 * The shops waiting for delivery and the current run code (getDeliveryShopList).
 */
public class ShopListData {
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
         * Null when the reply omits it, while the shop list may still be present.
         */
        private String logisticsCode;
        private List<ShopListBean> shopList;

        public String getLogisticsCode() {
            return logisticsCode;
        }

        public List<ShopListBean> getShopList() {
            return shopList;
        }

        public static class ShopListBean {
            private String customerCode;
            private String collectName;
            private String collectAddress;
            /**
             * Coordinates read as 0.0 when missing.
             */
            private double shopLatitude;
            private double shopLongitude;
            /**
             * kinds and packageTotal are int counts, 0 when absent.
             */
            private int kinds;
            private int packageTotal;

            public String getCustomerCode() {
                return customerCode;
            }

            public String getCollectName() {
                return collectName;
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

            public int getKinds() {
                return kinds;
            }

            public int getPackageTotal() {
                return packageTotal;
            }
        }
    }
}
