package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves: one
 * place found by a search (the searches here find none, so only a caller builds one).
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
