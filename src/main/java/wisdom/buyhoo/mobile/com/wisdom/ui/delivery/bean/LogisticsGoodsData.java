/*
 * Plain holder of three values (a package code, an int driver-confirm value and a double sorting
 * amount) exposed only through getters and setters with no checks, so any value, including null
 * for the code, is accepted.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean;

public class LogisticsGoodsData {

    private String packageCode;
    private int driverConfirm;
    private double sortingAmount;

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public int getDriverConfirm() {
        return driverConfirm;
    }

    public void setDriverConfirm(int driverConfirm) {
        this.driverConfirm = driverConfirm;
    }

    public double getSortingAmount() {
        return sortingAmount;
    }

    public void setSortingAmount(double sortingAmount) {
        this.sortingAmount = sortingAmount;
    }

}
