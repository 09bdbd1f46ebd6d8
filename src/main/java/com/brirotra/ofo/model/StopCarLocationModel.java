package com.brirotra.ofo.model;

/**
 * Where the user stands when asking to return the car. It is stored as JSON under this class's
 * name and read back by the return screen for the address lookup. Coordinates are AMap ones.
 */
public class StopCarLocationModel {

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
