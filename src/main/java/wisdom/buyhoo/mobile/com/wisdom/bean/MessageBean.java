/*
 * Wraps a system-message list reply: a status, a message and entries. Each entry holds an id, type
 * code, type text, source code, read flag, content and creation date, all as strings. Only the
 * read flag can change after mapping, which lets a list mark an entry as read locally.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * System messages; read_msg_status "0" unread, "1" read.
 */
public class MessageBean {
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
        private String id;
        private String sysmsg_type;
        /**
         * source_code is kept as plain text, and nothing here parses or checks it.
         */
        private String source_code;
        private String read_msg_status;
        private String sysmsg_type_msg;
        private String sysmsg_content;
        private String create_date;

        public String getId() {
            return id;
        }

        public String getSysmsg_type() {
            return sysmsg_type;
        }

        public String getSource_code() {
            return source_code;
        }

        public String getRead_msg_status() {
            return read_msg_status;
        }

        /**
         * Changes only this entry in memory, and nothing here passes the change on.
         */
        public void setRead_msg_status(String read_msg_status) {
            this.read_msg_status = read_msg_status;
        }

        public String getSysmsg_type_msg() {
            return sysmsg_type_msg;
        }

        public String getSysmsg_content() {
            return sysmsg_content;
        }

        public String getCreate_date() {
            return create_date;
        }
    }
}
