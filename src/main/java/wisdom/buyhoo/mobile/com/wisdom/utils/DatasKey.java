/*
 * String constants naming the location-info and search-info keys.
 */
package wisdom.buyhoo.mobile.com.wisdom.utils;

public class DatasKey {

    //定位key
    public static final String LOCATION_INFO = "locationInfo";

    //搜索key

    public static final String SEARCH_INFO = "searchInfo";
}
