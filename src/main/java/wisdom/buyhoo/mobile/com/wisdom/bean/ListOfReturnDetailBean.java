/*
 * Wraps a return-order detail reply: a status, a message and one data object. The object holds the
 * customer name, a remarks string and the returned goods lines, each with name, spec, count and
 * price as strings.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * A return order and its goods.
 */
public class ListOfReturnDetailBean {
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
        private String customer_name;
        private String remarks;
        /**
         * Null when the reply leaves the key out. It is an empty list only when the reply sends
         * one.
         */
        private List<GoodsDetailBean> goodsDetail;

        public String getCustomer_name() {
            return customer_name;
        }

        public String getRemarks() {
            return remarks;
        }

        public List<GoodsDetailBean> getGoodsDetail() {
            return goodsDetail;
        }

        public static class GoodsDetailBean {
            private String goods_name;
            private String spec_name;
            private String goods_count;
            /**
             * The price is goods_price here, not fact_price as in the order-detail lines. Code
             * written against those beans cannot read it through the same getter name.
             */
            private String goods_price;

            public String getGoods_name() {
                return goods_name;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public String getGoods_count() {
                return goods_count;
            }

            public String getGoods_price() {
                return goods_price;
            }
        }
    }
}
