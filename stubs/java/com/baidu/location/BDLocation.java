// Stand-in for Baidu Location SDK com.baidu.location.BDLocation: one fix (parcelable; the app stores it as a parcel).
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the fields below exist in this stub, while the SDK's BDLocation also reports altitude,
 * speed, satellite count, district and street, so nothing here carries altitude even when the
 * option asks for it.
 */
public class BDLocation implements Parcelable {
    /** Location type of a network fix (the only kind the stand-in reports). */
    static final int TYPE_NETWORK_LOCATION = 161;

    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    private int locType;
    private String time;
    private String province;
    private String city;
    private String addrStr;
    private String locationDescribe;
    private List<Poi> poiList;

    public BDLocation() {
    }

    BDLocation(double latitude, double longitude, float radius, float direction, int locType, String time,
               String province, String city, String addrStr, String locationDescribe, List<Poi> poiList) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.direction = direction;
        this.locType = locType;
        this.time = time;
        this.province = province;
        this.city = city;
        this.addrStr = addrStr;
        this.locationDescribe = locationDescribe;
        this.poiList = poiList;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    /** 161 = network fix; 62/63/167 would be failures (never reported by the stand-in). */
    public int getLocType() {
        return locType;
    }

    public String getTime() {
        return time;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    /** Nearby places, or null when the option did not ask for them. */
    public List<Poi> getPoiList() {
        return poiList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeFloat(radius);
        out.writeFloat(direction);
        out.writeInt(locType);
        out.writeString(time);
        out.writeString(province);
        out.writeString(city);
        out.writeString(addrStr);
        out.writeString(locationDescribe);
        out.writeInt(poiList == null ? -1 : poiList.size());
        if (poiList != null) {
            for (Poi p : poiList) p.writeToParcel(out, flags);
        }
    }

    public static final Parcelable.Creator<BDLocation> CREATOR = new Parcelable.Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            BDLocation l = new BDLocation();
            l.latitude = in.readDouble();
            l.longitude = in.readDouble();
            l.radius = in.readFloat();
            l.direction = in.readFloat();
            l.locType = in.readInt();
            l.time = in.readString();
            l.province = in.readString();
            l.city = in.readString();
            l.addrStr = in.readString();
            l.locationDescribe = in.readString();
            int n = in.readInt();
            if (n >= 0) {
                l.poiList = new ArrayList<>(n);
                for (int i = 0; i < n; i++) l.poiList.add(Poi.CREATOR.createFromParcel(in));
            }
            return l;
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };

    @Override
    public String toString() {
        return "BDLocation{" + latitude + "," + longitude + " type=" + locType + " " + province + city + addrStr + "}";
    }
}
