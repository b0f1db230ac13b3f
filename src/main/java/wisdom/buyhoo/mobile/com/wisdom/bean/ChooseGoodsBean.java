/*
 * Holds the goods a user can pick from, inside a status, message and data envelope, together with
 * picking state kept on each item. Each DataBean mixes received goods fields (id, name,
 * wholesale_price, unit, is_spec, spec_list) with local state: showChild, ischecked, mygoods_count
 * and allprice. Each SpecListBean likewise adds checked_count and all_price. The setters for the
 * local-state fields, and for several spec fields, return the bean so calls can chain, while the
 * rest return void. No method computes totals, so code that changes a count must also update the
 * matching price.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

public class ChooseGoodsBean {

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

    public static class DataBean {

        private int good_count;
        private String goods_id;
        private String goods_name;
        private double wholesale_price;
        private String goodsunit_name;
        private int is_spec;
        /**
         * Null until setSpec_list is called. getSpec_list returns the stored list itself, so a
         * checked_count or all_price set on an element stays attached to this item.
         */
        private List<SpecListBean> spec_list;
        private boolean showChild;
        /**
         * A boxed Boolean that starts as false. setIschecked(null) still stores null, and unboxing
         * that in an if or with ! throws NullPointerException.
         */
        private Boolean ischecked=false;//是否被选中
        private int mygoods_count=0;//选中数量
        /**
         * Nothing derives this value. setMygoods_count leaves allprice unchanged, so both must be
         * set together to stay consistent.
         */
        private double allprice=0;//选中产品的总价
        public boolean isShowChild() {
            return showChild;
        }

        public void setShowChild(boolean showChild) {
            this.showChild = showChild;
        }
        public double getAllprice() {
            return allprice;
        }

        /**
         * Returns this, as setMygoods_count and setIschecked also do, so selection updates can be
         * chained: item.setIschecked(true).setMygoods_count(2).setAllprice(total).
         */
        public DataBean setAllprice(double allprice) {
            this.allprice = allprice;
            return this;
        }
        public int getMygoods_count() {
            return mygoods_count;
        }

        public DataBean setMygoods_count(int mygoods_count) {
            this.mygoods_count = mygoods_count;
            return this;
        }
        public Boolean getIschecked() {
            return ischecked;
        }

        public DataBean setIschecked(Boolean ischecked) {
            this.ischecked = ischecked;
            return this;
        }



        public int getGood_count() {
            return good_count;
        }

        public void setGood_count(int good_count) {
            this.good_count = good_count;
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

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoodsunit_name() {
            return goodsunit_name;
        }

        public void setGoodsunit_name(String goodsunit_name) {
            this.goodsunit_name = goodsunit_name;
        }

        public int getIs_spec() {
            return is_spec;
        }

        public void setIs_spec(int is_spec) {
            this.is_spec = is_spec;
        }

        public List<SpecListBean> getSpec_list() {
            return spec_list;
        }

        public void setSpec_list(List<SpecListBean> spec_list) {
            this.spec_list = spec_list;
        }

        /**
         * One spec of an item. good_count and goods_count are separate fields whose names differ
         * by one letter, so take care to call the intended getter.
         */
        public static class SpecListBean {

            private String spec_name;
            private int goods_count;
            private int good_count;
            private int good_spec;
            private int checked_count;//每一项属性ll选择的数量
            private double all_price;//每一项属性ll选择的总价
            public int getGood_count() {
                return good_count;
            }

            /**
             * Fluent, like setAll_price, setGood_spec and setChecked_count. setSpec_name and
             * setGoods_count return void, so a chain has to end at either of them.
             */
            public SpecListBean setGood_count(int good_count) {
                this.good_count = good_count;
                return this;

            }
            public double getAll_price() {
                return all_price;
            }

            public SpecListBean setAll_price(double all_price) {
                this.all_price = all_price;
                return this;
            }
            public int getGood_spec() {
                return good_spec;
            }

            public SpecListBean setGood_spec(int good_spec) {
                this.good_spec = good_spec;
                return this;
            }
            public int getChecked_count() {
                return checked_count;
            }

            public SpecListBean setChecked_count(int checked_count) {
                this.checked_count = checked_count;
                return this;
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
        }
    }
}
