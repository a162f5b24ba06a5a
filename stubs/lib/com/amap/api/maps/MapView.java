package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), which no registry serves: a plain
 * view that draws nothing (no map renderer here); it hands out one AMap that keeps the calls made
 * on it. The lifecycle calls are accepted; onDestroy turns the my-location layer off.
 */
public class MapView extends View {

    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing is restored: no map state outlives the view here. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public AMap getMap() {
        return map;
    }

    /** Nothing is rendered, so there is nothing to resume or pause. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Stops the location source as the map's my-location layer goes away. */
    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }
}
