/*
 * Holds one shop entry with name, address, latitude, longitude and an order count, filled by the
 * constructor and changeable later through setters that each return this for chaining.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

public class MarketBean {

    private String shopname;
    private String address;
    private double latitude;
    private double longitude;
    /**
     * A String, so ordering or totalling shops by it needs parsing first.
     */
    private String order_num; // 完成订单数；

    public String getOrder_num() {
        return order_num;
    }

    public MarketBean setOrder_num(String order_num) {
        this.order_num = order_num;
        return this;
    }

    public String getShopname() {
        return shopname;
    }

    public MarketBean setShopname(String shopname) {
        this.shopname = shopname;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public MarketBean setAddress(String address) {
        this.address = address;
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public MarketBean setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public double getLongitude() {
        return longitude;
    }

    public MarketBean setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    /**
     * The only constructor, so there is no no-argument form; all five values are required, and the
     * coordinates are kept exactly as given with no range check.
     */
    public MarketBean(String shopname, String address, double latitude, double longitude, String order_num) {
        this.shopname = shopname;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.order_num = order_num;
    }
}
