/*
 * Turns a string into its MD5 digest as a lowercase hexadecimal string, and returns an empty
 * string when the input is empty or MD5 is unavailable.
 */
package wisdom.buyhoo.mobile.com.wisdom.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5简单加密
 */
public class MyMD5Utils {

    /**
     * MD5加密
     *
     * @param text 输入内容
     * @return 32位小写十六进制字符串，输入为空或出错时返回空串
     */
    public static String md5(String text) {
        // Both null and "" return "" at once, so the result cannot tell empty input apart from a
        // failure.
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            //加密
            byte[] digest = md5.digest(text.getBytes());

            StringBuilder pwd = new StringBuilder();
            for (byte b:digest) {
                //转为16进制
                String hex = Integer.toHexString(b & 0xFF);
                // toHexString drops the leading zero, so byte 0x0A gives "a", padded here to "0a",
                // keeping the result at 32 characters.
                if (hex.length() == 1) {
                    pwd.append("0");
                }
                pwd.append(hex);
            }
            return pwd.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }
}
