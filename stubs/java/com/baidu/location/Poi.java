// Stand-in for Baidu Location SDK com.baidu.location.Poi: a nearby place reported with a fix (parcelable).
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class Poi implements Parcelable {
    private final String id;
    private final String name;
    private final double rank;

    public Poi(String id, String name, double rank) {
        this.id = id;
        this.name = name;
        this.rank = rank;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getRank() {
        return rank;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(name);
        out.writeDouble(rank);
    }

    public static final Parcelable.Creator<Poi> CREATOR = new Parcelable.Creator<Poi>() {
        @Override
        public Poi createFromParcel(Parcel in) {
            String id = in.readString();
            String name = in.readString();
            double rank = in.readDouble();
            return new Poi(id, name, rank);
        }

        @Override
        public Poi[] newArray(int size) {
            return new Poi[size];
        }
    };

    @Override
    public String toString() {
        return "Poi{" + id + ", " + name + "}";
    }
}
