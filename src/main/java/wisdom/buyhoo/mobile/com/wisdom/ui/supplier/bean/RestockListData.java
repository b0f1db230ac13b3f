/*
 * Holds one page of restock bills; each RowsBean carries its customer as CustomData, its time,
 * remark and status, and its goods lines as GoodsData.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean;

import java.util.List;

/**
 * 补货单列表（分页）
 */
public class RestockListData {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int id;
        /**
         * The full customer record, the same type as the customer list rows.
         */
        private CustomData customInfo;
        private String createTime;
        private String remark;
        private int status;//0:未查看 1:已查看 2:已完成
        /**
         * A double here, unlike the int categoryCount of the bill types.
         */
        private double categoryCount;
        private List<GoodsData> detailList;

        public int getId() {
            return id;
        }

        public CustomData getCustomInfo() {
            return customInfo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public double getCategoryCount() {
            return categoryCount;
        }

        public List<GoodsData> getDetailList() {
            return detailList;
        }
    }
}
