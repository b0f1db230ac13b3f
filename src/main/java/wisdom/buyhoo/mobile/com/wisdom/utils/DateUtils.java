package wisdom.buyhoo.mobile.com.wisdom.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * A millisecond time stamp as "yyyy-MM-dd HH:mm:ss"; text that is no stamp is returned as is.
     */
    public static String stampToDate(String stamp) {
        if (TextUtils.isEmpty(stamp) || !stamp.matches("\\d+")) {
            return stamp == null ? "" : stamp;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(stamp)));
    }
}
