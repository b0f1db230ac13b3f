// Stand-in for the AMap SDK's CameraUpdate: a change of the map's camera, applied by AMap.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    /** The camera after this update, starting from {@code from}. */
    abstract CameraPosition apply(CameraPosition from);
}
