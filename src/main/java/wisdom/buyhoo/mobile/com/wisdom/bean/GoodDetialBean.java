/*
 * Holds one goods record inside an envelope of status, msg and data, plus five more envelope
 * fields typed as Object. DataBean carries the goods' ids, name, class ids, unit id, quality
 * period and type as Strings, a list of PackListBean entries and a list of DeliveryDistrictData
 * areas. PackListBean stores each pack's barcode, image, unit, proportion, start order and prices
 * as Strings. AreaListBean holds area data with a String delivery price. Both nested entry classes
 * have a no-argument constructor and a full constructor, so an entry can be built empty and filled
 * by setters, or created in one call.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.ui.work.bean.DeliveryDistrictData;

public class GoodDetialBean {

    private DataBean data;
    private int status;
    private String msg;
    /**
     * cord, count, countNum, total and rows are typed Object, so they accept any value. A caller
     * must check the type and cast before use, and a wrong cast throws ClassCastException at
     * runtime.
     */
    private Object cord;
    private Object count;
    private Object countNum;
    private Object total;
    private Object rows;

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

    public Object getCord() {
        return cord;
    }

    public void setCord(Object cord) {
        this.cord = cord;
    }

    public Object getCount() {
        return count;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    public Object getCountNum() {
        return countNum;
    }

    public void setCountNum(Object countNum) {
        this.countNum = countNum;
    }

    public Object getTotal() {
        return total;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    public Object getRows() {
        return rows;
    }

    public void setRows(Object rows) {
        this.rows = rows;
    }

    /**
     * The goods record. goods_id is a String here, while GoodListData.DataBean keeps goods_id as
     * an int, so matching the two needs a conversion.
     */
    public static class DataBean {

        private String goods_id;
        private String goods_name;
        private String goodsclass_parentid;
        private String goodsclass_id;
        private String smallunit_id;
        private String quality_period;
        private String goods_type;
        /**
         * Both lists stay null until they are set. Their getters return the stored lists
         * themselves, so edits made through them change this bean.
         */
        private List<PackListBean> packList;
        /**
         * The element type is DeliveryDistrictData from the ui.work.bean package, not the nested
         * AreaListBean declared below.
         */
        private List<DeliveryDistrictData> areaList;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoodsclass_parentid() {
            return goodsclass_parentid;
        }

        public void setGoodsclass_parentid(String goodsclass_parentid) {
            this.goodsclass_parentid = goodsclass_parentid;
        }

        public String getGoodsclass_id() {
            return goodsclass_id;
        }

        public void setGoodsclass_id(String goodsclass_id) {
            this.goodsclass_id = goodsclass_id;
        }

        public String getSmallunit_id() {
            return smallunit_id;
        }

        public void setSmallunit_id(String smallunit_id) {
            this.smallunit_id = smallunit_id;
        }

        public String getQuality_period() {
            return quality_period;
        }

        public void setQuality_period(String quality_period) {
            this.quality_period = quality_period;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public List<PackListBean> getPackList() {
            return packList;
        }

        public void setPackList(List<PackListBean> packList) {
            this.packList = packList;
        }

        public List<DeliveryDistrictData> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<DeliveryDistrictData> areaList) {
            this.areaList = areaList;
        }

        /**
         * An area entry in which every field is a String, including delivery_price.
         * GoodDeliveryAreaBean keeps delivery_price as a double, so values moved between the two
         * must be converted.
         */
        public static class AreaListBean {

            private String goods_id;
            private String area_code;
            private String delivery_price;
            private String company_code;
            private String area_dict_content;

            /**
             * Takes its five Strings in field declaration order. Because all five share one type,
             * swapping two arguments still compiles and silently stores values in the wrong
             * fields.
             */
            public AreaListBean(String goods_id, String area_code, String delivery_price, String company_code, String area_dict_content) {
                this.goods_id = goods_id;
                this.area_code = area_code;
                this.delivery_price = delivery_price;
                this.company_code = company_code;
                this.area_dict_content = area_dict_content;
            }

            /**
             * Leaves every field null, so the instance can be filled through setters.
             */
            public AreaListBean() {
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getArea_code() {
                return area_code;
            }

            public void setArea_code(String area_code) {
                this.area_code = area_code;
            }

            public String getDelivery_price() {
                return delivery_price;
            }

            public void setDelivery_price(String delivery_price) {
                this.delivery_price = delivery_price;
            }

            public String getCompany_code() {
                return company_code;
            }

            public void setCompany_code(String company_code) {
                this.company_code = company_code;
            }

            public String getArea_dict_content() {
                return area_dict_content;
            }

            public void setArea_dict_content(String area_dict_content) {
                this.area_dict_content = area_dict_content;
            }
        }

        /**
         * One pack of the goods. Prices, proportion_num and start_order are Strings, so they need
         * parsing before any arithmetic, and parsing fails on null or non-numeric text.
         */
        public static class PackListBean {
            private String goods_id;
            private String goods_barcode;
            private String goods_img;
            private String unit_id;
            private String proportion_num;
            private String start_order;
            private String wholesale_price;
            private String supply_price;
            private String goods_ground;
            /**
             * audit_status and base_barcode are typed Object, so their getters return Object and
             * callers must cast.
             */
            private Object audit_status;
            private Object base_barcode;

            /**
             * Parameters run in alphabetical order, not field order: audit_status, base_barcode,
             * goods_barcode, goods_ground, goods_id, goods_img, proportion_num, start_order,
             * supply_price, unit_id, wholesale_price. Ten of them are Strings, so misplaced
             * arguments still compile. base_barcode is taken as a String here, though the field
             * and setBase_barcode accept any Object.
             */
            public PackListBean(Object audit_status, String base_barcode, String goods_barcode, String goods_ground, String goods_id, String goods_img, String proportion_num, String start_order, String supply_price, String unit_id, String wholesale_price) {
                this.audit_status = audit_status;
                this.base_barcode = base_barcode;
                this.goods_barcode = goods_barcode;
                this.goods_ground = goods_ground;
                this.goods_id = goods_id;
                this.goods_img = goods_img;
                this.proportion_num = proportion_num;
                this.start_order = start_order;
                this.supply_price = supply_price;
                this.unit_id = unit_id;
                this.wholesale_price = wholesale_price;
            }

            /**
             * Leaves all fields null, to be filled through setters.
             */
            public PackListBean() {

            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_barcode() {
                return goods_barcode;
            }

            public void setGoods_barcode(String goods_barcode) {
                this.goods_barcode = goods_barcode;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public String getUnit_id() {
                return unit_id;
            }

            public void setUnit_id(String unit_id) {
                this.unit_id = unit_id;
            }

            public String getProportion_num() {
                return proportion_num;
            }

            public void setProportion_num(String proportion_num) {
                this.proportion_num = proportion_num;
            }

            public String getStart_order() {
                return start_order;
            }

            public void setStart_order(String start_order) {
                this.start_order = start_order;
            }

            public String getWholesale_price() {
                return wholesale_price;
            }

            public void setWholesale_price(String wholesale_price) {
                this.wholesale_price = wholesale_price;
            }

            public String getSupply_price() {
                return supply_price;
            }

            public void setSupply_price(String supply_price) {
                this.supply_price = supply_price;
            }

            public String getGoods_ground() {
                return goods_ground;
            }

            public void setGoods_ground(String goods_ground) {
                this.goods_ground = goods_ground;
            }

            /**
             * Returns whatever value was stored, which may be null or of any type.
             */
            public Object getAudit_status() {
                return audit_status;
            }

            public void setAudit_status(Object audit_status) {
                this.audit_status = audit_status;
            }

            public Object getBase_barcode() {
                return base_barcode;
            }

            public void setBase_barcode(Object base_barcode) {
                this.base_barcode = base_barcode;
            }
        }
    }
}
