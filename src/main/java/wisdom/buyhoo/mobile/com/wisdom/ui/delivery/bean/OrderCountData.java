package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean;

import java.util.List;

/**
 * Pending order count, or the logistics code of a run just started (getDeliveryStatistics / getDeliveryStart).
 */
public class OrderCountData {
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
        private int orderCount;
        private String logisticsCode;

        public int getOrderCount() {
            return orderCount;
        }

        public String getLogisticsCode() {
            return logisticsCode;
        }
    }
}
