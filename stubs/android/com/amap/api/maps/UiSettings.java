// Stand-in for the AMap SDK's UiSettings: switches for the map's gestures and buttons. The
// stand-in map has neither, so it only keeps the values.
package com.amap.api.maps;

public class UiSettings {
    private boolean rotateGestures = true;
    private boolean tiltGestures = true;
    private boolean myLocationButton;
    private boolean zoomControls = true;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButton;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }
}
