// Stand-in for Baidu Location SDK com.baidu.location.LocationClientOption: the request settings (stored only).
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy,
        Battery_Saving,
        Device_Sensors
    }

    LocationMode mode = LocationMode.Hight_Accuracy;
    String coorType = "bd09ll";
    String addrType = "noaddr";
    int scanSpan;
    boolean needAddress;
    boolean needLocationDescribe;
    boolean needPoiList;
    boolean needDeviceDirect;
    boolean locationNotify;
    boolean ignoreKillProcess = true;
    boolean ignoreCacheException = true;
    boolean openGps;
    boolean needAltitude;

    public void setLocationMode(LocationMode mode) {
        if (mode != null) this.mode = mode;
    }

    /**
     * The coordinate type is stored but never applied here: fixes carry the LocationSetting values
     * unchanged, while the SDK converts results into the requested system such as bd09ll or gcj02.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
        if ("all".equals(addrType)) needAddress = true;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean need) {
        this.needAddress = need;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        this.needLocationDescribe = need;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        this.needPoiList = need;
    }

    public void setNeedDeviceDirect(boolean need) {
        this.needDeviceDirect = need;
    }

    public void setLocationNotify(boolean notify) {
        this.locationNotify = notify;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        this.ignoreKillProcess = ignore;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        this.ignoreCacheException = ignore;
    }

    public void setOpenGps(boolean open) {
        this.openGps = open;
    }

    public void setIsNeedAltitude(boolean need) {
        this.needAltitude = need;
    }

    public int getScanSpan() {
        return scanSpan;
    }
}
