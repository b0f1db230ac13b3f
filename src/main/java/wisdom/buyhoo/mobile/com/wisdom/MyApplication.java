package wisdom.buyhoo.mobile.com.wisdom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.yxl.commonlibrary.base.BaseApplication;
import com.yxl.commonlibrary.sharedpreference.SharedUtils;

import java.util.ArrayList;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.ui.work.bean.DeliveryDistrictData;
import wisdom.buyhoo.mobile.com.wisdom.utils.Util;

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

    /** Any screen whose request gets status 1003/1004 goes to login-or-register, as the older screens do. */
    @Override
    public void onTokenInvalid(LifecycleOwner owner, int status) {
        Context context = owner instanceof Fragment ? ((Fragment) owner).getActivity()
                : owner instanceof Dialog ? ((Dialog) owner).getContext() : owner instanceof Context ? (Context) owner : null;
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Util.restartLogin(status, context.getSharedPreferences("shop", MODE_PRIVATE), (Activity) context);
        }
    }
}
