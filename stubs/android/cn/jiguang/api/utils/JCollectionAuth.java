// Stand-in for the JCore SDK's JCollectionAuth: whether the user allowed the push SDK to collect
// device data. The stand-in collects nothing and keeps the flag only.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth;

    public static void setAuth(Context context, boolean allowed) {
        auth = allowed;
    }

    public static boolean getAuth(Context context) {
        return auth;
    }
}
