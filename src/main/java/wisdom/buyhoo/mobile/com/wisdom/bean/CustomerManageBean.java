/*
 * Wraps a customer list reply: a status, a message and rows summarising each customer. A row gives
 * the company name, id, phone, creation date, responsible staff name, address and position. Every
 * value is a string, and none can be changed after mapping.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * Customers (rows).
 */
public class CustomerManageBean {
    private int status;
    private String msg;
    private List<RowsBean> rows;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String com_name;
        /**
         * customer_id is text, so compare ids with equals.
         */
        private String customer_id;
        private String customer_phone;
        private String create_date;
        private String staffer_name;
        private String detail_location;
        /**
         * Latitude is declared before longitude here, while CustomDetailBean declares them the
         * other way round. Declaration order has no effect on mapping, so always read them by
         * name.
         */
        private String latitude;
        private String longitude;

        public String getCom_name() {
            return com_name;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public String getCustomer_phone() {
            return customer_phone;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getStaffer_name() {
            return staffer_name;
        }

        public String getDetail_location() {
            return detail_location;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
