/*
 * Holds the reply for one shop of a run. The top level has a numeric status and message, then a
 * data object with the shop's contact details and its orders, and each order carries its own list
 * of goods images. Every field is private with only a getter and no setter, so values can only
 * come in by reflective parsing, and the rest of the app can only read them. Money, counts and
 * dates are all kept as strings, so any sum, comparison or sorting needs parsing by the caller.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * One shop of a run and its orders.
 */
public class RouteDetailBean {
    private int status;
    private String msg;
    /**
     * Stays null if the reply has no data object, so callers must check it before reading the shop
     * fields.
     */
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
        private String collect_name;
        private String collect_phone;
        private String collect_address;
        /**
         * May be null rather than empty when the reply omits it.
         */
        private List<OrderListBean> order_list;

        public String getCollect_name() {
            return collect_name;
        }

        public String getCollect_phone() {
            return collect_phone;
        }

        public String getCollect_address() {
            return collect_address;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public static class OrderListBean {
            private String order_code;
            private String order_status;
            private String create_date;
            private String delivery_fee;
            private String num_all;
            private String order_money;
            private String already_amount;
            private String qiankuan;
            /**
             * The getter hands out this list itself, so a change made through one caller is seen
             * by every other holder of the bean.
             */
            private List<GoodsIamgeListBean> goods_iamge_list;

            public String getOrder_code() {
                return order_code;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getDelivery_fee() {
                return delivery_fee;
            }

            public String getNum_all() {
                return num_all;
            }

            public String getOrder_money() {
                return order_money;
            }

            public String getAlready_amount() {
                return already_amount;
            }

            public String getQiankuan() {
                return qiankuan;
            }

            public List<GoodsIamgeListBean> getGoods_iamge_list() {
                return goods_iamge_list;
            }

            public static class GoodsIamgeListBean {
                private String goods_img;

                public String getGoods_img() {
                    return goods_img;
                }
            }
        }
    }
}
