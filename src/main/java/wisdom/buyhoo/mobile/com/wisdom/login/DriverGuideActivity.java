package wisdom.buyhoo.mobile.com.wisdom.login;

import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.DriverMainActivity;

/**
 * The driver's guide, shown at a driver's first login, then on to the driver home.
 */
public class DriverGuideActivity extends GuideActivity {
    @Override
    protected String[] getPages() {
        return new String[]{
                "配送：查看今日配送任务，按店铺开始、完成配送",
                "导航：一键导航到客户门店，也可直接拨打客户电话",
                "车销：车辆库存、车销开单与收款记录"};
    }

    @Override
    protected Class<?> getNextActivity() {
        return DriverMainActivity.class;
    }
}
