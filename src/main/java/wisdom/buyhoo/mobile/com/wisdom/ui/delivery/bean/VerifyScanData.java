/*
 * Unlike the other delivery beans, data is a list: one scan can return several packages, and
 * ScanVouchingActivity prepends the whole list.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean;

import java.util.List;

/**
 * Packages verified by one QR scan (getDeliveryScan).
 */
public class VerifyScanData {
    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * packageCode is what ScanVouchingActivity compares with lastCode and sends back to
         * withdraw a package.
         */
        private String packageCode;
        private String collectName;
        private String goodsName;
        /**
         * merge, currentPackage and packageTotal are read-only; they default to false and 0 when
         * absent.
         */
        private boolean merge;
        private int currentPackage;
        private int packageTotal;

        public String getPackageCode() {
            return packageCode;
        }

        public String getCollectName() {
            return collectName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public boolean isMerge() {
            return merge;
        }

        public int getCurrentPackage() {
            return currentPackage;
        }

        public int getPackageTotal() {
            return packageTotal;
        }
    }
}
