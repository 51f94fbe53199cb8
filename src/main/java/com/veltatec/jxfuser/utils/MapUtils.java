/*
 * Helpers for Baidu map coordinates. One measures the distance from the app's last known location
 * to a point; the other builds LatLng values from string coordinates.
 */
package com.veltatec.jxfuser.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.brilerio.myutils.NumberUtils;
import com.veltatec.jxfuser.UserApp;

@SuppressLint("NewApi")
@TargetApi(3)
public class MapUtils {

    public static String getDistanceText(LatLng latLng){
        LatLng location = UserApp.location;
        // With no current location stored on UserApp, the text is a fixed "0 m" rather than a
        // computed distance.
        if(location == null) return "0 m";
        double meters = DistanceUtil.getDistance(location,latLng);
        return NumberUtils.formatDistance(meters);
    }

    public static LatLng toLatLng(String latitude,String longitude){
        // Null or empty coordinates are replaced with "0" before they reach stringToDouble. Here
        // that method comes from the myutils NumberUtils, not this package's class.
        if (latitude == null || latitude.isEmpty()) latitude = "0";
        if (longitude == null || longitude.isEmpty()) longitude = "0";
        double latitudeValue = NumberUtils.stringToDouble(latitude);
        double longitudeValue = NumberUtils.stringToDouble(longitude);
        return new LatLng(latitudeValue, longitudeValue);
    }
}
