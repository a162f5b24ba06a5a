package com.amap.api.maps.model;

import java.util.List;

/**
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps.model), which no registry serves: a marker
 * on the map, made by AMap.addMarker; it stays in the map's marker list until removed.
 */
public final class Marker {

    private final MarkerOptions options;
    private final List<Marker> shownOn;

    /** For AMap.addMarker: the marker joins the map's list. */
    public Marker(MarkerOptions options, List<Marker> shownOn) {
        this.options = options;
        this.shownOn = shownOn;
        shownOn.add(this);
    }

    public void remove() {
        shownOn.remove(this);
    }
}
