/*
 * Holds one basket entry: its id, name, unit price, count, remark and a deposit total;
 * BasketAddDialog matches entries to basket types by id and reads the count and remark to prefill
 * its inputs.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.bean;

public class BasketData {

    private int id;
    private String bucketName;
    private double price;
    private int bucketAmount;
    private String remark;
    /**
     * Not set by the five-argument constructor, so it stays 0.0 until setBucketDepositTotal is
     * called.
     */
    private double bucketDepositTotal;

    public BasketData() {

    }

    /**
     * Fills every field except bucketDepositTotal; the id is what BasketAddDialog compares with a
     * bucket id from the server.
     */
    public BasketData(int id, String bucketName, double price, int bucketAmount, String remark) {
        this.id = id;
        this.bucketName = bucketName;
        this.price = price;
        this.bucketAmount = bucketAmount;
        this.remark = remark;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public int getBucketAmount() {
        return bucketAmount;
    }

    public void setBucketAmount(int bucketAmount) {
        this.bucketAmount = bucketAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getBucketDepositTotal() {
        return bucketDepositTotal;
    }

    public void setBucketDepositTotal(double bucketDepositTotal) {
        this.bucketDepositTotal = bucketDepositTotal;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
