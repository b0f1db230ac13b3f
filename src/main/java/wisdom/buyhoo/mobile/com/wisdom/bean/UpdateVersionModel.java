/*
 * Holds an int status, a String msg, an Object total and one DataBean describing an update: code,
 * description, id, log, install flag, URL and version text. Only the nested DataBean implements
 * Serializable, so it can go through Java serialization on its own while the outer model cannot.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.io.Serializable;

public class UpdateVersionModel {

    /**
     * Null until setData is called, so callers reading update fields must check it first.
     */
    private DataBean data;
    private String msg;
    private int status;
    private Object total;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getTotal() {
        return total;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    /**
     * Every field is a String or an int, both serializable, so writing a DataBean with
     * ObjectOutputStream covers all of its fields.
     */
    public static class DataBean implements Serializable {

        private int code;
        private String update_des;
        private String update_id;
        private String update_log;
        /**
         * update_install reads 0 until set. update_version is text, so comparing versions needs
         * parsing rather than String order, where "10" sorts before "9".
         */
        private int update_install;
        private String update_url;
        private String update_version;

        public int getUpdate_install() {
            return update_install;
        }

        public void setUpdate_install(int update_install) {
            this.update_install = update_install;
        }

        public String getUpdate_url() {
            return update_url;
        }

        public void setUpdate_url(String update_url) {
            this.update_url = update_url;
        }

        public String getUpdate_version() {
            return update_version;
        }

        public void setUpdate_version(String update_version) {
            this.update_version = update_version;
        }

        public String getUpdate_id() {
            return update_id;
        }

        public void setUpdate_id(String update_id) {
            this.update_id = update_id;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getUpdate_des() {
            return update_des;
        }

        public void setUpdate_des(String update_des) {
            this.update_des = update_des;
        }

        public String getUpdate_log() {
            return update_log;
        }

        public void setUpdate_log(String update_log) {
            this.update_log = update_log;
        }
    }
}
