package com.yxl.commonlibrary.base;

import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.yxl.commonlibrary.bean.UserInfoData;

/**
 * The usual base screen. Adds to BaseActivity: TAG (this screen as a Context), the list page
 * counter, the support phone number, status-bar styling, fast-click guard and the saved profile.
 */
public abstract class BaseActivity2 extends BaseActivity {
    public AppCompatActivity TAG = this;
    public int page = 1;
    /**
     * The customer-service number, shown and dialled where a user needs help.
     */
    public String mobile = "400-000-0000";
    private long lastClickTime = -10_000;

    /**
     * true: transparent status bar over the content; false: white bar with dark icons.
     */
    public void setStatusBar(boolean transparent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (transparent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().setStatusBarColor(Color.WHITE);
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * true when called again within 1 s of the last call.
     */
    public boolean isQuicklyClick() {
        long now = SystemClock.elapsedRealtime();
        boolean quick = now - lastClickTime < 1000;
        lastClickTime = now;
        return quick;
    }

    /**
     * The profile saved at login (BaseApplication.saveUserInfo), or null when there is none.
     */
    public UserInfoData.Data getUserInfoData() {
        String json = BaseApplication.getInstance().getUserInfo();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        UserInfoData data = new Gson().fromJson(json, UserInfoData.class);
        return data == null ? null : data.getData();
    }
}
