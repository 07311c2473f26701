// Stand-in for MapDrawingTools' DataModel (com.github.bkhezry:MapDrawingTools, not on Maven Central):
// the points of a drawn shape, passed between activities as a Parcelable.
package com.github.bkhezry.mapdrawingtools.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class DataModel implements Parcelable {
    private final LatLng[] points;

    public DataModel(LatLng[] points) {
        this.points = points;
    }

    public LatLng[] getPoints() {
        return points;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(points.length);
        for (LatLng point : points) {
            dest.writeDouble(point.latitude);
            dest.writeDouble(point.longitude);
        }
    }

    public static final Creator<DataModel> CREATOR = new Creator<DataModel>() {
        @Override
        public DataModel createFromParcel(Parcel in) {
            LatLng[] points = new LatLng[in.readInt()];
            for (int i = 0; i < points.length; i++) points[i] = new LatLng(in.readDouble(), in.readDouble());
            return new DataModel(points);
        }

        @Override
        public DataModel[] newArray(int size) {
            return new DataModel[size];
        }
    };
}
