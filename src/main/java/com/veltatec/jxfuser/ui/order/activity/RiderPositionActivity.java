/*
 * Shows a Baidu map centred on a rider marker. initPresenter takes the map from the bound MapView
 * and moves the camera to the position at zoom 17. It then adds a marker with the rider icon.
 * onDestroy passes destruction on to the MapView before the base class tears down.
 */
package com.veltatec.jxfuser.ui.order.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.order.api.OrderApi;

import io.reactivex.disposables.CompositeDisposable;

import com.orhanobut.logger.Logger;

/**
 * 骑手位置(指定位置)
 */
@CreatePresenter(OrderApi.class)
public class RiderPositionActivity extends BaseMvpActivity<MvpView, OrderApi> implements MvpView {

    @BindView(R.id.map_rider)
    MapView mMapRider;

    private BaiduMap baiduMap = null;
    private LatLng riderPosition = null;
    private CompositeDisposable disposables3 = new CompositeDisposable();

    /**
     * Presenter responses are only logged.
     */
    @Override
    public void onDataLoaded(int what, String json) {
        Logger.d("json:" + json);
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {

        Logger.d(tag);
        createBackTipDialog(getString(R.string.rider_position));

        baiduMap = mMapRider.getMap();

        getIntent().getStringExtra("order_id_key");
        // With no position set, a fixed coordinate is used for both the camera and the marker.
        if (null == riderPosition) {
            riderPosition = new LatLng(20.024242, 110.348603);
        }
        // animateMapStatus moves the camera with an animation, so the map eases onto the target.
        MapStatus ms = new MapStatus.Builder().target(riderPosition).zoom(17.0F).build();
        MapStatusUpdate ui = MapStatusUpdateFactory.newMapStatus(ms);
        baiduMap.animateMapStatus(ui);
        BitmapDescriptor ofb = BitmapDescriptorFactory.fromResource(R.drawable.ic_rider_position_order);
        MarkerOptions options = new MarkerOptions().position(riderPosition).icon(ofb);

        baiduMap.addOverlay(options);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rider_position_layout;
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void onDestroy() {
        // Baidu's MapView must be told of lifecycle events. Here it is destroyed before the base
        // activity's own onDestroy runs.
        mMapRider.onDestroy();
        super.onDestroy();
        disposables3.dispose();
    }
}
