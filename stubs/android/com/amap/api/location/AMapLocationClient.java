// Stand-in for the AMap location SDK's client. Each fix it reports is the one Android's
// LocationManager holds (GPS first, then network): a run sets it, e.g. with Robolectric's
// ShadowLocationManager. startLocation reports on the main looper, once or every interval.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        main.removeCallbacks(report);
        main.post(report);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (!started) {
            return;
        }
        if (option.onceLocation) {
            started = false;
        } else {
            main.postDelayed(report, option.interval);
        }
        if (listener != null) {
            listener.onLocationChanged(locate());
        }
    }

    /**
     * Reads only the last fix Android already holds and never requests a new one, so interval
     * reports repeat the same fix until a run changes it. Failures are limited to codes 12 and 13;
     * there are no network or timeout errors here, as the SDK can give.
     */
    private AMapLocation locate() {
        Location fix;
        try {
            fix = lastKnownFix(context);
        } catch (SecurityException e) {
            AMapLocation failed = new AMapLocation(LocationManager.GPS_PROVIDER);
            failed.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION;
            failed.errorInfo = failed.locationDetail = "no location permission";
            return failed;
        }
        if (fix == null) {
            AMapLocation failed = new AMapLocation(LocationManager.GPS_PROVIDER);
            failed.errorCode = AMapLocation.ERROR_CODE_NO_FIX;
            failed.errorInfo = failed.locationDetail = "no location fix";
            return failed;
        }
        AMapLocation location = new AMapLocation(fix);
        location.locationType = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_NETWORK;
        // Without a Geocoder on the device, the address fields stay empty even when the option
        // asks for them.
        if (option.needAddress && Geocoder.isPresent()) {
            fillAddress(location);
        }
        return location;
    }

    private void fillAddress(AMapLocation location) {
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return;
            }
            Address a = found.get(0);
            location.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
            location.country = nonNull(a.getCountryName());
            location.province = nonNull(a.getAdminArea());
            location.city = nonNull(a.getLocality());
            location.district = nonNull(a.getSubLocality());
            location.street = nonNull(a.getThoroughfare());
            location.streetNum = nonNull(a.getSubThoroughfare());
        } catch (Exception e) {
            location.locationDetail = "no address: " + e.getMessage();
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** The fix Android's LocationManager holds: GPS, else network; null when it holds none. */
    public static Location lastKnownFix(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return fix != null ? fix : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }
}
