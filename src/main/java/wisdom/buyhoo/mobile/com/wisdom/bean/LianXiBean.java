/*
 * Holds a list of contact entries, each with a name, a phone and a mainContast value, all Strings.
 * Unlike the other response beans here, it has only a data list, with no status or msg field.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

public class LianXiBean {


    private List<DataBean> data ;


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean
    {

        private String contast_name;
        private String contast_phone;
        /**
         * Stored as a String, not a boolean, so any test on it is a string comparison. It is null
         * when never set.
         */
        private String mainContast;


        public String getContast_phone() {
            return contast_phone;
        }

        public void setContast_phone(String contast_phone) {
            this.contast_phone = contast_phone;
        }

        public String getContast_name() {
            return contast_name;
        }

        public void setContast_name(String contast_name) {
            this.contast_name = contast_name;
        }

        public String getMainContast() {
            return mainContast;
        }

        public void setMainContast(String mainContast) {
            this.mainContast = mainContast;
        }
    }
}
