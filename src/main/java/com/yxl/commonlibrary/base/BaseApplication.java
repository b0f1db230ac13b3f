package com.yxl.commonlibrary.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.yxl.commonlibrary.AppManager;

/**
 * Holds the app instance, keeps the raw profile JSON of the logged-in user, and tracks the open
 * activities in AppManager.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getInstance().removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Stores the raw JSON of the login or profile reply; "" clears it at logout.
     */
    /** A request's answer says the login token is no longer valid (status 1003/1004); the app decides what follows. */
    public void onTokenInvalid(LifecycleOwner owner, int status) {
    }

    public void saveUserInfo(String json) {
        getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("user_info", json).commit();
    }

    public String getUserInfo() {
        return getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user_info", "");
    }
}
