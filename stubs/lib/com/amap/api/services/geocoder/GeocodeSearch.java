package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the AMap search SDK (com.amap.api.services.geocoder), which no registry serves: the
 * search service is not rebuilt, so each request is handed on to Android's Geocoder, one for the
 * app as it has one LocationManager (a test sets its answers): the listener set at the time of the
 * answer is called on the main thread with code 1000 and what the geocoder found, or with an empty
 * result and code 1804 (no network) when it found nothing or failed.
 */
public class GeocodeSearch {

    /** Coordinate type of AMap's own (GCJ-02) coordinates. */
    public static final String AMAP = "autonavi";
    private static final int SUCCESS = 1000, NO_SERVICE = 1804, MAX_RESULTS = 20;
    private static final Map<Context, Geocoder> GEOCODERS = new WeakHashMap<>();

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    /** Takes the addresses that the geocoder found (none when it failed). */
    public interface Found {
        void found(List<Address> addresses);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Asks for the address at a point: its province, city and district, and its places; answered
     * later, so the listener may be set after.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        find(context, null, query.getPoint(), MAX_RESULTS, found -> {
            List<PoiItem> pois = new ArrayList<>();
            for (Address address : found) pois.add(new PoiItem(address));
            RegeocodeAddress address = found.isEmpty() ? null
                    : new RegeocodeAddress(found.get(0).getAdminArea(), found.get(0).getLocality(), found.get(0).getSubLocality(), pois);
            if (listener != null) listener.onRegeocodeSearched(new RegeocodeResult(query, address), address == null ? NO_SERVICE : SUCCESS);
        });
    }

    /** Asks for the points of a written address; answered later like getFromLocationAsyn. */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        find(context, query.getLocationName(), null, MAX_RESULTS, found -> {
            List<GeocodeAddress> points = new ArrayList<>();
            for (Address address : found) points.add(new GeocodeAddress(new LatLonPoint(address.getLatitude(), address.getLongitude())));
            if (listener != null) listener.onGeocodeSearched(new GeocodeResult(query, points), points.isEmpty() ? NO_SERVICE : SUCCESS);
        });
    }

    /** The app's Geocoder. */
    public static Geocoder geocoder(Context context) {
        Context app = context.getApplicationContext();
        if (!GEOCODERS.containsKey(app)) GEOCODERS.put(app, new Geocoder(app));
        return GEOCODERS.get(app);
    }

    /**
     * Asks the app's Geocoder for at most max addresses with a name, or at a point when the name is
     * null, and hands them to found on the main thread. Before Android 13 the Geocoder answers only
     * on the asking thread, so it is asked there.
     */
    public static void find(Context context, String name, LatLonPoint point, int max, Found found) {
        Handler main = new Handler(Looper.getMainLooper());
        Geocoder geocoder = geocoder(context);
        List<Address> addresses = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 33) {
            Geocoder.GeocodeListener answer = new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> list) {
                    main.post(() -> found.found(list));
                }

                @Override
                public void onError(String message) {
                    main.post(() -> found.found(addresses));
                }
            };
            if (name != null) geocoder.getFromLocationName(name, max, answer);
            else geocoder.getFromLocation(point.getLatitude(), point.getLongitude(), max, answer);
            return;
        }
        try {
            List<Address> list = name != null ? geocoder.getFromLocationName(name, max) : geocoder.getFromLocation(point.getLatitude(), point.getLongitude(), max);
            if (list != null) addresses.addAll(list);
        } catch (IOException e) {
            // the Geocoder failed: nothing found
        }
        main.post(() -> found.found(addresses));
    }
}
