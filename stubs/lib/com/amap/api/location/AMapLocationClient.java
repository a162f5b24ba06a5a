package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK (com.amap.api.location), which no registry serves: AMap's own
 * location service is not rebuilt, so a client asks Android's LocationManager: each startLocation
 * reports, on the main thread, one result: the last known location of the GPS, network or fused
 * provider, or a non-zero error code when there is none (4) or the location permission is missing
 * (12).
 */
public class AMapLocationClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, "fused"};
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationManager locationManager;
    private AMapLocationListener listener;
    private AMapLocationClientOption option;
    private final Runnable locate = () -> {
        if (listener != null) listener.onLocationChanged(locate());
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private AMapLocation locate() {
        try {
            for (String provider : PROVIDERS) {
                Location last = locationManager == null ? null : locationManager.getLastKnownLocation(provider);
                if (last != null) return new AMapLocation(last);
            }
            return new AMapLocation(4, "no location known to the device");
        } catch (SecurityException e) {
            return new AMapLocation(12, "location permission missing");
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
