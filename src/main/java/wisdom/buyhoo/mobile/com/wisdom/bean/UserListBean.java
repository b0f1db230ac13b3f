/*
 * Holds a status, a message and the staff list, each entry a display name and an id.
 * DeliveryFragment shows the names in a picker and keeps the id of the one chosen, matching them
 * by name.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * Staff of the company.
 */
public class UserListBean {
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
        private String staffer_name;
        private String staffer_id;

        public String getStaffer_name() {
            return staffer_name;
        }

        public String getStaffer_id() {
            return staffer_id;
        }
    }
}
