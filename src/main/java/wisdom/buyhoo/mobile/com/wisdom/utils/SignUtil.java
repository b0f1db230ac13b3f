package wisdom.buyhoo.mobile.com.wisdom.utils;

import java.util.Map;
import java.util.SortedMap;

/**
 * Request signature: the parameters in key order as "k1=v1&k2=v2&...&key=KEY", MD5, upper case.
 * Parameters with no value, and "sign" itself, are left out.
 */
public class SignUtil {
    public static String createSign(SortedMap<?, ?> params, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<?, ?> e : params.entrySet()) {
            String k = String.valueOf(e.getKey());
            Object v = e.getValue();
            if (v == null || "".equals(v.toString()) || "sign".equals(k)) {
                continue;
            }
            sb.append(k).append('=').append(v).append('&');
        }
        sb.append("key=").append(key);
        return MyMD5Utils.md5(sb.toString()).toUpperCase();
    }
}
