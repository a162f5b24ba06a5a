package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;

import java.util.ArrayList;

/**
 * Stand-in for the AMap search SDK (com.amap.api.services.poisearch), which no registry serves: the
 * search service is not rebuilt, so a keyword search gives at most a page of the places that
 * Android's Geocoder finds by that name (GeocodeSearch.find): the listener is called on the main thread with
 * code 1000 and those places, or with an empty result and code 1804 (no network) when it found
 * nothing or failed.
 */
public class PoiSearch {

    private static final int SUCCESS = 1000, NO_SERVICE = 1804;

    /** A keyword search in a category and city, one page at a time. */
    public static class Query {

        private final String query, category, city;
        private int pageSize = 20, pageNum;
        private LatLonPoint location;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }

        public void setPageNum(int num) {
            pageNum = num;
        }

        /** The point searched around; null for a keyword search in a city. */
        public LatLonPoint getLocation() {
            return location;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        GeocodeSearch.find(context, query.query, null, query.pageSize, found -> {
            ArrayList<PoiItem> pois = new ArrayList<>();
            for (Address address : found) pois.add(new PoiItem(address));
            if (listener != null) listener.onPoiSearched(new PoiResult(query, pois), pois.isEmpty() ? NO_SERVICE : SUCCESS);
        });
    }
}
