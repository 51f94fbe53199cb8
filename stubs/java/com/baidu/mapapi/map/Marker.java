// Stand-in for Baidu Map SDK com.baidu.mapapi.map.Marker: a marker the map holds.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private LatLng position;
    private BitmapDescriptor icon;

    Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    BitmapDescriptor icon() {
        return icon;
    }
}
