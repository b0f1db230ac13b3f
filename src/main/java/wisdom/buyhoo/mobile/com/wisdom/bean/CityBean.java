/*
 * Wraps a region's area list reply: a status, a message and entries that pair an area text with
 * its area number.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * Areas of a region.
 */
public class CityBean {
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
        private String area_dict_content;
        /**
         * Both area values are strings and nothing here parses them, so a caller that needs a
         * number must parse area_dict_num itself.
         */
        private String area_dict_num;

        public String getArea_dict_content() {
            return area_dict_content;
        }

        public String getArea_dict_num() {
            return area_dict_num;
        }
    }
}
