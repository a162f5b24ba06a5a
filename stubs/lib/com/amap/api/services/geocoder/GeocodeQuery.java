package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK (com.amap.api.services.geocoder), which no registry serves: a
 * request for the points of a written address in a city (GeocodeSearch.getFromLocationNameAsyn).
 */
public class GeocodeQuery {

    private final String locationName, city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }

    @Override
    public String toString() {
        return "GeocodeQuery{" + locationName + ", " + city + "}";
    }
}
