/*
 * Holds one parsed reply made of an integer status, a message and a list of goods entries. Each
 * entry keeps a count, unit, spec, barcode, company code, name, id, amount and spec name as plain
 * fields, with a getter and setter for each.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

public class VehicleDetailBean {

    /**
     * Stays at the Java default of 0 until setStatus is called.
     */
    private int status;
    private String msg;
    /**
     * Stays null until setData is called. getData returns this same list reference, so a caller
     * that changes the returned list also changes the bean's list.
     */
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
     * Because it is static, entries can be created without an enclosing VehicleDetailBean
     * instance.
     */
    public static class DataBean {

        /**
         * A whole number, unlike goods_amt, which holds fractions.
         */
        private int good_count;
        private String good_unit;
        private String good_spec;
        private String goods_barcode;
        private String company_code;
        private String goods_name;
        private String good_id;
        /**
         * Stored as a binary double, so sums can carry rounding; for example, 0.1 plus 0.2 gives
         * 0.30000000000000004.
         */
        private double goods_amt;
        private String spec_name;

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

        public String getCompany_code() {
            return company_code;
        }

        public void setCompany_code(String company_code) {
            this.company_code = company_code;
        }

        public String getGood_id() {
            return good_id;
        }

        public void setGood_id(String good_id) {
            this.good_id = good_id;
        }

        public double getGoods_amt() {
            return goods_amt;
        }

        public void setGoods_amt(double goods_amt) {
            this.goods_amt = goods_amt;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public void setSpec_name(String spec_name) {
            this.spec_name = spec_name;
        }

        public String getGood_spec() {
            return good_spec;
        }

        public void setGood_spec(String good_spec) {
            this.good_spec = good_spec;
        }
    }
}
