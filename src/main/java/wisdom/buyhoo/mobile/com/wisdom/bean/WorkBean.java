/*
 * Holds a status, a message and a two-level menu. Each row is a titled group, and each group holds
 * modules with an id, a title and an icon. The inner DataBean is WorkBean.RowsBean.DataBean, a
 * different class from the same-named classes of the other beans.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * The work menu: groups (rows) of modules; module_id picks the screen.
 */
public class WorkBean {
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
        private String title;
        private List<DataBean> data;

        public String getTitle() {
            return title;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * A string, so choosing a screen compares text, not numbers.
             */
            private String module_id;
            private String title;
            private String icon;

            public String getModule_id() {
                return module_id;
            }

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
