/*
 * Central holder of app-wide string and number constants: storage key names, default company and
 * login values, status and type codes kept as strings, file names and paths, and a list of
 * province abbreviations for licence plates. The class is final and every member is static, so it
 * is only read through the class name. The nested SPKey builds per-user keys by appending a
 * username to a private prefix, while SMKey holds fixed key strings with nothing appended. A few
 * fields are not final, so any code in the process can reassign them and every reader sees the
 * change.
 */
package wisdom.buyhoo.mobile.com.wisdom.utils;

/**
 * 存放key值的类
 */
public final class Constants {
    public static final String AES_KEY = "YOUR_AES_KEY";

    //登录相关的类名
    public static final String SPLASHACTIVITY = "cn.bl.mobile.buyhoo.ui.login.SplashActivity";
    /**
     * Fully qualified class names are held as plain strings, so the compiler does not check them;
     * renaming or moving either class leaves these values stale without any build error.
     */
    public static final String LANDACTIVITY = "cn.cltx.mobile.cn.bl.mobile.buyhoo.ui.login.LoginActivity";

    /**
     * Names under which values are stored; changing one of these strings makes data saved under
     * the old name unreachable.
     */
    public static final String SP_USERINFO = "userInfo";
    public static final String SP_PHONE = "phone";
    public static final String SP_HISTORY = "history";
    public static final String SP_COUNT = "count";
    public static final String SP_SHOP = "shop";
    public static final String SESSION_WEATHER = "session_weather";
    public static final String FLOAT_WINDOW_ALERT = "float_window_alert";    // 悬浮框
    public static final String BIND_PHONE_ALERT = "bind_phone_alert";    //绑定手机号
    public static final String ADD_APP_ALERT = "add_app_alert";    //添加应用
    public static final String BACKGROUND_RES = "background_res";   // 背景

    //默认公司编码与账号
    public static final String COMPANYCODE = "democompany";
    /**
     * Same text as COMPANYCODE, but a separate constant, so editing one does not update the other.
     */
    public static final String DEFAULT_COMPANY_CODE = "democompany";
    public static final String DEFAULT_USERNAME = "demo_user";
    public static final String DEFAULT_PASSWORD = "YOUR_DEFAULT_PASSWORD";

    /**
     * Operating-system type is kept in two forms: this numeric code and OSTYPE_APP as a word.
     */
    public static final String OSTYPE = "1";

    public static final int KEY_CODE_BACK = 1;
    public static final int KEY_CODE_MENU = 2;

    /**
     * Response codes are strings, so compare them with equals; for example "1".equals(code) is
     * true on success.
     */
    public static final String HTTP_SUCCESS = "1";
    public static final String HTTP_FAULT = "0";

    public static final String APP_TYPE_DEFAULT = "0";
    public static final String APP_TYPE_OTHER = "1";

    /**
     * Type codes are numeric strings "1" to "3", each distinct.
     */
    public static final String TYPE_WASHCAR = "1";
    public static final String TYPE_CHECK = "2";
    public static final String TPPE_MODIFIED = "3";

    //优惠GIF
    public static final String GIF_SERVICE_NAME = "gif_name";
    /**
     * Each GIF and splash download has its own name key and finished-flag key; the splash ones are
     * split into vertical and horizontal variants.
     */
    public static final String GIF_DOWNLOAD_FINISH = "gif_finish";
    //启动页广告
    public static final String SPLASH_SERVICE_NAME_VER = "splash_name_ver";
    public static final String SPLASH_SERVICE_NAME_HOR = "splash_name_hor";
    public static final String SPLASH_DOWNLOAD_FINISH_HOR = "splash_finish_hor";
    public static final String SPLASH_DOWNLOAD_FINISH_VER = "splash_finish_ver";

    /**
     * The leading and trailing slashes let a file name be appended directly, for example
     * DOWNLOAD_FM_DIC + AD_FILE_NAME_VER gives "/cltx/phonelink/kaola/splash_v.jpg".
     */
    public static final String DOWNLOAD_FM_DIC = "/cltx/phonelink/kaola/";
    public static final String AD_FILE_NAME_VER = "splash_v.jpg";
    public static final String AD_FILE_NAME_HOR = "splash_h.jpg";

    // 自定义服务器测试用
    public static final boolean CUSTOM_SERVER = false;

    /**
     * These four are not final, so any code can reassign them and the new value is then seen
     * process-wide.
     */
    public static String TYPE_WELCOME = "2";
    public static String TYPE_HOME = "1";
    public static String TYPE_JUMP = "3";
    public static String TYPE_ALL = "4";
    public static final String SESISON_ACCOUNT = "session_acount";
    public static final String SESSION_TIME_BALANCE = "TIME";
    public static final String SESSION_PASSWORD = "PASSWORD";
    public static final String SESSION_OPENID = "session_openid";
    public static final String CITY_NAME = "checked_city";
    public static final String CITY_CODE = "checked_city_code";
    public static final String HTTP_JSON = "application/json";
    public static final String COMMON_SP = "common_sp";
    public static final String CONTENT_TYPE = "CONTENT_TYPE";
    public static final String BAIDU = "BAIDU";
    public static final String OSTYPE_APP = "android";
    public static final String CHARACTER_SET = "utf-8";
    public static final String ENCRYPT_KEY = "YOUR_ENCRYPT_KEY";
    public static final String VERIFICATIONCODE = "10001";
    /**
     * Mutable shared counter starting at 0, with no synchronization of its own.
     */
    public static int buyNum = 0;
    /**
     * Date pattern: MM is month and mm is minute, and HH is the 24-hour clock.
     */
    public static final String DATAFORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String SP_SHOP_KEY_LAST_SHOW_UPDATE = "SP_SHOP_KEY_LAST_SHOW_UPDATE";

    public static final String MILEAGE_SCOPE = "MILEAGE_SCOPE";

    /**
     * Status codes rise from "0" to "4" in step with the comments beside them.
     */
    public static final String STATUS_NO_ACTIVITY = "0";//未发布活动
    public static final String STATUS_NO_COUPON = "1";//未领取优惠券
    public static final String STATUS_GET_COUPON = "2";//未使用优惠券
    public static final String STATUS_RECEIVED = "3";//已领取优惠券
    public static final String STATUS_USED = "4";//已使用优惠券

    public static final int ITEM_SIZE = 50;
    public static final int ITEM_SIZE_H = 70;

    /**
     * Builds per-user keys, so values stored for one username do not overwrite another's.
     */
    public static final class SPKey {
        /**
         * The prefixes are private, so callers can only get a complete key through the methods
         * below.
         */
        private static final String COMM_IS_UPLOAD_DEVICE = "_comm_is_update_device_";
        private static final String COMM_LAST_POSITION_LAT = "_comm_last_position_lat_";
        private static final String COMM_LAST_POSITION_LNG = "_comm_last_position_lng_";
        private static final String COMM_LAST_UPLOAD_LOCATION_TIME = "_comm_last_upload_location_time_";

        /**
         * Plain concatenation: username "u1" gives "_comm_is_update_device_u1", and a null
         * username gives a key ending in "null".
         */
        public static final String getCommIsUploadDeviceKey(String username) {
            return COMM_IS_UPLOAD_DEVICE + username;
        }//设备上传状态

        public static final String getLastUploadLocationTimeKey(String username) {
            return COMM_LAST_UPLOAD_LOCATION_TIME + username;
        }//上一次上传位置的时间

        public static final String getLastPositionLatKey(String username) {
            return COMM_LAST_POSITION_LAT + username;
        }

        public static final String getLastPositionLngKey(String username) {
            return COMM_LAST_POSITION_LNG + username;
        }
    }

    /**
     * Unlike SPKey, these keys are used as they stand, with no username appended.
     */
    public static final class SMKey {
        public static final String CARLOAN_LOANID = "loan_id";

        public static final String CHECKCAR_LIST_IMPL = "_checkcar_list_impl_";

        public static final String LOCATION_INFO = "_location_info_";//定位信息

        public static final String LOCATION_CAR = "_location_car_";//车辆定位信息

        public static final String WEATHER_INFO_CURRENT = "_weather_info_current_";

        public static final String WEATHER_INFO_FUTURE = "_weather_info_future_";

        public static final String MESSAGE_COUNT_IMPL = "_message_count_impl";//未读消息

        public static final String ACCOUNT_AD_IMPL = "_account_ad_impl_";//广告list

        public static final String ACCOUNT_AD_BANNER = "_account_ad_banner_";//广告

        public static final String ACCOUNT_MAIN_IMPL = "_account_main_impl_";//账户

    }

    public static final class V {
        /**
         * 1000 * 60 is computed as an int, 60000, and then widened to long.
         */
        public final static long FIXED_POSITION_INTERVAL = 1000 * 60;//定位时间间隔
    }

    //车牌号简写
    public static final String[] car_plates = {
            "京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋",
            "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼", "台"};

}
