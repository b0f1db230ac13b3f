/*
 * Holds a list of picked goods lines. Each line carries an id, a name, unit and spec text, and
 * count and money values, all kept as strings. The class has no constructor and no setters for the
 * list, so its fields are filled only by reflective mapping. After that, screens read the lines
 * through getters. Only the count and the total can be changed later, which lets a screen adjust a
 * line in place.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * Goods picked for an order (GoodListActivity result); counts and money are numeric strings.
 */
public class AddGoodsListBean {
    /**
     * Never assigned in this class, so it stays null unless a mapper fills it; check before
     * iterating.
     */
    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public static class GoodsBean {
        private String good_id;
        private String goods_name;
        private String good_unit;
        private String good_spec;
        private String spec_name;
        private String goods_count;
        private String goods_money;
        private String goods_allmoney;

        public String getGood_id() {
            return good_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGood_unit() {
            return good_unit;
        }

        public String getGood_spec() {
            return good_spec;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public String getGoods_count() {
            return goods_count;
        }

        /**
         * Changes the count alone. Nothing here updates goods_allmoney, so setting the count to
         * "3" leaves the old total as it was until setGoods_allmoney is called too.
         */
        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public String getGoods_money() {
            return goods_money;
        }

        public String getGoods_allmoney() {
            return goods_allmoney;
        }

        public void setGoods_allmoney(String goods_allmoney) {
            this.goods_allmoney = goods_allmoney;
        }
    }
}
