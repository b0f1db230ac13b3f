package wisdom.buyhoo.mobile.com.wisdom.jg.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens of jg.BaseActivity: each adds itself on create, and removeActivity is how such
 * a screen closes (back icon, back key): it is finished and forgotten.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Screens that closed by themselves (finish()) are forgotten here.
        for (Activity a : new ArrayList<>(activities)) {
            if (a.isDestroyed()) {
                activities.remove(a);
            }
        }
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
