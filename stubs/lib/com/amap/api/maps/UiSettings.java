package com.amap.api.maps;

/**
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), which no registry serves: which map
 * controls are shown (kept as flags; nothing is drawn).
 */
public class UiSettings {

    private boolean zoomControlsEnabled = true, myLocationButtonEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
