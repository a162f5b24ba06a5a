package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK (com.amap.api.services.geocoder), which no registry serves: the
 * answer to a RegeocodeQuery: the query and the address found (null when the search failed).
 */
public class RegeocodeResult {

    private final RegeocodeQuery query;
    private final RegeocodeAddress address;

    public RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return query;
    }
}
