/*
 * Wraps a two-level category tree. Each top category has a name, a long id and a list of
 * subcategories, and each subcategory holds the same name and id pair.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * Goods categories with their subcategories.
 */
public class FenLeiBean {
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
        private String goodsclass_name;
        /**
         * Ids are primitive longs and read 0 when the key is absent, so a lookup keyed on id
         * cannot tell a missing id from 0.
         */
        private long goodsclass_id;
        /**
         * Null, not empty, when a category's reply has no twoGoodClass key, so check before
         * iterating.
         */
        private List<TwoGoodClassBean> twoGoodClass;

        public String getGoodsclass_name() {
            return goodsclass_name;
        }

        public long getGoodsclass_id() {
            return goodsclass_id;
        }

        public List<TwoGoodClassBean> getTwoGoodClass() {
            return twoGoodClass;
        }

        public static class TwoGoodClassBean {
            private String goodsclass_name;
            private long goodsclass_id;

            public String getGoodsclass_name() {
                return goodsclass_name;
            }

            public long getGoodsclass_id() {
                return goodsclass_id;
            }
        }
    }
}
