/*
 * Holds one order's detail in a status, message and data envelope. The outer class carries the
 * status code and message. DataBean carries the order header: dates, depot, driver, car, company,
 * operator and remark, all as Strings except the int id. GoodsBean carries each goods line listed
 * under that header. There is no logic in any class: every getter returns the stored field and
 * every setter overwrites it, so an object is filled field by field and then read.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

public class CarSaleOrderDetailBean {

    /**
     * A plain int, so it reads 0 when it was never set. A zero status therefore looks the same as
     * a missing one.
     */
    private int status;
    private String msg;
    /**
     * Stays null until setData is called, so a caller chaining getData().getGoods() must handle a
     * null data first or get a NullPointerException.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Order header. The id is the only int identifier. depot_id, oper_id and car_id are Strings,
     * so comparing them with int ids needs a conversion first.
     */
    public static class DataBean {

        private String create_time;
        private String take_status;
        private String remark;
        private String driver_name;
        private String depot_name;
        private String take_date;
        private String take_no;
        private String company_code;
        private String depot_id;
        private String car_code;
        private int id;
        private String oper_id;
        private String car_id;
        /**
         * Null until setGoods is called, and it may also be set to an empty list. Callers that
         * loop over it need to handle both cases.
         */
        private List<GoodsBean> goods;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getTake_status() {
            return take_status;
        }

        public void setTake_status(String take_status) {
            this.take_status = take_status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public String getDepot_name() {
            return depot_name;
        }

        public void setDepot_name(String depot_name) {
            this.depot_name = depot_name;
        }

        public String getTake_date() {
            return take_date;
        }

        public void setTake_date(String take_date) {
            this.take_date = take_date;
        }

        public String getTake_no() {
            return take_no;
        }

        public void setTake_no(String take_no) {
            this.take_no = take_no;
        }

        public String getCompany_code() {
            return company_code;
        }

        public void setCompany_code(String company_code) {
            this.company_code = company_code;
        }

        public String getDepot_id() {
            return depot_id;
        }

        public void setDepot_id(String depot_id) {
            this.depot_id = depot_id;
        }

        public String getCar_code() {
            return car_code;
        }

        public void setCar_code(String car_code) {
            this.car_code = car_code;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOper_id() {
            return oper_id;
        }

        public void setOper_id(String oper_id) {
            this.oper_id = oper_id;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        /**
         * Returns the stored list itself, not a copy. Adding, removing or editing items through
         * the returned list changes this bean's goods.
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One goods line. good_count, stock_count and id are ints that default to 0. The amount,
         * ids, spec, unit and shelf are Strings, so any arithmetic on sale_amt needs parsing
         * first, and parsing fails on null or non-numeric text.
         */
        public static class GoodsBean {

            /**
             * Kept as text here, while CarSalesRecordBean.DataBean stores sale_amt as a double.
             * Moving a value between the two needs a conversion in one direction or the other.
             */
            private String sale_amt;
            private int good_count;
            private String goods_name;
            private String good_unit;
            private String goods_barcode;
            private int stock_count;
            private String good_spec;
            private String good_shelve;
            private String cartake_id;
            private int id;
            private String good_id;
            private String spec_name;
            private String stock_id;

            public String getSale_amt() {
                return sale_amt;
            }

            /**
             * Unlike every other setter in this file, this one returns the GoodsBean itself, so
             * another call can follow on the result, as in
             * line.setSale_amt("12.50").getGoods_name(). The remaining setters return void and end
             * a chain.
             */
            public GoodsBean setSale_amt(String sale_amt) {
                this.sale_amt = sale_amt;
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

            public String getGood_shelve() {
                return good_shelve;
            }

            public void setGood_shelve(String good_shelve) {
                this.good_shelve = good_shelve;
            }

            public String getCartake_id() {
                return cartake_id;
            }

            public void setCartake_id(String cartake_id) {
                this.cartake_id = cartake_id;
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

            public String getStock_id() {
                return stock_id;
            }

            public void setStock_id(String stock_id) {
                this.stock_id = stock_id;
            }
        }
    }
}
