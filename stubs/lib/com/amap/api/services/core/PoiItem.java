package com.amap.api.services.core;

import android.location.Address;

/**
 * Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves: one
 * place found by a search (here, an address that Android's Geocoder found).
 */
public class PoiItem {

    private final String title, snippet, provinceName, cityName, adName, businessArea;

    public PoiItem(String title, String snippet, String provinceName, String cityName, String adName, String businessArea) {
        this.title = title;
        this.snippet = snippet;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
        this.businessArea = businessArea;
    }

    /** The place of an address: its feature's name, street and number, province, city and district. */
    public PoiItem(Address address) {
        this(address.getFeatureName(), (address.getThoroughfare() == null ? "" : address.getThoroughfare())
                        + (address.getSubThoroughfare() == null ? "" : address.getSubThoroughfare()),
                address.getAdminArea(), address.getLocality(), address.getSubLocality(), null);
    }

    public String getTitle() {
        return title;
    }

    /** The street address. */
    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    /** The district. */
    public String getAdName() {
        return adName;
    }

    public String getBusinessArea() {
        return businessArea;
    }
}
