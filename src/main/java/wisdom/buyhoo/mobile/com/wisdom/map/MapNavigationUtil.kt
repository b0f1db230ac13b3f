/*
 * Opens one of three external map apps on a driving route by building that app's URI string and
 * firing a VIEW intent pinned to its package. Each open*Navi method starts from a base URL
 * constant, adds an optional start point and a destination, and escapes place names through
 * queryValue. A caller can check the package constant with isInstalled first.
 */
package wisdom.buyhoo.mobile.com.wisdom.map

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri

class MapNavigationUtil {

    companion object{

        //高德地图包名
        const val  CONSTANT_GAODE="com.autonavi.minimap";
        //腾讯地图包名
        const val  CONSTANT_TENCENT="com.tencent.map";
        //百度地图包名
        const val  CONSTANT_BAIDU="com.baidu.BaiduMap";

        const val CONSTANT_GAODE_URL="amapuri://route/plan?sourceApplication=wisdom";
        const val CONSTANT_TENCENT_KEY="YOUR_TENCENT_MAP_KEY";
        const val CONSTANT_TENCENT_URL="qqmap://map/routeplan?type=drive&policy=0&referer="+CONSTANT_TENCENT_KEY;

        /**
         * Ends with &, so openBaiduNavi appends its origin parameter with no separator of its own.
         */
        const val CONSTANT_BAIDU_URL="baidumap://map/direction?mode=driving&coord_type=wgs84&"

        fun  isInstalled(mContext: Context,packageName:String): Boolean {
            // Scans the whole installed-package list for an exact name match, and returns false on
            // an empty list or no match.
            var info=mContext.packageManager.getInstalledPackages(0);
            if (!info.isEmpty()){
                for ( e:PackageInfo in info){
                    if (e.packageName==packageName){
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Escapes the characters that would end or split a query value (%, &, #, +); other text,
         * Chinese included, is passed as it is.
         */
        private fun queryValue(name: String): String =
            name.replace("%", "%25").replace("&", "%26").replace("#", "%23").replace("+", "%2B")

        /**
         * 高德地图
         * sLat:起点纬度（为0，则默认为定位地址）
         * sLon:起点经度
         * sName:起点位置名称
         * eLat:目的地纬度
         * eLon:目的地经度
         * eName:目的地位置名称
         */
        fun openGaoDeNavi(context: Context,sLat: Double,sLon: Double,sName: String,
                          eLat: Double,eLon: Double,eName: String) {
            var builder: StringBuilder = StringBuilder(CONSTANT_GAODE_URL);
            // Only sLat is tested, so a zero latitude drops the whole start point, including sname
            // and slon, and the app routes from its own location.
            if(sLat!=0.0){
                // queryValue escapes % before &, # and +, so "A&B" becomes "A%26B" and is not
                // escaped a second time into "A%2526B".
                builder.append("&sname=").append(queryValue(sName)).append("&slat=").append(sLat).append("&slon=").append(sLon);
            }
            builder.append("&dlat=").append(eLat).append("&dlon=").append(eLon).append("&dname=").append(queryValue(eName))
                    .append("&dev=").append(0).append("&t=").append(0);
            var intent: Intent=  Intent("android.intent.action.VIEW");
            // Pinning the package keeps the scheme from resolving to any other app, and if that
            // package is absent, startActivity throws ActivityNotFoundException.
            intent.setPackage(CONSTANT_GAODE);
            intent.setData(Uri.parse(builder.toString()));
            context.startActivity(intent);
        }

        /**
         * 腾讯地图
         * sLat:起点纬度（为0，则默认为定位地址）
         * sLon:起点经度
         * sName:起点位置名称
         * eLat:目的地纬度
         * eLon:目的地经度
         * eName:目的地位置名称
         */
        fun openTencentNavi(context: Context,sLat: Double,sLon: Double,sName: String,
                            eLat: Double,eLon: Double,eName: String) {


            var builder: StringBuilder = StringBuilder(CONSTANT_TENCENT_URL);
            if(sLat!=0.0){
                // The coordinates go in one value as "lat,lon", not as separate latitude and
                // longitude fields.
                builder.append("&from=").append(queryValue(sName)).append("&fromcoord=").append(sLat).append(",").append(sLon)
            }
            builder.append("&to=").append(queryValue(eName)).append("&tocoord=").append(eLat).append(",").append(eLon);
            var intent: Intent=  Intent("android.intent.action.VIEW");
            intent.setPackage(CONSTANT_TENCENT);
            intent.setData(Uri.parse(builder.toString()));
            context.startActivity(intent);
        }

        /**
         * 百度地图
         * sLat:起点纬度（为0，则默认为定位地址）
         * sLon:起点经度
         * sName:起点位置名称
         * eLat:目的地纬度
         * eLon:目的地经度
         * eName:目的地位置名称
         */
        fun openBaiduNavi(context: Context,sLat: Double,sLon: Double,sName: String,
                          eLat: Double,eLon: Double,eName: String) {

            var builder: StringBuilder = StringBuilder(CONSTANT_BAIDU_URL);
            if(sLat!=0.0){
                // The start point packs its coordinates and name into one value,
                // "latlng:lat,lon|name:Name".
                builder.append("origin=latlng:").append(sLat).append(",").append(sLon).append("|name:").append(queryValue(sName))
            }
            // The destination is sent twice: as to and tocoord, and as destination in the same
            // latlng|name form as the origin.
            builder.append("&to=").append(queryValue(eName)).append("&tocoord=").append(eLat)
                    .append(",").append(eLon)
                    .append("&destination=latlng:").append(eLat).append(",").append(eLon).append("|name:").append(queryValue(eName));
            var intent: Intent=  Intent("android.intent.action.VIEW");
            intent.setPackage(CONSTANT_BAIDU);
            intent.setData(Uri.parse(builder.toString()));
            context.startActivity(intent);
        }
    }
}
