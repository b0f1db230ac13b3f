package wisdom.buyhoo.mobile.com.wisdom.utils;

import android.text.TextUtils;

import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;

public class StringUtils {

    /**
     * A full picture URL: "" for none, a URL as it is, a server path on the image host.
     */
    public static String handledImgUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        url = url.trim().replace("\\", "/");
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return ZURL.CONSTANT_ONLINE_IMAGE_URL + (url.startsWith("/") ? url.substring(1) : url);
    }

    /**
     * "12345678901" as "123****8901"; shorter input unchanged, null as "".
     */
    public static String getStarMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        return mobile.length() >= 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    /**
     * An amount typed by the user: 0 not a number, 1 a whole number, 2 a number with decimals.
     */
    public static int checkText(String text) {
        if (TextUtils.isEmpty(text) || !text.matches("\\d+(\\.\\d*)?")) {
            return 0;
        }
        return text.contains(".") ? 2 : 1;
    }
}
