package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), which no registry serves: the map
 * controller of a MapView. Nothing is drawn; it keeps the markers, camera and settings, starts and
 * stops the location source with the my-location layer and tells the camera listener when the
 * camera is moved.
 */
public class AMap {

    /** My-location type: locate once and move the camera there. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private MyLocationStyle myLocationStyle;
    private OnCameraChangeListener cameraListener;
    private CameraPosition cameraPosition;
    /** Last location given by the location source (the blue dot). */
    private Location myLocation;

    AMap() {
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** Turning the layer on activates the location source; turning it off deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (locationSource == null) return;
        if (enabled) locationSource.activate(location -> myLocation = location);
        else locationSource.deactivate();
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, markers);
    }

    /** Moves the camera at once and reports the change as finished. */
    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
        if (cameraListener != null) {
            cameraListener.onCameraChange(cameraPosition);
            cameraListener.onCameraChangeFinish(cameraPosition);
        }
    }
}
