/*
 * Carries an order's pricing rates and a list of parking points inside a BaseModel wrapper.
 * DataBean keeps the rates as int and float values. Each Item keeps its position as strings that
 * its getters parse to doubles, and getLatLng passes those through the map SDK's converter to get
 * a point the map can place.
 */
package com.brirotra.ofo.model.order;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.brirotra.hysharecar.utils.StringUtil;
import com.brirotra.library.api.Api;
import com.brirotra.library.model.impl.BaseModel;

import java.util.List;

public class OrdersUpdateModel extends BaseModel {

    private DataBean      data;
    /**
     * Public field with no accessor; it stays null if never assigned, so callers must check before
     * iterating.
     */
    public List<Item>      stopcar;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One parking point. coordinate and the separate lat and lng strings are independent fields,
     * and only lat and lng feed getLatLng.
     */
    public static class Item {
        /**
         * 停车点名称
         */
        private String stopcar_name;
        private String address;
        private String status;
        private String id;
        private String add_time;
        private String car_number;
        /**
         * 坐标
         */
        private String coordinate;
        private String lat;
        private String lng;

        public String getStopcar_name() {
            return stopcar_name;
        }

        public void setStopcar_name(String stopcar_name) {
            this.stopcar_name = stopcar_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getCar_number() {
            return car_number;
        }

        public void setCar_number(String car_number) {
            this.car_number = car_number;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }

        /**
         * Parses the stored lat string through StringUtil.getDouble on every call; the field
         * itself stays a string, so setLat takes any text.
         */
        public double getLat() {
            return StringUtil.getDouble(lat);
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        /**
         * Same as getLat, applied to the lng string.
         */
        public double getLng() {
            return StringUtil.getDouble(lng);
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        /**
         * 百度坐标转换为高德坐标
         */
        public LatLng getLatLng() {
            // A new converter is built on every call with Api's context. The source type and point
            // are set before convert() runs, so no state carries over from one parking point to
            // the next.
            CoordinateConverter converter = new CoordinateConverter(Api.getContext());
            converter.from(CoordinateConverter.CoordType.BAIDU);
            converter.coord(new LatLng(getLat(), getLng()));
            LatLng desLatLng = converter.convert();
            return desLatLng;
        }
    }

    /**
     * Rate values: time is a whole number while every price is a float, and none is derived from
     * another here.
     */
    public static class DataBean {

        private int   time;
        /**
         * 外部里程价格
         */
        private float mileage;
        /**
         * 外部时间价格
         */
        private float price;
        /**
         * 计费起点
         */
        private float start_price;
        /**
         * 内部计费时长计费价格
         */
        private float time_m;
        /**
         * 内部计费里程计费价格
         */
        private float mileage_m;

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public float getMileage() {
            return mileage;
        }

        public void setMileage(float mileage) {
            this.mileage = mileage;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public float getStart_price() {
            return start_price;
        }

        public void setStart_price(float start_price) {
            this.start_price = start_price;
        }

        public float getTime_m() {
            return time_m;
        }

        public void setTime_m(float time_m) {
            this.time_m = time_m;
        }

        public float getMileage_m() {
            return mileage_m;
        }

        public void setMileage_m(float mileage_m) {
            this.mileage_m = mileage_m;
        }

    }
}
