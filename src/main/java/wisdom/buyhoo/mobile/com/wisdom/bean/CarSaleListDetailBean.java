/*
 * Holds a detail response: an int status, a message and a single DataBean rather than a list. That
 * DataBean carries the header values plus two nested lists, GoodListBean for items and
 * ReceiptListBean for receipts. No values are derived here: totals, line amounts and balances are
 * only stored as set. The setters of validation and of every ReceiptListBean field return the
 * object for chaining, while the others return void.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

public class CarSaleListDetailBean {

    private int status;
    private String msg;
    /**
     * Null until setData is called, so getData().getX() on a bean whose data was never set throws
     * a NullPointerException.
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
     * The detail header, meaning customer and amount fields, plus the lists of items and receipts.
     */
    public static class DataBean {

        private String com_name;
        private String customer_name;
        /**
         * sale_amt and already_amt are separate doubles, and no remaining balance is computed from
         * them in this class.
         */
        private double sale_amt;
        private double already_amt;
        /**
         * An int that reads 0 when never set, so an unset id cannot be told apart from an id of 0.
         */
        private int customer_id;

        public String getValidation() {
            return validation;
        }

        /**
         * Returns this, so it can start a chain such as data.setValidation(v).
         */
        public DataBean setValidation(String validation) {
            this.validation = validation;
            return this;
        }

        /**
         * Kept as an opaque String; no format is checked.
         */
        private String validation;
        /**
         * Both lists stay null until their setters run, and their getters return the stored
         * references rather than copies.
         */
        private List<GoodListBean> good_list;
        private List<ReceiptListBean> receipt_list;
        /**
         * Location and phone are free-form Strings with no validation.
         */
        private String detail_location;
        private String customer_phone;

        public String getDetail_location() {
            return detail_location;
        }

        public void setDetail_location(String detail_location) {
            this.detail_location = detail_location;
        }

        public String getCustomer_phone() {
            return customer_phone;
        }

        public void setCustomer_phone(String customer_phone) {
            this.customer_phone = customer_phone;
        }

        public double getSale_amt() {
            return sale_amt;
        }

        public void setSale_amt(double sale_amt) {
            this.sale_amt = sale_amt;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public double getAlready_amt() {
            return already_amt;
        }

        public void setAlready_amt(double already_amt) {
            this.already_amt = already_amt;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(int customer_id) {
            this.customer_id = customer_id;
        }

        public String getCom_name() {
            return com_name;
        }

        public void setCom_name(String com_name) {
            this.com_name = com_name;
        }

        public List<GoodListBean> getGood_list() {
            return good_list;
        }

        public void setGood_list(List<GoodListBean> good_list) {
            this.good_list = good_list;
        }

        public List<ReceiptListBean> getReceipt_list() {
            return receipt_list;
        }

        public void setReceipt_list(List<ReceiptListBean> receipt_list) {
            this.receipt_list = receipt_list;
        }

        /**
         * One item line: ids, count, unit price, line amount, name, unit, barcode and two spec
         * strings.
         */
        public static class GoodListBean {

            private int id;
            private String carsale_id;
            private String good_id;
            /**
             * The count is an int, while price and amount are doubles.
             */
            private int good_count;
            private double good_price;
            /**
             * good_amt is not derived from good_count and good_price; for example, a line with
             * count 3 and price 2.5 keeps whatever good_amt was set, not necessarily 7.5.
             */
            private double good_amt;
            private String goods_name;
            private String good_unit;
            /**
             * The barcode is a String, so leading zeros are kept.
             */
            private String goods_barcode;

            public String getGoods_barcode() {
                return goods_barcode;
            }

            public void setGoods_barcode(String goods_barcode) {
                this.goods_barcode = goods_barcode;
            }

            public String getGood_spec() {
                return good_spec;
            }

            public void setGood_spec(String good_spec) {
                this.good_spec = good_spec;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGood_count() {
                return good_count;
            }

            public void setGood_count(int good_count) {
                this.good_count = good_count;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public void setSpec_name(String spec_name) {
                this.spec_name = spec_name;
            }

            /**
             * good_spec and spec_name are declared after their accessors and are two independent
             * Strings; neither is filled from the other.
             */
            private String good_spec;
            private String spec_name;

            public String getCarsale_id() {
                return carsale_id;
            }

            public void setCarsale_id(String carsale_id) {
                this.carsale_id = carsale_id;
            }

            public String getGood_id() {
                return good_id;
            }

            public void setGood_id(String good_id) {
                this.good_id = good_id;
            }

            public double getGood_price() {
                return good_price;
            }

            public void setGood_price(double good_price) {
                this.good_price = good_price;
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

            public double getGood_amt() {
                return good_amt;
            }

            public void setGood_amt(double good_amt) {
                this.good_amt = good_amt;
            }

        }

        /**
         * One receipt entry; every setter returns this, so an entry can be built in one
         * expression, e.g. new ReceiptListBean().setId(1).setReceipt_amt(50.0).setQian_amt(0.0).
         */
        public static class ReceiptListBean {

            private String carsale_id;
            private String receipt_time;
            private String receipt_type;
            private String staffer_name;
            /**
             * sale_amt, receipt_amt and qian_amt are independent doubles, so a receipt whose
             * amounts do not add up is stored without complaint.
             */
            private double sale_amt;
            private String oper_id;
            private double receipt_amt;
            /**
             * Defaults to 0 when unset.
             */
            private int id;
            private double qian_amt;

            public String getCarsale_id() {
                return carsale_id;
            }

            public ReceiptListBean setCarsale_id(String carsale_id) {
                this.carsale_id = carsale_id;
                return this;
            }

            public String getReceipt_time() {
                return receipt_time;
            }

            public ReceiptListBean setReceipt_time(String receipt_time) {
                this.receipt_time = receipt_time;
                return this;
            }

            public String getReceipt_type() {
                return receipt_type;
            }

            public ReceiptListBean setReceipt_type(String receipt_type) {
                this.receipt_type = receipt_type;
                return this;
            }

            public String getStaffer_name() {
                return staffer_name;
            }

            public ReceiptListBean setStaffer_name(String staffer_name) {
                this.staffer_name = staffer_name;
                return this;
            }

            public double getReceipt_amt() {
                return receipt_amt;
            }

            public ReceiptListBean setReceipt_amt(double receipt_amt) {
                this.receipt_amt = receipt_amt;
                return this;
            }

            public double getSale_amt() {
                return sale_amt;
            }

            public ReceiptListBean setSale_amt(double sale_amt) {
                this.sale_amt = sale_amt;
                return this;
            }

            public String getOper_id() {
                return oper_id;
            }

            public ReceiptListBean setOper_id(String oper_id) {
                this.oper_id = oper_id;
                return this;
            }

            public int getId() {
                return id;
            }

            public ReceiptListBean setId(int id) {
                this.id = id;
                return this;
            }

            public double getQian_amt() {
                return qian_amt;
            }

            public ReceiptListBean setQian_amt(double qian_amt) {
                this.qian_amt = qian_amt;
                return this;
            }
        }
    }
}
