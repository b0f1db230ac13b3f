/*
 * Holds one district of an area and its delivery price. It can nest to any depth through
 * countryList, which holds the same type. Two sets of fields live side by side: camelCase
 * areaCode, areaName and a double deliveryPrice, and snake_case area_code, a String
 * delivery_price, goods_id, company_code and area_dict_content. No method copies values between
 * them.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.bean;

import java.io.Serializable;
import java.util.List;

public class DeliveryDistrictData implements Serializable {

    /**
     * Works like DeliveryAreaData's isSelected: an int selection flag, separate from the boolean
     * show flag.
     */
    private int isSelected;
    private boolean show;
    /**
     * A double, while delivery_price is a String. Setting one never updates the other, so code
     * that fills one and reads the other sees the default, 0.0 or null.
     */
    private double deliveryPrice;
    private String areaCode;
    private String areaName;
    private String goods_id;
    private String area_code;
    private String delivery_price;
    private String company_code;
    private String area_dict_content;
    /**
     * A recursive list of the same type. Serializable covers it, so a whole nested tree serializes
     * with its root, given a serializable List.
     */
    private List<DeliveryDistrictData> countryList;

    /**
     * Leaves every field at its default: 0 for isSelected, false for show, 0.0 for deliveryPrice,
     * and null for the Strings and the list.
     */
    public DeliveryDistrictData() {
    }

    /**
     * Sets only the camelCase code, name and double price. The snake_case fields, the flags and
     * countryList keep their defaults.
     */
    public DeliveryDistrictData(String areaCode, String areaName, double deliveryPrice) {
        this.areaCode = areaCode;
        this.areaName = areaName;
        this.deliveryPrice = deliveryPrice;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public double getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(double deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<DeliveryDistrictData> getCountryList() {
        return countryList;
    }

    public void setCountryList(List<DeliveryDistrictData> countryList) {
        this.countryList = countryList;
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
