/*
 * Keeps one latitude and longitude as two mutable doubles and builds the AMap types from them on
 * request, or writes them to a Parcel and reads them back. Each getLatLng or getLatLonPoint call
 * creates a new object, so later setter calls leave points already handed out unchanged.
 */
package com.brirotra.ofo.model.amap;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * A map position (AMap coordinates), convertible to the map's LatLng and the search's LatLonPoint.
 * Parcelable, so it can travel in an Intent.
 */
public class MapPoint implements Parcelable {

    private double latitude;
    private double longitude;

    public MapPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Copies the two values from the LatLng at this moment and keeps no link to it.
     */
    public MapPoint(LatLng latLng) {
        this(latLng.latitude, latLng.longitude);
    }

    /**
     * Reads latitude before longitude, the same order writeToParcel writes them; if either side
     * changed its order, the two values would come back swapped.
     */
    protected MapPoint(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(latitude, longitude);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    public static final Creator<MapPoint> CREATOR = new Creator<MapPoint>() {
        @Override
        public MapPoint createFromParcel(Parcel in) {
            return new MapPoint(in);
        }

        @Override
        public MapPoint[] newArray(int size) {
            return new MapPoint[size];
        }
    };

    @Override
    public String toString() {
        // Latitude comes first, e.g. 39.9 and 116.4 give "39.9,116.4".
        return latitude + "," + longitude;
    }
}
