// Stand-in for the AMap search SDK's PoiSearch: searches the small place list below (no service
// is asked) for places whose name or address contains the keyword, in the query's city when one
// is given (matched against city or province), a page at a time. The answer comes on the main
// looper with code 1000 (success).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class PoiSearch {
    public static final int SUCCESS = 1000;

    /** Name, address, province, city, district, latitude, longitude. */
    private static final Object[][] PLACES = {
            {"天安门广场", "东长安街", "北京市", "北京市", "东城区", 39.903740, 116.397827},
            {"北京西站", "莲花池东路118号", "北京市", "北京市", "丰台区", 39.894920, 116.321990},
            {"外滩", "中山东一路", "上海市", "上海市", "黄浦区", 31.240140, 121.490410},
            {"上海虹桥站", "申贵路1500号", "上海市", "上海市", "闵行区", 31.194010, 121.320480},
            {"广州塔", "阅江西路222号", "广东省", "广州市", "海珠区", 23.106430, 113.324520},
            {"深圳北站", "致远中路28号", "广东省", "深圳市", "龙华区", 22.609700, 114.029150},
            {"西湖", "龙井路1号", "浙江省", "杭州市", "西湖区", 30.243560, 120.150820},
            {"春熙路", "春熙路", "四川省", "成都市", "锦江区", 30.657450, 104.080410},
            {"泉城广场", "泺源大街", "山东省", "济南市", "历下区", 36.661190, 117.021540},
            {"临沂站", "站前路1号", "山东省", "临沂市", "兰山区", 35.068470, 118.357050},
    };

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword, type, city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            // The type is kept, but search never filters on it, whereas the SDK's query narrows
            // results to the given place categories.
            this.type = type;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }

        /** Pages count from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(1, pageNum);
        }

        public String getQueryString() {
            return keyword;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = search();
        final OnPoiSearchListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onPoiSearched(result, SUCCESS));
        }
    }

    private PoiResult search() {
        ArrayList<PoiItem> matches = new ArrayList<>();
        for (Object[] p : PLACES) {
            String name = (String) p[0], address = (String) p[1], province = (String) p[2], city = (String) p[3];
            // Places outside the query's city are always dropped, while in the SDK the city only
            // puts its places first unless the query's city limit is switched on.
            boolean inCity = query.city.isEmpty() || city.contains(query.city) || province.contains(query.city)
                    || query.city.contains(city);
            if (inCity && (name.contains(query.keyword) || address.contains(query.keyword))) {
                matches.add(new PoiItem(name, address, province, city, (String) p[4], (Double) p[5], (Double) p[6]));
            }
        }
        int from = Math.min(matches.size(), (query.pageNum - 1) * query.pageSize);
        int to = Math.min(matches.size(), from + query.pageSize);
        int pages = (matches.size() + query.pageSize - 1) / query.pageSize;
        return new PoiResult(query, new ArrayList<>(matches.subList(from, to)), pages);
    }
}
