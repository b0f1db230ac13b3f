/*
 * Holds one goods record: identity (id, barcode, kind), name, unit, prices, image, stock and
 * recent sales figures, plus the check and enable flags. CustomGoodsFragment keeps a list of these
 * for a customer and passes a chosen one to GoodsOfferActivity as a Serializable Intent extra, so
 * every field must stay serializable.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean;

import java.io.Serializable;

/**
 * 商品详情
 */
public class GoodsData implements Serializable {

    /**
     * A selection flag read and written through isCheck and setCheck; it is false until set.
     */
    private boolean check;

    /**
     * The barcode is what CustomGoodsFragment sends as goodsBarcode when asking for the latest
     * purchase of this item.
     */
    private String goodsBarcode;
    /**
     * An int id defaults to 0 when never set, so 0 cannot be told apart from a missing id.
     */
    private int id;
    private String goodsKindUnique;
    private String goodsKindName;
    private String goodsName;
    private String goodsUnit;
    /**
     * Stored as a plain int, with no unit given in this class.
     */
    private int expirationDate;
    /**
     * Prices are doubles, so sums of several prices can carry binary rounding error, as 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double goodsInPrice;
    private double goodsSalePrice;
    private String goodsImageUrl;
    private int goodsChengType;
    private String orderNo;
    /**
     * Count, inventory and sales figures are doubles, so fractional quantities such as 1.5 can be
     * held.
     */
    private double goodsCount;
    /**
     * A boolean flag separate from check; both default to false.
     */
    private boolean enable;
    /**
     * A customer key kept with the goods record, alongside the customerUnique the fragment sends
     * in its requests.
     */
    private String customerUnique;
    private double goodsInventory;//库存
    private double threeDaysSaleCount;//近三日销量
    private double sevenDaysSaleCount;//近一周销量
    /**
     * Kept as an int code; no values are defined in this class.
     */
    private int buyGoodsStatus;//补货状态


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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsBarcode() {
        return goodsBarcode;
    }

    public void setGoodsBarcode(String goodsBarcode) {
        this.goodsBarcode = goodsBarcode;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public int getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(int expirationDate) {
        this.expirationDate = expirationDate;
    }

    public double getGoodsInPrice() {
        return goodsInPrice;
    }

    public void setGoodsInPrice(double goodsInPrice) {
        this.goodsInPrice = goodsInPrice;
    }

    public double getGoodsSalePrice() {
        return goodsSalePrice;
    }

    public void setGoodsSalePrice(double goodsSalePrice) {
        this.goodsSalePrice = goodsSalePrice;
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public void setGoodsImageUrl(String goodsImageUrl) {
        this.goodsImageUrl = goodsImageUrl;
    }

    public int getGoodsChengType() {
        return goodsChengType;
    }

    public void setGoodsChengType(int goodsChengType) {
        this.goodsChengType = goodsChengType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(double goodsCount) {
        this.goodsCount = goodsCount;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getCustomerUnique() {
        return customerUnique;
    }

    public void setCustomerUnique(String customerUnique) {
        this.customerUnique = customerUnique;
    }

    public double getGoodsInventory() {
        return goodsInventory;
    }

    public void setGoodsInventory(double goodsInventory) {
        this.goodsInventory = goodsInventory;
    }

    public double getThreeDaysSaleCount() {
        return threeDaysSaleCount;
    }

    public void setThreeDaysSaleCount(double threeDaysSaleCount) {
        this.threeDaysSaleCount = threeDaysSaleCount;
    }

    public double getSevenDaysSaleCount() {
        return sevenDaysSaleCount;
    }

    public void setSevenDaysSaleCount(double sevenDaysSaleCount) {
        this.sevenDaysSaleCount = sevenDaysSaleCount;
    }

    public int getBuyGoodsStatus() {
        return buyGoodsStatus;
    }

    public void setBuyGoodsStatus(int buyGoodsStatus) {
        this.buyGoodsStatus = buyGoodsStatus;
    }
}
