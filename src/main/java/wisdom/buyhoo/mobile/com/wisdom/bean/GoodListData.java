/*
 * Holds a list of goods inside a status, message and data envelope. Each DataBean carries an id,
 * name, wholesale price, unit, an is_spec int, a check flag, a good_count and a list of
 * SpecListBean specs. The outer class and both nested classes implement Serializable, so the whole
 * graph can be written with Java serialization. This works only if the List instances used are
 * serializable too, as ArrayList is. Getters return stored fields and setters overwrite them, with
 * no other logic.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.io.Serializable;
import java.util.List;

public class GoodListData implements Serializable {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * goods_id is an int here, while ChooseGoodsBean and GoodDetialBean keep goods_id as a String.
     */
    public static class DataBean implements Serializable {

        private int goods_id;
        private int is_spec;
        private String goods_name;
        private double wholesale_price;
        private String goodsunit_name;
        private List<SpecListBean> spec_list;
        /**
         * check and good_count are primitives, so they default to false and 0 and can never be
         * null.
         */
        private boolean check;
        private int good_count;

        public int getGood_count() {
            return good_count;
        }

        public void setGood_count(int good_count) {
            this.good_count = good_count;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getIs_spec() {
            return is_spec;
        }

        public void setIs_spec(int is_spec) {
            this.is_spec = is_spec;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public double getWholesale_price() {
            return wholesale_price;
        }

        public void setWholesale_price(double wholesale_price) {
            this.wholesale_price = wholesale_price;
        }

        public String getGoodsunit_name() {
            return goodsunit_name;
        }

        public void setGoodsunit_name(String goodsunit_name) {
            this.goodsunit_name = goodsunit_name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public List<SpecListBean> getSpec_list() {
            return spec_list;
        }

        public void setSpec_list(List<SpecListBean> spec_list) {
            this.spec_list = spec_list;
        }

        /**
         * Must stay Serializable: otherwise serializing a GoodListData whose spec_list holds
         * entries throws NotSerializableException.
         */
        public static class SpecListBean implements Serializable {

            private String spec_name;
            /**
             * goods_count and good_count are distinct fields whose names differ by one letter, so
             * check which getter a caller needs.
             */
            private int goods_count;
            //商品选择的个数
            private int good_count;
            /**
             * An int that defaults to 0. Within this class it is read and written only through its
             * own accessors.
             */
            private int num;
            //商品蓝选择的 具体规格
            private int good_spec;

            public int getGood_spec() {
                return good_spec;
            }

            public void setGood_spec(int good_spec) {
                this.good_spec = good_spec;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public void setSpec_name(String spec_name) {
                this.spec_name = spec_name;
            }

            public int getGoods_count() {
                return goods_count;
            }

            public void setGoods_count(int goods_count) {
                this.goods_count = goods_count;
            }

            public int getGood_count() {
                return good_count;
            }

            public void setGood_count(int good_count) {
                this.good_count = good_count;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
