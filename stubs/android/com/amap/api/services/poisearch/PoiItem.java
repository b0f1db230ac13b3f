// Stand-in for the AMap search SDK's PoiItem: one place found by PoiSearch.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;

public class PoiItem {
    private final String title, snippet, provinceName, cityName, adName;
    private final LatLonPoint point;

    /**
     * Package-private here, unlike the SDK's public PoiItem(id, LatLonPoint, title, snippet)
     * constructor.
     */
    PoiItem(String title, String snippet, String provinceName, String cityName, String adName,
            double latitude, double longitude) {
        this.title = title;
        this.snippet = snippet;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
        this.point = new LatLonPoint(latitude, longitude);
    }

    public String getTitle() {
        return title;
    }

    /** The street address. */
    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    /** The district. */
    public String getAdName() {
        return adName;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
