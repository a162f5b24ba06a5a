package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK (com.amap.api.location), which no registry serves: the
 * device location service is not rebuilt, so a client never gets a fix: each startLocation
 * reports, on the main thread, one result with a non-zero error code saying no location is there.
 */
public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;
    private final Runnable noFix = () -> {
        if (listener != null) listener.onLocationChanged(new AMapLocation(4, "no location service in this build"));
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(noFix);
        handler.post(noFix);
    }

    public void stopLocation() {
        handler.removeCallbacks(noFix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
