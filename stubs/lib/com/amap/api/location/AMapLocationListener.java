package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK (com.amap.api.location), which no registry serves: receives
 * the results of AMapLocationClient.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
