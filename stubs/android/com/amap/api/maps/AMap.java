// Stand-in for the AMap SDK's map controller. No map is rendered: it keeps the markers, camera
// and listeners; the info window of a marker is a real child view of the MapView; "my location"
// is the fix Android's LocationManager holds. Test hooks: getMapScreenMarkers() lists the
// markers, clickMarker(marker) is a tap on one (listener first, then the default: its info
// window), getInfoWindowView() is the shown window (performClick on it is a tap on the window).
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap implements Marker.Host {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(com.amap.api.maps.model.Polyline polyline);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView mapView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.909187, 116.397451), 10f, 0f, 0f);
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private Marker infoWindowMarker;
    private View infoWindowView;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /**
     * Reports only once, on the next main-looper turn, and again on each MapView.onResume. It does
     * not follow the device as it moves.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            main.post(this::reportMyLocation);
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void clear() {
        if (infoWindowMarker != null) {
            hideInfoWindow(infoWindowMarker);
        }
        markers.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void animateCamera(CameraUpdate update) {
        camera = update.apply(camera);
    }

    /**
     * The camera jumps at once and onFinish is posted whatever the duration. onCancel is never
     * called here.
     */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        camera = update.apply(camera);
        if (callback != null) {
            main.post(callback::onFinish);
        }
    }

    /** A tap on a visible marker: the app's listener, and its info window unless the listener consumed it. */
    public boolean clickMarker(Marker marker) {
        if (!marker.isVisible() || !markers.contains(marker)) {
            return false;
        }
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return true;
        }
        marker.showInfoWindow();
        return true;
    }

    /** The info window being shown, or null. */
    public View getInfoWindowView() {
        return infoWindowView;
    }

    @Override
    public void showInfoWindow(final Marker marker) {
        if (infoWindowMarker != null) {
            hideInfoWindow(infoWindowMarker);
        }
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                // The contents view is used as the whole window, with none of the default frame
                // the SDK draws around it.
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        // With no view from an adapter, a plain TextView of the title (and the snippet on a second
        // line) stands in for the SDK's drawn default window.
        if (view == null) {
            TextView text = new TextView(mapView.getContext());
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            view = text;
        }
        view.setOnClickListener(v -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        infoWindowMarker = marker;
        infoWindowView = view;
        mapView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    @Override
    public void hideInfoWindow(Marker marker) {
        if (marker == infoWindowMarker) {
            mapView.removeView(infoWindowView);
            infoWindowMarker = null;
            infoWindowView = null;
        }
    }

    @Override
    public boolean isInfoWindowShown(Marker marker) {
        return marker == infoWindowMarker;
    }

    /** Reports the device fix to the listener (and centres on it for type 1), if there is one. */
    void reportMyLocation() {
        if (!myLocationEnabled) {
            return;
        }
        Location fix;
        try {
            fix = AMapLocationClient.lastKnownFix(mapView.getContext());
        } catch (SecurityException e) {
            fix = null;
        }
        if (fix == null) {
            return;
        }
        // Only type 1 moves the camera, and only to centre on the fix. Other types, such as
        // following, never move it here.
        if (myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATE) {
            camera = new CameraPosition(new LatLng(fix.getLatitude(), fix.getLongitude()), camera.zoom, camera.tilt, camera.bearing);
        }
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(new Location(fix));
        }
    }
}
