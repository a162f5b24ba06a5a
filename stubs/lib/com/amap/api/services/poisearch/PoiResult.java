package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * Stand-in for the AMap search SDK (com.amap.api.services.poisearch), which no registry serves: one
 * page of places found for a PoiSearch.Query.
 */
public class PoiResult {

    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois;

    public PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois) {
        this.query = query;
        this.pois = pois;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }
}
