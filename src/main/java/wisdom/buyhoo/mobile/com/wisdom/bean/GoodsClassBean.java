/*
 * Holds a result with a status, a message, two count fields, several Object-typed fields and a
 * two-level list of goods kinds. Each DataBean has a name, a long key and a list of ChildListBean
 * entries. The entries carry the same two fields but no further list, so the tree stops at two
 * levels. Every member is a plain field with a getter and setter, and no value is checked or
 * derived.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

public class GoodsClassBean {

    private int status;
    private String msg;
    /**
     * Stored as given; nothing here relates it to the size of data or to perPageNum.
     */
    private int totals;
    private int perPageNum;
    /**
     * These fields are typed Object, so whatever value is assigned is kept without a fixed type,
     * and callers must cast or inspect it before use.
     */
    private Object supData;
    private Object shopMembership;
    private Object addMembership;
    private Object weekToShopCusNum;
    private Object heji;
    /**
     * Separate from status; the class keeps both without linking them.
     */
    private int resultCode;
    private Object goodsData;
    /**
     * Null until set, so callers should check it before they iterate over it.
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

    public int getTotals() {
        return totals;
    }

    public void setTotals(int totals) {
        this.totals = totals;
    }

    public int getPerPageNum() {
        return perPageNum;
    }

    public void setPerPageNum(int perPageNum) {
        this.perPageNum = perPageNum;
    }

    public Object getSupData() {
        return supData;
    }

    public void setSupData(Object supData) {
        this.supData = supData;
    }

    public Object getShopMembership() {
        return shopMembership;
    }

    public void setShopMembership(Object shopMembership) {
        this.shopMembership = shopMembership;
    }

    public Object getAddMembership() {
        return addMembership;
    }

    public void setAddMembership(Object addMembership) {
        this.addMembership = addMembership;
    }

    public Object getWeekToShopCusNum() {
        return weekToShopCusNum;
    }

    public void setWeekToShopCusNum(Object weekToShopCusNum) {
        this.weekToShopCusNum = weekToShopCusNum;
    }

    public Object getHeji() {
        return heji;
    }

    public void setHeji(Object heji) {
        this.heji = heji;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Object getGoodsData() {
        return goodsData;
    }

    public void setGoodsData(Object goodsData) {
        this.goodsData = goodsData;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Top-level kind: its goods_kind_unique is a long, and its children sit in childList.
     */
    public static class DataBean {

        private String goods_kind_name;
        private long goods_kind_unique;
        /**
         * May be null or empty when a kind has no children; no default list is created.
         */
        private List<ChildListBean> childList;

        public String getGoods_kind_name() {
            return goods_kind_name;
        }

        public void setGoods_kind_name(String goods_kind_name) {
            this.goods_kind_name = goods_kind_name;
        }

        public long getGoods_kind_unique() {
            return goods_kind_unique;
        }

        public void setGoods_kind_unique(long goods_kind_unique) {
            this.goods_kind_unique = goods_kind_unique;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public void setChildList(List<ChildListBean> childList) {
            this.childList = childList;
        }

        /**
         * Leaf kind with the same name and key fields as its parent, but no child list.
         */
        public static class ChildListBean {

            private String goods_kind_name;
            private long goods_kind_unique;

            public String getGoods_kind_name() {
                return goods_kind_name;
            }

            public void setGoods_kind_name(String goods_kind_name) {
                this.goods_kind_name = goods_kind_name;
            }

            public long getGoods_kind_unique() {
                return goods_kind_unique;
            }

            public void setGoods_kind_unique(long goods_kind_unique) {
                this.goods_kind_unique = goods_kind_unique;
            }
        }
    }
}
