/*
 * Models the goods to send out for an order in two nested levels: warehouses, each with a name, a
 * goods_count string and its goods lines. Lines carry name, spec, count and price as strings, but
 * unlike CludyDetailBean lines they have no unit. Any level may be null when the reply leaves it
 * out. Display code therefore walks getData, getDepot_list and getGoods_list with null checks.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * Goods to ship, per warehouse.
 */
public class FaHuoMessageBean {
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
        private List<DepotListBean> depot_list;

        public List<DepotListBean> getDepot_list() {
            return depot_list;
        }

        public static class DepotListBean {
            private String depot_name;
            private String goods_count;
            private List<GoodsListBean> goods_list;

            public String getDepot_name() {
                return depot_name;
            }

            public String getGoods_count() {
                return goods_count;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            /**
             * This line class is not shared with the other detail beans, so adding a field here
             * does not change them.
             */
            public static class GoodsListBean {
                private String goods_name;
                private String spec_name;
                private String goods_count;
                private String fact_price;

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
            }
        }
    }
}
