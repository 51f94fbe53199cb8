/*
 * Builds a Baidu LocationClient for the given context and configures it from a lazily created
 * LocationClientOption. The option asks for high-accuracy mode, a request every 5000 ms, and
 * address, location description and POI results. GPS, device direction and altitude stay off.
 */
package com.veltatec.jxfuser.service;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
	private LocationClient locationClient = null;

	private Object lock = new Object();

	private LocationClientOption locationOption;


	public LocationHelper(Context context) {
		synchronized (lock) {
			// The field is always null when the constructor starts, so each helper instance
			// creates its own client.
			if (locationClient == null) {
				locationClient = new LocationClient(context);
				// The option is built on first use by getLocationOption and applied before the
				// client is used.
				locationClient.setLocOption(getLocationOption());
			}
		}
	}


	/**
	 * Creates the option only on the first call and returns that same cached object afterwards.
	 */
	public LocationClientOption getLocationOption() {
		if (locationOption == null) {
			locationOption = new LocationClientOption();
			locationOption
					.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
			locationOption.setCoorType("");//设置返回的定位结果坐标系
			int span = 5000;
			locationOption.setScanSpan(span);//设置发起定位请求的间隔（毫秒）
			locationOption.setIsNeedAddress(true);//设置是否需要地址信息
			locationOption.setIsNeedLocationDescribe(true);//设置是否需要地址描述
			locationOption.setNeedDeviceDirect(false);//设置是否需要设备方向结果
			locationOption.setLocationNotify(false);//设置是否当GPS有效时输出GPS结果
			locationOption.setIgnoreKillProcess(true);//设置stop时是否不杀死定位进程
			locationOption.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
			locationOption.setIsNeedLocationPoiList(true);//设置是否需要POI结果，可以在BDLocation.getPoiList里得到
			locationOption.SetIgnoreCacheException(false);//设置是否忽略缓存异常
			locationOption.setOpenGps(false);//设置是否开启Gps定位
			locationOption.setIsNeedAltitude(false);//设置定位时是否需要海拔信息
		}
		return locationOption;
	}
}
