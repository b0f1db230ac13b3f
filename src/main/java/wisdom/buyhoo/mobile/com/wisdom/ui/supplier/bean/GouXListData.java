/*
 * Holds one page of purchase-sale bills for a list, each RowsBean carrying the customer name, bill
 * number, time, category count, status and a short goods preview.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean;

import java.util.List;

/**
 * 购销单列表（分页）
 */
public class GouXListData {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * List row for one bill; unlike GouXInfoData it has the bill id but no totals, no payment and
     * no customer object.
     */
    public static class RowsBean {
        private int id;
        private String customerName;
        private String billNo;
        private String createTime;
        private int categoryCount;
        private int status;
        private String statusName;
        private List<BillDetailListBean> billDetailList;

        public int getId() {
            return id;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getBillNo() {
            return billNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCategoryCount() {
            return categoryCount;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public List<BillDetailListBean> getBillDetailList() {
            return billDetailList;
        }

        /**
         * Only the picture and name of each goods item, without quantities or prices.
         */
        public static class BillDetailListBean {
            private String goodsImageUrl;
            private String goodsName;

            public String getGoodsImageUrl() {
                return goodsImageUrl;
            }

            public String getGoodsName() {
                return goodsName;
            }
        }
    }
}
