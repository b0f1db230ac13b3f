// Stand-in for the AMap location SDK's client options. The stand-in client uses the interval,
// once-only and need-address settings; the others are kept only.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    public enum AMapLocationProtocol { HTTP, HTTPS }

    public enum GeoLanguage { DEFAULT, ZH, EN }

    public enum AMapLocationPurpose { SignIn, Transport, Sport }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    long interval = 2000;
    boolean onceLocation;
    boolean needAddress = true;
    boolean gpsFirst, onceLocationLatest, sensorEnable, wifiScan = true, cacheEnable = true, mockEnable = true;
    long httpTimeOut = 30000;
    AMapLocationProtocol protocol = AMapLocationProtocol.HTTP;
    GeoLanguage geoLanguage = GeoLanguage.DEFAULT;
    AMapLocationPurpose purpose;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long timeout) {
        this.httpTimeOut = timeout;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        this.onceLocationLatest = latest;
        return this;
    }

    public void setLocationProtocol(AMapLocationProtocol protocol) {
        this.protocol = protocol;
    }

    public AMapLocationClientOption setSensorEnable(boolean enable) {
        this.sensorEnable = enable;
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean scan) {
        this.wifiScan = scan;
        return this;
    }

    /**
     * Writes the same field as setWifiScan in this stub, so whichever call comes last wins. The
     * SDK keeps active scanning as its own setting.
     */
    public AMapLocationClientOption setWifiActiveScan(boolean scan) {
        this.wifiScan = scan;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        this.cacheEnable = enable;
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean enable) {
        this.mockEnable = enable;
        return this;
    }

    public AMapLocationClientOption setGeoLanguage(GeoLanguage language) {
        this.geoLanguage = language;
        return this;
    }

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        this.purpose = purpose;
        return this;
    }
}
