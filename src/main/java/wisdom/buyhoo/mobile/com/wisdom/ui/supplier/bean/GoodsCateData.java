/*
 * Holds one goods category with its id, kind key and name, a second class id and name pair, a list
 * of child classes, and a check flag read and written through isCheck and setCheck. It is
 * Serializable, and so is its nested type, so the whole tree can be passed in a Bundle or Intent.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分类
 */
public class GoodsCateData implements Serializable {

    private boolean check;
    private int id;
    private String goodsKindUnique;
    private String goodsKindName;
    private int goodsclass_id;
    private String goodsclass_name;
    /**
     * Each element must stay Serializable, since serializing this object serializes the list with
     * it.
     */
    private List<TwoGoodClassBean> twoGoodClass;

    public GoodsCateData() {
    }

    /**
     * Sets only id, name and check; the kind key, class fields and child list keep their defaults
     * of null or 0.
     */
    public GoodsCateData(int id, String goodsKindName, boolean check) {
        this.id = id;
        this.goodsKindName = goodsKindName;
        this.check = check;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoodsKindUnique() {
        return goodsKindUnique;
    }

    public void setGoodsKindUnique(String goodsKindUnique) {
        this.goodsKindUnique = goodsKindUnique;
    }

    public String getGoodsKindName() {
        return goodsKindName;
    }

    public void setGoodsKindName(String goodsKindName) {
        this.goodsKindName = goodsKindName;
    }

    public int getGoodsclass_id() {
        return goodsclass_id;
    }

    public void setGoodsclass_id(int goodsclass_id) {
        this.goodsclass_id = goodsclass_id;
    }

    public String getGoodsclass_name() {
        return goodsclass_name;
    }

    public void setGoodsclass_name(String goodsclass_name) {
        this.goodsclass_name = goodsclass_name;
    }

    public List<TwoGoodClassBean> getTwoGoodClass() {
        return twoGoodClass;
    }

    public void setTwoGoodClass(List<TwoGoodClassBean> twoGoodClass) {
        this.twoGoodClass = twoGoodClass;
    }

    /**
     * A child class entry with the same id and name pair as the parent's goodsclass fields, but no
     * children of its own.
     */
    public static class TwoGoodClassBean implements Serializable {
        private int goodsclass_id;
        private String goodsclass_name;

        public int getGoodsclass_id() {
            return goodsclass_id;
        }

        public void setGoodsclass_id(int goodsclass_id) {
            this.goodsclass_id = goodsclass_id;
        }

        public String getGoodsclass_name() {
            return goodsclass_name;
        }

        public void setGoodsclass_name(String goodsclass_name) {
            this.goodsclass_name = goodsclass_name;
        }
    }
}
