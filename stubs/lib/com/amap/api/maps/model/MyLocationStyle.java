package com.amap.api.maps.model;

/**
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps.model), which no registry serves: how the
 * my-location dot's accuracy circle is coloured (kept; nothing is drawn).
 */
public class MyLocationStyle {

    private int strokeColor, radiusFillColor;

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }
}
