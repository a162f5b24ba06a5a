package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Stand-in for the AMap search SDK (com.amap.api.services.geocoder), which no registry serves: the
 * address at a point, with the places near it.
 */
public class RegeocodeAddress {

    private final String province, city, district;
    private final List<PoiItem> pois;

    public RegeocodeAddress(String province, String city, String district, List<PoiItem> pois) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.pois = pois;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
