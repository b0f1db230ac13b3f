package wisdom.buyhoo.mobile.com.wisdom.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Binds push messages to a user: alias and tag are the staff id; "" unbinds at logout.
 */
public class JPushUtil {
    public static void setTagAndAlias(String alias, Context context) {
        Set<String> tags = new HashSet<>();
        if (!TextUtils.isEmpty(alias)) {
            tags.add(alias);
        }
        JPushInterface.setAliasAndTags(context.getApplicationContext(), alias, tags,
                (code, a, t) -> Log.d("JPushUtil", "setAliasAndTags " + a + " -> " + code));
    }
}
