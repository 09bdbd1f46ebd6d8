/*
 * Converts raw GPS coordinates into the coordinate system AMap uses, building a new converter on
 * each call from the app context that Api provides.
 */
package com.brirotra.hysharecar.utils;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.brirotra.library.api.Api;

public class PositionUtils {
    /**
     * lat and lng are unboxed into LatLng, so a null argument throws NullPointerException.
     */
    public static LatLng getPosition(Double lat,Double lng) {
        CoordinateConverter converter  = new CoordinateConverter(Api.getContext());
        // CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标点 LatLng类型
        converter.coord(new LatLng(lat,lng));
        // 执行转换操作
        return converter.convert();
    }
    public static LatLng getPosition(LatLng latLng) {
        CoordinateConverter converter  = new CoordinateConverter(Api.getContext());
        // CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标点 LatLng类型
        converter.coord(latLng);
        // 执行转换操作
        return converter.convert();
    }
}
