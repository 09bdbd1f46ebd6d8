/*
 * Holds a car's position and display text, and converts its GPS position into AMap map coordinates
 * when asked.
 */
package com.brirotra.ofo.model;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.brirotra.hysharecar.utils.StringUtil;
import com.brirotra.library.api.Api;

public class CarModel {
    /**
     * Both constructors store the coordinates as text; the double constructor turns 31.2 into
     * "31.2". getLat and getLng parse that text back through StringUtil.getDouble on every call.
     */
    private String lat, lng;
    public String img, type, number, seat;

    public CarModel(double lat, double lng, String img, String type, String number, String seat) {
        this.lat = lat + "";
        this.lng = lng + "";
        this.img = img;
        this.type = type;
        this.number = number;
        this.seat = seat;
    }

    public CarModel(String lat, String lng, String img, String type, String number, String seat) {
        this.lat = lat + "";
        this.lng = lng + "";
        this.img = img;
        this.type = type;
        this.number = number;
        this.seat = seat;
    }

    /**
     * Builds a new CoordinateConverter from Api.getContext() on each call, so the converted point
     * is recomputed each time and never cached.
     */
    public LatLng getLatLng() {
        CoordinateConverter converter = new CoordinateConverter(Api.getContext());
// CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
// sourceLatLng待转换坐标
        converter.coord(new LatLng(getLat(), getLng()));
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }

    public double getLat() {
        return StringUtil.getDouble(lat);
    }

    public double getLng() {
        return StringUtil.getDouble(lng);
    }

}
