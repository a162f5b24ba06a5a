package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves: a point in
 * degrees for searches.
 */
public class LatLonPoint {

    private final double latitude, longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
