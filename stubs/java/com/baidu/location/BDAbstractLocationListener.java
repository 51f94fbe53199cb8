// Stand-in for Baidu Location SDK com.baidu.location.BDAbstractLocationListener: receives each fix.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
