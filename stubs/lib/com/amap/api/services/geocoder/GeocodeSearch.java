package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in for the AMap search SDK (com.amap.api.services.geocoder), which no registry serves: the
 * search service is not rebuilt, so every request fails: the listener set at the time of the answer
 * is called on the main thread with an empty result and code 1804 (no network; only 1000 is
 * success).
 */
public class GeocodeSearch {

    /** Coordinate type of AMap's own (GCJ-02) coordinates. */
    public static final String AMAP = "autonavi";
    private static final int NO_SERVICE = 1804;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Asks for the address at a point; answered later, so the listener may be set after. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        handler.post(() -> {
            if (listener != null) listener.onRegeocodeSearched(new RegeocodeResult(query, null), NO_SERVICE);
        });
    }

    /** Asks for the points of a written address; answered later like getFromLocationAsyn. */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        handler.post(() -> {
            if (listener != null) listener.onGeocodeSearched(new GeocodeResult(query, new ArrayList<>()), NO_SERVICE);
        });
    }
}
