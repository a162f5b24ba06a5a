/*
 * onCreate wires the toolbar, passes its saved state to the map view, asks for location access if
 * needed and starts the address lookup, which runs whether or not access is granted. The lookup
 * answer comes back later to a listener that either calls showMarker or shows a not-found message.
 * The map view needs each lifecycle call forwarded from the activity, so the resume, pause, save
 * and destroy overrides must stay in place.
 */
package com.welrator.chuangcom.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.util.ToastUtils;

/**
 * 来访地址: shows the address of extra "adress" on the map. The address is geocoded and a marker
 * is put on the first point found; with location permission the map also shows where the user is.
 */
public class MapActivity extends BaseActivity {

    /**
     * Matched in onRequestPermissionsResult; results with any other request code are ignored
     * there.
     */
    private static final int REQUEST_LOCATION = 100;
    /** AMap search success code */
    private static final int CODE_SUCCESS = 1000;

    private MapView mapView;
    private AMap aMap;
    private String address;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("来访地址");
        findViewById(R.id.img_toolbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra key is spelled "adress" and must match the key the caller used; a missing
        // extra leaves address null.
        address = getIntent().getStringExtra("adress");
        ((TextView) findViewById(R.id.tv_map_address)).setText(address);

        mapView = findViewById(R.id.map_view);
        // Called with the saved state and before getMap, since the map view expects its own
        // onCreate before any map use.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        // Only fine location is checked; when it is missing, both fine and coarse are requested,
        // and the my-location layer is switched on at once only if fine location is already
        // granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        } else {
            aMap.setMyLocationEnabled(true);
        }
        searchAddress();
    }

    /**
     * 地址解析, 找到后在该处放标记
     */
    private void searchAddress() {
        // Covers both null and empty, so no search is sent when the extra is missing.
        if (TextUtils.isEmpty(address)) {
            ToastUtils.toast(this, "暂无地址信息");
            return;
        }
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                // The answer can arrive after the user has left; returning here keeps a closing
                // screen from getting a marker or a toast.
                if (isFinishing()) {
                    return;
                }
                // Code 1000 counts as success only with a non-empty list; an empty list or any
                // other code shows the not-found toast.
                if (rCode == CODE_SUCCESS && geocodeResult != null
                        && geocodeResult.getGeocodeAddressList() != null
                        && geocodeResult.getGeocodeAddressList().size() > 0) {
                    // Only the first match is used, even when the search returns several.
                    LatLonPoint point = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
                    showMarker(new LatLng(point.getLatitude(), point.getLongitude()));
                } else {
                    ToastUtils.toast(MapActivity.this, "未找到该地址");
                }
            }
        });
        // 城市为空时全国范围查找
        geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(address, ""));
    }

    private void showMarker(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(address);
        markerOptions.visible(true);
        aMap.addMarker(markerOptions);
        // Zoom level 16 with tilt 0 and bearing 0 gives a flat, north-up view centered on the
        // marker.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 0)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            // Only the first result, fine location, is checked; after a denial the map still
            // works, just without the my-location layer.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                aMap.setMyLocationEnabled(true);
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view gets resume and pause from the activity so it starts and stops drawing
        // along with the screen.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map view's own state into the same bundle that onCreate later passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view's resources; no map call may follow this one.
        mapView.onDestroy();
    }
}
