/*
 * Holds one area: a code and a name, an int selection flag, a boolean show flag, and a list of
 * DeliveryDistrictData children. Unlike DeliveryDistrictData, it does not implement Serializable.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.bean;

import java.util.List;

public class DeliveryAreaData {

    private String areaCode;
    private String areaName;
    /**
     * The selection flag is an int, so any value can be stored here. show is a separate boolean,
     * and the two are not linked.
     */
    private int isSelected;
    private boolean show;
    /**
     * Null until set. Each element is a DeliveryDistrictData, which can hold its own countryList
     * for a further level.
     */
    private List<DeliveryDistrictData> cityList;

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

    public List<DeliveryDistrictData> getCityList() {
        return cityList;
    }

    public void setCityList(List<DeliveryDistrictData> cityList) {
        this.cityList = cityList;
    }
}
