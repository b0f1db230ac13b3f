/*
 * Wraps one page of a goods list: a status, a message and rows. Each row gives an id, name, image,
 * two price strings, monthly sales and stock counts as ints, and a goods_ground string. Only
 * goods_ground can be changed after mapping, so a row can be updated in place without reloading
 * the page.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * One page of goods (rows).
 */
public class GoodListBean {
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
        private String goods_id;
        private String goods_name;
        private String goods_img;
        private String supply_price;
        private String wholesale_price;
        /**
         * Both counts are primitive ints and read 0 when the reply leaves them out.
         */
        private int moon_sale_count;
        private int good_count;
        private String goods_ground;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getSupply_price() {
            return supply_price;
        }

        public String getWholesale_price() {
            return wholesale_price;
        }

        public int getMoon_sale_count() {
            return moon_sale_count;
        }

        public int getGood_count() {
            return good_count;
        }

        public String getGoods_ground() {
            return goods_ground;
        }

        /**
         * Changes only this row object, and nothing here passes the change on.
         */
        public void setGoods_ground(String goods_ground) {
            this.goods_ground = goods_ground;
        }
    }
}
