/*
 * Carries a status, a message and a list of shops, each with name, phone, address, coordinates and
 * a unique key. Latitude and longitude are strings, so map code must parse them before use. The
 * check flag is the only field with a setter, so selection state lives on the row objects
 * themselves.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * Shops near a place; ischecked marks the ones picked.
 */
public class SelectFarBean {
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
        private String shop_name;
        private String shop_phone;
        private String shop_address_detail;
        private String lat;
        private String lng;
        private String shop_unique;
        /**
         * Starts false for each parsed row unless set. setIschecked changes it in place, so the
         * same list can serve as both the display data and the current selection.
         */
        private boolean ischecked;

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public String getShop_address_detail() {
            return shop_address_detail;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getShop_unique() {
            return shop_unique;
        }

        public boolean getIschecked() {
            return ischecked;
        }

        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
        }
    }
}
