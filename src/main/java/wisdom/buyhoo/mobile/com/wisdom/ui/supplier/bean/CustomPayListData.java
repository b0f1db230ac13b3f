/*
 * Holds one page of a customer's repayment records, each a RowsBean with payer, time, status and
 * amount.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean;

import java.util.List;

/**
 * 客户还款记录（分页）
 */
public class CustomPayListData {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One repayment; payDatetime is kept as a string, so nothing here parses or checks the date.
     */
    public static class RowsBean {
        private int id;
        private String payUser;
        private String payDatetime;
        /**
         * The numeric status comes with statusName, its display text; nothing in this class ties
         * the two together.
         */
        private int status;
        private String statusName;
        private double totalMoney;
        private String payRemark;

        public int getId() {
            return id;
        }

        public String getPayUser() {
            return payUser;
        }

        public String getPayDatetime() {
            return payDatetime;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public String getPayRemark() {
            return payRemark;
        }
    }
}
