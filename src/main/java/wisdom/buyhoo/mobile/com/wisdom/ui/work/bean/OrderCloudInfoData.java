/*
 * Holds one order as plain data: its code, totals, delivery fee, remarks, recipient name, address
 * and phone, status, and a list of depots. Each depot in turn holds a list of goods lines. The
 * methods only store and return fields, and the field names match the snake_case keys in the
 * sample comments. The outer class and both nested classes implement Serializable so the whole
 * tree can be written out together.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.bean;

import java.io.Serializable;
import java.util.List;

public class OrderCloudInfoData implements Serializable {

    /**
     * order_code : 201806131822062QD2O
     * delivery_fee : 2.5
     * order_remarks : 清晨的韩式阿
     * num_all : 63.0
     * order_money : 587.9
     * create_date : 2018-06-13 18:23:34
     * customer_code : 1234
     * depot_list : [{"depot_name":"商品展示","goods_count":37,"goods_list":[{"goods_name":"进口龙眼","fact_price":14.5,"goods_unit":"箱","spec_name":"重量约15kg一箱","goods_count":1}]}]
     */

    private String order_code;
    /**
     * Primitive numeric fields start at 0.0 (or 0 for order_status), so a key missing from the
     * source reads back as zero, not as absent.
     */
    private double delivery_fee;
    /**
     * String fields stay null until set, and nothing here substitutes an empty value.
     */
    private String order_remarks;
    private String collect_name;
    private String collect_address;
    /**
     * Stored as a double, as in the sample 63.0, so counts are not limited to whole numbers.
     */
    private double num_all;
    /**
     * Nothing in the class computes this total from the goods lines or the delivery fee. It
     * returns whatever was set.
     */
    private double order_money;
    private String create_date;
    private String customer_code;
    private String collect_phone;
    /**
     * Null until set. Callers must check it before iterating, since the getter returns the stored
     * reference as is.
     */
    private List<DepotListBean> depot_list;
    /**
     * The sample comment has no matching key, so this stays 0 unless a value is set.
     */
    private int order_status;

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public double getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(double delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public String getOrder_remarks() {
        return order_remarks;
    }

    public void setOrder_remarks(String order_remarks) {
        this.order_remarks = order_remarks;
    }

    public String getCollect_name() {
        return collect_name;
    }

    public void setCollect_name(String collect_name) {
        this.collect_name = collect_name;
    }

    public String getCollect_address() {
        return collect_address;
    }

    public void setCollect_address(String collect_address) {
        this.collect_address = collect_address;
    }

    public double getNum_all() {
        return num_all;
    }

    public void setNum_all(double num_all) {
        this.num_all = num_all;
    }

    public double getOrder_money() {
        return order_money;
    }

    public void setOrder_money(double order_money) {
        this.order_money = order_money;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }

    public String getCollect_phone() {
        return collect_phone;
    }

    public void setCollect_phone(String collect_phone) {
        this.collect_phone = collect_phone;
    }

    public List<DepotListBean> getDepot_list() {
        return depot_list;
    }

    public void setDepot_list(List<DepotListBean> depot_list) {
        this.depot_list = depot_list;
    }

    /**
     * Static nested and Serializable. It can be created without an outer instance, and an order
     * that holds a list of these can serialize without a NotSerializableException.
     */
    public static class DepotListBean implements Serializable {
        /**
         * depot_name : 商品展示
         * goods_count : 37.0
         * goods_list : [{"goods_name":"进口龙眼","fact_price":14.5,"goods_unit":"箱","spec_name":"重量约15kg一箱","goods_count":1}]
         */

        private String depot_name;
        /**
         * A depot-level count kept separately from goods_list. Nothing here checks that it equals
         * the sum of the goods lines' counts.
         */
        private double goods_count;
        /**
         * May be null or empty. Each element is one goods line within this depot.
         */
        private List<GoodsListBean> goods_list;

        public String getDepot_name() {
            return depot_name;
        }

        public void setDepot_name(String depot_name) {
            this.depot_name = depot_name;
        }

        public double getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(double goods_count) {
            this.goods_count = goods_count;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * One goods line. fact_price and goods_count are stored independently, and nothing here
         * multiplies them into a line total.
         */
        public static class GoodsListBean implements Serializable {
            /**
             * goods_name : 进口龙眼
             * fact_price : 14.5
             * goods_unit : 箱
             * spec_name : 重量约15kg一箱
             * goods_count : 1.0
             */

            private String goods_name;
            private double fact_price;
            private String goods_unit;
            private String spec_name;
            /**
             * Kept as a double, matching the 1.0 in the sample, so fractional quantities are
             * allowed.
             */
            private double goods_count;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public double getFact_price() {
                return fact_price;
            }

            public void setFact_price(double fact_price) {
                this.fact_price = fact_price;
            }

            public String getGoods_unit() {
                return goods_unit;
            }

            public void setGoods_unit(String goods_unit) {
                this.goods_unit = goods_unit;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public void setSpec_name(String spec_name) {
                this.spec_name = spec_name;
            }

            public double getGoods_count() {
                return goods_count;
            }

            public void setGoods_count(double goods_count) {
                this.goods_count = goods_count;
            }
        }
    }
}
