/*
 * Wraps an order's goods reply: a status, a message and lines that give name, spec, an int count
 * and a double price.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * Goods of an order.
 */
public class GoodsBean {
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
        private String goods_name;
        private String spec_name;
        /**
         * Unlike the other goods-line beans, count and price are numeric here. A line total can be
         * computed without parsing; for example, 3 at 2.5 gives 7.5.
         */
        private int goods_count;
        private double fact_price;

        public String getGoods_name() {
            return goods_name;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public int getGoods_count() {
            return goods_count;
        }

        public double getFact_price() {
            return fact_price;
        }
    }
}
