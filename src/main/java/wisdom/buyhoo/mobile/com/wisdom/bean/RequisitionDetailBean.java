/*
 * Holds an int status, a String msg and a DataBean carrying alloration header fields (code,
 * remarks, people, warehouses, state, date) plus a list of GoodListBean lines. Each GoodListBean
 * line has barcode, name, unit and spec text with a good_count and a stock_count. The top-level
 * setters return this for chaining, while most DataBean setters and all GoodListBean setters
 * return void. No method checks or converts values: numbers default to 0 and references to null
 * until set.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

public class RequisitionDetailBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    /**
     * Returns this, so new RequisitionDetailBean().setStatus(1).setMsg("m").setData(d) works as
     * one expression.
     */
    public RequisitionDetailBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public RequisitionDetailBean setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public DataBean getData() {
        return data;
    }

    public RequisitionDetailBean setData(DataBean data) {
        this.data = data;
        return this;
    }

    public static class DataBean {
        /**
         * create_time is a String kept apart from alloration_date, which is a long; neither is
         * derived from the other.
         */
        private String create_time;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        private String alloration_code; // 订单Code
        private String alloration_remarks; // 备注
        private String alloration_ren; // 调拨人
        /**
         * A long here, while RequisitionListBean.DataBean keeps alloration_date as a String, so
         * moving a value between them needs explicit conversion; unset reads 0.
         */
        private long alloration_date; // 调拨日期
        private String depot_in_name; // 调入仓库
        private String staffer_name; // 车主

        /**
         * depot_out (an int id) and depot_out_name are set independently, so both must be set for
         * them to agree; the incoming warehouse has only a name field here.
         */
        private int depot_out; // 调出仓库ID
        private String depot_out_name; // 调出仓库

        /**
         * An int with no range check; an unset bean reads 0, so 0 and missing cannot be told
         * apart.
         */
        private int alloration_state; // 订单状态

        private String company_code;

        private String create_name;

        public String getCreate_name() {
            return create_name;
        }

        public void setCreate_name(String create_name) {
            this.create_name = create_name;
        }

        private String assign_ren;   //调度人
        /**
         * An int, so an unset value reads 0, the same as an id of 0.
         */
        private int target_id;   //调度人id
        /**
         * GoodListBean has its own alloration_id field, and nothing keeps a line's value equal to
         * this one.
         */
        private String alloration_id;

        /**
         * Null until setGoodList is called; stored and returned by reference, so adding or
         * removing lines through getGoodList changes this bean.
         */
        private List<GoodListBean> goodList;

        public List<GoodListBean> getGoodList() {
            return goodList;
        }

        /**
         * The only DataBean setter that returns this, so it can open a chain such as new
         * DataBean().setGoodList(lines).setStaffer_name("n"), and nothing can follow a void
         * setter.
         */
        public DataBean setGoodList(List<GoodListBean> goodList) {
            this.goodList = goodList;
            return this;
        }

        public long getAlloration_date() {
            return alloration_date;
        }

        public void setAlloration_date(long alloration_date) {
            this.alloration_date = alloration_date;
        }

        public String getAlloration_ren() {
            return alloration_ren;
        }

        public void setAlloration_ren(String alloration_ren) {
            this.alloration_ren = alloration_ren;
        }

        public String getAlloration_code() {
            return alloration_code;
        }

        public void setAlloration_code(String alloration_code) {
            this.alloration_code = alloration_code;
        }

        public int getDepot_out() {
            return depot_out;
        }

        public void setDepot_out(int depot_out) {
            this.depot_out = depot_out;
        }

        public int getAlloration_state() {
            return alloration_state;
        }

        public void setAlloration_state(int alloration_state) {
            this.alloration_state = alloration_state;
        }

        public String getAlloration_remarks() {
            return alloration_remarks;
        }

        public void setAlloration_remarks(String alloration_remarks) {
            this.alloration_remarks = alloration_remarks;
        }

        public int getTarget_id() {
            return target_id;
        }

        public void setTarget_id(int target_id) {
            this.target_id = target_id;
        }

        public String getAlloration_id() {
            return alloration_id;
        }

        public void setAlloration_id(String alloration_id) {
            this.alloration_id = alloration_id;
        }

        public String getAssign_ren() {
            return assign_ren;
        }

        public void setAssign_ren(String assign_ren) {
            this.assign_ren = assign_ren;
        }

        public String getDepot_in_name() {
            return depot_in_name;
        }

        public void setDepot_in_name(String depot_in_name) {
            this.depot_in_name = depot_in_name;
        }

        public String getStaffer_name() {
            return staffer_name;
        }

        public void setStaffer_name(String staffer_name) {
            this.staffer_name = staffer_name;
        }

        public String getDepot_out_name() {
            return depot_out_name;
        }

        public void setDepot_out_name(String depot_out_name) {
            this.depot_out_name = depot_out_name;
        }

        public String getCompany_code() {
            return company_code;
        }

        public void setCompany_code(String company_code) {
            this.company_code = company_code;
        }

        /**
         * Static nested two levels deep, named as RequisitionDetailBean.DataBean.GoodListBean,
         * with one instance per goods line.
         */
        public static class GoodListBean {

            private int id;
            private String goods_barcode; // 条形码
            private String good_id; // 商品ID
            /**
             * good_count and stock_count are separate ints: setting one never changes the other,
             * so a line with good_count 5 and no stock_count set reports 5 and 0.
             */
            private int good_count; // 调拨数量
            private String alloration_id; // 调拨任务ID
            private String good_unit; // 商品包装单位
            private String goods_name; // 商品名字
            /**
             * good_spec, good_unit and spec_name are free Strings; nothing converts between units
             * or checks them against each other.
             */
            private String good_spec; // 大包装单位
            private String spec_name; // 规格计量描述
            private String company_code; // 企业码

            private int stock_count; //实际出库数量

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

            public String getGood_unit() {
                return good_unit;
            }

            public void setGood_unit(String good_unit) {
                this.good_unit = good_unit;
            }

            public String getGoods_barcode() {
                return goods_barcode;
            }

            public void setGoods_barcode(String goods_barcode) {
                this.goods_barcode = goods_barcode;
            }

            public int getStock_count() {
                return stock_count;
            }

            public void setStock_count(int stock_count) {
                this.stock_count = stock_count;
            }

            public String getGood_spec() {
                return good_spec;
            }

            public void setGood_spec(String good_spec) {
                this.good_spec = good_spec;
            }

            public String getCompany_code() {
                return company_code;
            }

            public void setCompany_code(String company_code) {
                this.company_code = company_code;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getGood_id() {
                return good_id;
            }

            public void setGood_id(String good_id) {
                this.good_id = good_id;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public void setSpec_name(String spec_name) {
                this.spec_name = spec_name;
            }

            public String getAlloration_id() {
                return alloration_id;
            }

            public void setAlloration_id(String alloration_id) {
                this.alloration_id = alloration_id;
            }
        }
    }
}
