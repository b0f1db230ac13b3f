/*
 * Holds one process-wide mutable token string, empty until something assigns it.
 */
package wisdom.buyhoo.mobile.com.wisdom.app;

public class BaseConstant {
    public static String TOKEN = "";    //设置token

}
