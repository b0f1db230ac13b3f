/*
 * Models one completed-order reply. It holds the order header (receiver, fee, money, item count
 * and status), a flat list of goods lines and a list of payment records. Unlike CludyDetailBean,
 * the goods are not grouped by warehouse, and order_money is a double while the other amounts stay
 * strings. A mapper fills the fields, and screens read them only through getters.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * A completed order: goods and payments.
 */
public class CompleteDetailBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_code;
        private String collect_name;
        private String collect_phone;
        private String collect_address;
        private String delivery_fee;
        /**
         * order_money is a primitive double, so a missing key reads as 0.0. Printing it with
         * String.valueOf turns 12.50 into "12.5", so a two-decimal display needs a format pattern.
         */
        private double order_money;
        private String num_all;
        private String order_status;
        private List<GoodsListBean> goods_list;
        /**
         * Each payment holds only an already-paid amount string. A total paid must be summed by
         * parsing each entry; for example, "30" and "20.5" give 50.5.
         */
        private List<PayListBean> pay_list;

        public String getOrder_code() {
            return order_code;
        }

        public String getCollect_name() {
            return collect_name;
        }

        public String getCollect_phone() {
            return collect_phone;
        }

        public String getCollect_address() {
            return collect_address;
        }

        public String getDelivery_fee() {
            return delivery_fee;
        }

        public double getOrder_money() {
            return order_money;
        }

        public String getNum_all() {
            return num_all;
        }

        public String getOrder_status() {
            return order_status;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public List<PayListBean> getPay_list() {
            return pay_list;
        }

        public static class GoodsListBean {
            private String goods_name;
            private String spec_name;
            private String goods_count;
            private String fact_price;
            private String goods_unit;

            public String getGoods_name() {
                return goods_name;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public String getGoods_count() {
                return goods_count;
            }

            public String getFact_price() {
                return fact_price;
            }

            public String getGoods_unit() {
                return goods_unit;
            }
        }

        public static class PayListBean {
            private String already_amount;

            public String getAlready_amount() {
                return already_amount;
            }
        }
    }
}
