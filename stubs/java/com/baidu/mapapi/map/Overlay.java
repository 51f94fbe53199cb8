// Stand-in for Baidu Map SDK com.baidu.mapapi.map.Overlay: something drawn on the map, with extra info.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    int zIndex;
    private Bundle extraInfo;

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public int getZIndex() {
        return zIndex;
    }
}
