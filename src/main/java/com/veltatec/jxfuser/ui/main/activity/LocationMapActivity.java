/*
 * Shows one location on a Baidu map: coordinates and address arrive as intent extras, a marker is
 * placed there, the camera centres on it at zoom 16, and a white-text bubble with the address
 * floats above the marker. The SDK is initialized in onCreate before the base activity runs.
 * initPresenter looks up the map and reads the extras, and initViews then draws with what
 * initPresenter stored, so initPresenter must run first. The MapView's pause, resume and destroy
 * are forwarded from the activity lifecycle.
 */
package com.veltatec.jxfuser.ui.main.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DensityUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.orhanobut.logger.Logger;

public class LocationMapActivity extends BaseMvpActivity {
    private String address;
    private LatLng location;
    private BaiduMap baiduMap;
    MapView mapView;

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);
        setTitleText(getString(R.string.map_location));
        mapView = (MapView) findViewById(R.id.map_view);
        baiduMap = mapView.getMap();
        // The intent must carry a LatLng under this key; initViews uses it both as the marker
        // position and as the map centre.
        location = getIntent().getParcelableExtra("location_latlng_key");
        address = getIntent().getStringExtra("location_address_key");
    }

    @Override
    public void initViews() {
        // Removes any overlays and info windows already on the map, so only this marker and bubble
        // remain.
        baiduMap.clear();
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        MarkerOptions overlayOptions = new MarkerOptions().position(location).icon(bitmapDescriptor).zIndex(10);
        Marker marker = (Marker) baiduMap.addOverlay(overlayOptions);
        Bundle bundle = new Bundle();
        bundle.putString("address", address);
        marker.setExtraInfo(bundle);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(location).zoom(16).build());
        baiduMap.setMapStatus(mapStatusUpdate);
        TextView popupTV = new TextView(getApplicationContext());
        popupTV.setBackgroundResource(R.drawable.pop);
        // Horizontal padding is 19dp and vertical padding is 9dp, converted to pixels for the
        // current screen density.
        int newDP19 = DensityUtils.dp2px(AppUtils.getAppContext(), 19);
        int newDP9 = DensityUtils.dp2px(AppUtils.getAppContext(), 9);
        popupTV.setPadding(newDP19, newDP9, newDP19, newDP9);
        popupTV.setText(address);
        popupTV.setTextColor(0xffffffff);
        popupTV.setTextSize(10);
        LatLng latLng = marker.getPosition();
        // The TextView is rendered into a bitmap for the bubble. The negative y offset of 87
        // pixels lifts it above the marker's point, and the null listener means taps on it do
        // nothing.
        InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(popupTV), latLng, -87, null);
        baiduMap.showInfoWindow(infoWindow);
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The SDK is initialized and set to BD09LL coordinates before super.onCreate, so it is
        // ready before anything the base class sets up touches the map.
        SDKInitializer.initialize(getApplicationContext());
        SDKInitializer.setCoordType(CoordType.BD09LL);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // MapView needs the activity lifecycle forwarded to it; here it releases its resources
        // before the activity itself is torn down.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_map;
    }

}
