// Stand-in for Baidu Map SDK com.baidu.mapapi.map.OverlayOptions: a description BaiduMap turns into an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
