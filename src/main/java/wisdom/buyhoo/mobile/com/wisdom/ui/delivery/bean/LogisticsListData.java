/*
 * Wraps status, msg and data, where data is a page of runs, each with its code, int status,
 * date-time string, staff name and order and customer counts; Gson fills it and only getters
 * exist.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean;

import java.util.List;

/**
 * A page of delivery runs (getOrderLogisticsList).
 */
public class LogisticsListData {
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
         * Null when the reply has no logisticsList.
         */
        private List<LogisticsListBean> logisticsList;

        public List<LogisticsListBean> getLogisticsList() {
            return logisticsList;
        }

        public static class LogisticsListBean {
            private String logisticsCode;
            private int logisticsStatus;
            /**
             * logisticsDatetime is a string, not a parsed date, so ordering or formatting it is
             * left to the reader.
             */
            private String logisticsDatetime;
            private String stafferName;
            /**
             * Counts read as 0 when absent.
             */
            private int orderCount;
            private int customerCount;

            public String getLogisticsCode() {
                return logisticsCode;
            }

            public int getLogisticsStatus() {
                return logisticsStatus;
            }

            public String getLogisticsDatetime() {
                return logisticsDatetime;
            }

            public String getStafferName() {
                return stafferName;
            }

            public int getOrderCount() {
                return orderCount;
            }

            public int getCustomerCount() {
                return customerCount;
            }
        }
    }
}
