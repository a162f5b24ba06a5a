package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), which no registry serves: supplies
 * locations to the map's my-location layer; AMap activates it when that layer is turned on.
 */
public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
