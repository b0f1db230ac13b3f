/*
 * Describes one delivery area: an int id, an area code, a company code, a double delivery_price, a
 * text content field and a check flag. It implements Serializable, and every field is a primitive
 * or a String, so an instance can be written whole with Java serialization.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.io.Serializable;

/**
 * 产品配送区域实体类
 */
public class GoodDeliveryAreaBean implements Serializable {


    //配送区域
    private int delivery_area_id;
    private String area_code;//区域code
    private String company_code;//订货商code
    private double delivery_price;//运费
    private String area_dict_content;


    /**
     * Defaults to false and changes only through setCheck. Its getter is named isCheck, following
     * the JavaBean convention for booleans.
     */
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }



    public int getDelivery_area_id() {
        return delivery_area_id;
    }

    public void setDelivery_area_id(int delivery_area_id) {
        this.delivery_area_id = delivery_area_id;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getCompany_code() {
        return company_code;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public double getDelivery_price() {
        return delivery_price;
    }

    public void setDelivery_price(double delivery_price) {
        this.delivery_price = delivery_price;
    }

    public String getArea_dict_content() {
        return area_dict_content;
    }

    public void setArea_dict_content(String area_dict_content) {
        this.area_dict_content = area_dict_content;
    }
}
