/*
 * Lets the user pick a delivery address on a map and returns it to the calling screen as an
 * activity result. Setting the activity as the map's location source makes the map call activate,
 * which starts a single high-accuracy fix. That fix reverse-geocodes its point with a 2000 range
 * and moves the camera, and every finished camera move reverse-geocodes the new center again.
 * Reverse-geocode results fill the shared POI list and save the province, city and district, while
 * typing in the search box runs a keyword POI search that refills the same list. Tapping a row
 * puts the region and snippet into the result intent and finishes.
 */
package com.welrator.chuangcom.ui.shop;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.welrator.calendar.utils.MyLog;
import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.QueryAdressAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.util.SensorEventHelper;
import com.welrator.chuangcom.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationReceiveAdressActivity extends BaseActivity implements LocationSource, AMapLocationListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.rv_location)
    RecyclerView rv_location;
    private AMap aMap;

    private static final String TAG = LocationReceiveAdressActivity.class.getSimpleName();
    /**
     * Map callback handed over in activate; it is set there and cleared in deactivate.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private SensorEventHelper mSensorHelper;
    private Marker marker;
    /**
     * The one list object passed to the adapter constructor and read by position on item click, so
     * refreshDatas refills it in place instead of assigning a new list.
     */
    private List<PoiItem> poiItemList = new ArrayList<>();
    private QueryAdressAdapter queryAdressAdapter;
    /**
     * Region names from the last successful reverse geocode, used as the fallback for rows whose
     * POI carries no province name.
     */
    private String province, cityName, subLoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_receive_adress);
        ButterKnife.bind(this);
        // The MapView gets onCreate with the saved state before getMap is used in initMapView.
        mapView.onCreate(savedInstanceState);
        initView();
        initMapView();
        // The loading dialog is dismissed by hideDialog in either search callback, so it stays up
        // until the first reverse geocode or POI search answers.
        showDialog("");

    }

    private void initMapView() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Set before enabling the location layer, because enabling it is what makes the map call
        // activate on this class.
        aMap.setLocationSource(this);// 设置定位监听

        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Both colors have alpha 0, so the accuracy circle around the location dot is invisible.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            // Runs when a pan, zoom or camera move finishes, so the list follows the area at the
            // map center; the arguments go longitude first, as poiSearch expects.
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                Log.e(TAG, "onCameraChangeFinish==");
                poiSearch(cameraPosition.target.longitude, cameraPosition.target.latitude, 2000);
            }


        });

        mSensorHelper = new SensorEventHelper(this);//注册传感器对象
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
    }

    public void initView() {
        tvToolbarTitle.setText("定位地址");
        rv_location.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        queryAdressAdapter = new QueryAdressAdapter(this, R.layout.query_recevie_adress_item, poiItemList);
        queryAdressAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.item_ll:
                        Intent intent = new Intent();
                        // An empty province name on the tapped POI switches to the region from the
                        // last reverse geocode; the snippet is returned either way as
                        // detialAdress.
                        if(TextUtils.isEmpty(poiItemList.get(position).getProvinceName())){
                            intent.putExtra("province", province);
                            intent.putExtra("cityName", cityName);
                            intent.putExtra("subLoc", subLoc);
                        }else {
                            intent.putExtra("province", poiItemList.get(position).getProvinceName());
                            intent.putExtra("cityName", poiItemList.get(position).getCityName());
                            intent.putExtra("subLoc", poiItemList.get(position).getAdName());
                        }
                        intent.putExtra("detialAdress", poiItemList.get(position).getSnippet());
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
            }
        });
        rv_location.setAdapter(queryAdressAdapter);
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box is ignored, so clearing the text leaves the last results in place;
                // each non-empty edit sends a new search, and whichever answer arrives last fills
                // the list.
                if (!TextUtils.isEmpty(s.toString())) {
                    queryLocation(s.toString());
                }
            }
        });
    }

    private void queryLocation(String locationStr) {
        // Keyword search with an empty type argument and the fixed third argument shown; only the
        // first page, of up to 30 items, is requested.
        PoiSearch.Query query = new PoiSearch.Query(locationStr, "", "029");
        //keyWord表示搜索字符串，
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Parameters come longitude first, but LatLonPoint takes latitude first, so the two values are
     * swapped when the point is built; raduis is the search range passed to the query, 2000 from
     * both callers.
     */
    private void poiSearch(double lon, double lat, int raduis) {

        LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
        // Each call makes its own GeocodeSearch, so overlapping camera moves can each deliver a
        // result, and the last one to arrive sets the list and marker.
        final GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, raduis, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // The dialog is hidden whatever rCode is; only 1000 updates the region, list and
                // marker, and a result with no POIs keeps the previous list but still moves the
                // marker.
                hideDialog();
                Log.e(TAG, "rCode==" + rCode);
                if (1000 == rCode) {
                    RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                    province = regeocodeAddress.getProvince();
                    cityName = regeocodeAddress.getCity();
                    subLoc = regeocodeAddress.getDistrict();
                    List<PoiItem> poiItemList = regeocodeAddress.getPois();
                    // The adapter gets the three names joined with no separator, so province "A",
                    // city "B" and district "C" give "ABC".
                    queryAdressAdapter.setProvinceCityDistrict(province + cityName + subLoc);
                    if (poiItemList != null && poiItemList.size() > 0) {
                        refreshDatas(poiItemList);
                    }
                    // The marker goes at the point that was queried, not at any returned POI.
                    cameraMarkers(result.getRegeocodeQuery().getPoint().getLatitude(), result.getRegeocodeQuery().getPoint().getLongitude());

                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                MyLog.d(i + "");
                MyLog.d(geocodeResult.getGeocodeAddressList() + "");
                MyLog.d(geocodeResult.getGeocodeQuery() + "");
            }
        });
    }

    private void cameraMarkers(double latitude, double longitude) {
        // Only one position marker exists at a time: the previous one is removed before the new
        // one is added and stored.
        if (marker != null) {
            marker.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.title("当前位置");
        markerOptions.visible(true);
        BitmapDescriptor bitmapDescriptor =
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.navi_map_gps_locked));
        markerOptions.icon(bitmapDescriptor);
        marker = aMap.addMarker(markerOptions);
    }


    private void refreshDatas(List<PoiItem> poiItemList) {
        this.poiItemList.clear();
        this.poiItemList.addAll(poiItemList);
        queryAdressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        Log.e(TAG, "onPoiSearched==");
        hideDialog();
        // Any code other than 1000, or a null result, gives null and falls to the toast branch, as
        // does an empty page.
        ArrayList<PoiItem> poiItemList = (i == 1000 && poiResult != null) ? poiResult.getPois() : null;
        if (poiItemList != null && poiItemList.size() > 0) {
            refreshDatas(poiItemList);
            // The marker moves only when the query carries a location; the list is refreshed
            // either way.
            if (poiResult.getQuery() != null && poiResult.getQuery().getLocation() != null) {
                cameraMarkers(poiResult.getQuery().getLocation().getLatitude(), poiResult.getQuery().getLocation().getLongitude());
            }

        } else {
            ToastUtils.toast(this, "暂无更多数据！");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @OnClick(R.id.img_toolbar_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        MyLog.d("activate --------------->");
        // A client is created only when none exists, so a repeated activate replaces mListener but
        // does not start a second fix.
        fixLocation(listener);
    }

    private void fixLocation(OnLocationChangedListener listener) {
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            //设置定位监听
            mlocationClient.setLocationListener(this);
            mLocationOption = new AMapLocationClientOption();
            //单次定位，高精度定位模式
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();

        }


    }

    @Override
    public void deactivate() {
        // Stopping, destroying and then nulling the client lets the next activate build a fresh
        // one through fixLocation.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
        mLocationOption = null;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Error code 0 means success: the fix updates the location dot through mListener, loads
        // nearby POIs and centers the camera; the location-type result is read and discarded.
        if (location.getErrorCode() == 0) {
            location.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
            double currentLon = location.getLongitude();
            double currentLat = location.getLatitude();
            // mListener is set in activate, so this relies on the map having activated the source
            // before the fix arrives.
            mListener.onLocationChanged(location);// 显示系统小蓝点
            poiSearch(currentLon, currentLat, 2000);
            cameraMove(currentLat, currentLon);

        } else {
            String errText = "location Error, ErrCode:"
                    + location.getErrorCode() + ", errInfo:"
                    + location.getErrorInfo();
            MyLog.d(errText);
        }

    }

    private void cameraMove(double currentLat, double currentLon) {
        LatLng latLng = new LatLng(currentLat, currentLon);
        // Zoom 14 with tilt 0 and bearing 0 gives a flat, north-up view centered on the fix;
        // moveCamera jumps there without animation.
        CameraPosition cameraPosition = new CameraPosition(latLng, 14, 0, 0);
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(cameraPosition);
        aMap.moveCamera(update);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle call is forwarded to the MapView so its rendering pauses, resumes and
        // saves state along with the activity.
        if (mapView != null)
            mapView.onResume();

    }


    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroy() {
        // Destroys the map and any location client still held, then unregisters the sensor
        // listener registered in initMapView.
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        if (mSensorHelper != null) {
            mSensorHelper.unregisterSensorListener();
        }
    }
}
