package wisdom.buyhoo.mobile.com.wisdom;

import com.yxl.commonlibrary.base.BaseApplication;
import com.yxl.commonlibrary.sharedpreference.SharedUtils;

import java.util.ArrayList;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.ui.work.bean.DeliveryDistrictData;

/**
 * The app's Application (named in the manifest). BigEyeApplication.app answers with this object.
 */
public class MyApplication extends BaseApplication {
    private static MyApplication instance;
    /**
     * Delivery areas chosen on DeliveryAreaActivity, read back by the goods editor.
     */
    public static List<DeliveryDistrictData> deliveryList = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedUtils.init(this);
    }
}
