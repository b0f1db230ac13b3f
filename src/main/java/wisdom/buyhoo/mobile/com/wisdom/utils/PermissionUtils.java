/*
 * Maps group numbers to lists of runtime permissions, then checks or requests the whole list at
 * once from an activity or a fragment. The answer comes back to that caller's
 * onRequestPermissionsResult with the given request code.
 */
package wisdom.buyhoo.mobile.com.wisdom.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Runtime permissions by group: 0 camera and pictures, 1 location, 4 phone calls.
 */
public class PermissionUtils {

    private static String[] group(int group) {
        switch (group) {
            case 0:
                // From API 33, pictures are read with READ_MEDIA_IMAGES; earlier versions ask for
                // both storage permissions instead.
                return Build.VERSION.SDK_INT >= 33
                        ? new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES}
                        : new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case 1:
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            case 4:
                return new String[]{Manifest.permission.CALL_PHONE};
            default:
                // Any other group number yields no permissions, so checkPermissionsGroup returns
                // true for it.
                return new String[0];
        }
    }

    public static boolean checkPermissionsGroup(Activity activity, int group) {
        for (String permission : group(group)) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // One missing permission is enough to fail, and the remaining ones are not
                // checked.
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, int requestCode, int group) {
        ActivityCompat.requestPermissions(activity, group(group), requestCode);
    }

    /**
     * Asked from the fragment, so the answer reaches its onRequestPermissionsResult.
     */
    public static void requestPermissions(Fragment fragment, int requestCode, int group) {
        fragment.requestPermissions(group(group), requestCode);
    }
}
