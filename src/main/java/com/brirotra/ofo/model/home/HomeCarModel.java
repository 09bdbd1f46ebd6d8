/*
 * Holds a car-list response with two item lists and a reserve limit, where each item is a bindable
 * car entry built from text fields. Items parse their lat/lng text into doubles and convert that
 * GPS position into AMap coordinates. They also derive a range string from the remaining-battery
 * percentage and format distance and seat text for display. Each item's address starts empty and
 * is filled only after setAddress sends a reverse-geocode query and AMap calls back
 * onRegeocodeSearched, so views bound to address see it change later.
 */
package com.brirotra.ofo.model.home;

import android.databinding.ObservableField;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.brirotra.hysharecar.utils.StringUtil;
import com.brirotra.library.api.Api;
import com.brirotra.library.model.BaseBindModel;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.ofo.R;

import java.util.List;

public class HomeCarModel extends BaseModel {

    /**
     * The two lists are independent; an item in data and one in data_free have no link between
     * them beyond matching field names.
     */
    private List<DataBean> data;
    private List<DataFreeBean> data_free;
    /**
     * Kept separately from the reserve_limit in each DataBean; setting this one does not change
     * any item's value.
     */
    private double reserve_limit;

    public List<DataBean> getData() {
        return data;
    }

    public List<DataFreeBean> getData_free() {
        return data_free;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setData_free(List<DataFreeBean> data_free) {
        this.data_free = data_free;
    }

    public double getReserve_limit() {
        return reserve_limit;
    }

    public void setReserve_limit(double reserve_limit) {
        this.reserve_limit = reserve_limit;
    }

    /**
     * Has the same fields and position, range and address logic as DataBean, but has no
     * reserve_limit, getStatuc, getAddress or getDistanceDouble. car_type and img are public
     * fields without accessors.
     */
    public static class DataFreeBean implements BaseBindModel, GeocodeSearch.OnGeocodeSearchListener {

        public String car_number;
        public String car_status;
        public String obdremaininggas;
        private String car_id;
        private String car_picture;
        /**
         * Coordinates are kept as text and parsed through StringUtil.getDouble on each getLat or
         * getLon call.
         */
        private String lat;
        private String lng;
        private String distance;
        public String devideid;
        /**
         * Empty until the reverse-geocode callback sets it; set notifies any data-binding
         * observers, so a bound view updates without being rebound.
         */
        public ObservableField<String> address = new ObservableField<>();
        public String img;
        public String car_type;

        public String getCar_number() {
            return car_number;
        }

        public void setCar_number(String car_number) {
            this.car_number = car_number;
        }

        public String getCar_status() {
            return car_status;
        }

        public void setCar_status(String car_status) {
            this.car_status = car_status;
        }

        public String getCar_picture() {
            // Appends "座" to the raw value by string concatenation, so a null value gives the text
            // "null座".
            return car_picture + "座";
        }


        public double getLon() {
            return StringUtil.getDouble(lng);
        }

        public void setLon(String lon) {
            this.lng = lon;
        }

        public double getLat() {
            return StringUtil.getDouble(lat);
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public String getDistance() {
            // Double.parseDouble throws NullPointerException on null and NumberFormatException on
            // non-numeric text. The parsed double is printed rather than the original text, so
            // "1.50" becomes "距离您约1.5km".
            return "距离您约" + Double.parseDouble(distance) + "km";
        }

        public LatLng getLatLng() {
            // Builds a new converter from Api.getContext() on every call and converts the GPS
            // point into AMap coordinates; callers that need the point twice pay for two
            // conversions.
            CoordinateConverter converter = new CoordinateConverter(Api.getContext());
// CoordType.GPS 待转换坐标类型
            converter.from(CoordinateConverter.CoordType.GPS);
// sourceLatLng待转换坐标
            converter.coord(new LatLng(getLat(), getLon()));
            LatLng desLatLng = converter.convert();
            return desLatLng;
        }

        // 已用电量比例，obdremaininggas 为剩余电量百分比
        public double getVoil() {
            // Worked example: if StringUtil.getDouble yields 75 for obdremaininggas, this returns
            // 1 - 0.75 = 0.25.
            return (1 - StringUtil.getDouble(obdremaininggas) / 100);
        }

        // 按满电820公里估算剩余续航
        public String getRemote() {
            // The cast truncates rather than rounds. With 75 remaining, 820 * (1 - 0.25) = 615
            // gives "续航里程 615公里"; with 33, 820 * 0.33 ≈ 270.6 becomes 270.
            return "续航里程 " + (int) (820 * (1 - getVoil())) + "公里";
        }

        @Override
        public int getLayoutID() {
            return R.layout.layout_car;
        }

        @Override
        public void onDo(final View v) {
        }

        public void setAddress(GeocodeSearch geo) {
            // TextUtils.isEmpty treats null and "" alike, so the query runs only until an address,
            // including the fallback text, has been set. The listener is attached to geo just
            // before the asynchronous query, so the result returns through onRegeocodeSearched on
            // this item. The converted point is sent as AMap coordinates with a radius of 200.
            if (TextUtils.isEmpty(address.get())) {
                geo.setOnGeocodeSearchListener(this);
                LatLng latLng = getLatLng();
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200,
                        GeocodeSearch.AMAP);
                geo.getFromLocationAsyn(query);
            }
        }

        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            // Only result code 1000 builds the address from district, township, street and street
            // number joined with no separators. Any other code stores the fallback text, which
            // also stops setAddress from querying again.
            if (i == 1000) {
                RegeocodeAddress addr = regeocodeResult.getRegeocodeAddress();
                address.set(addr.getDistrict() + addr.getTownship() + addr.getStreetNumber().getStreet() + addr.getStreetNumber().getNumber());
            } else {
                address.set("暂无详细位置信息");
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

        }
    }

    /**
     * Has the same position, range and address logic as DataFreeBean, plus a per-item
     * reserve_limit, a status label, a raw address getter and a numeric distance.
     */
    public static class DataBean implements BaseBindModel, GeocodeSearch.OnGeocodeSearchListener {

        public String car_number, car_type;
        public String car_status;
        public String obdremaininggas;
        private String car_id;
        private String car_picture;
        private String lat;
        private String lng;
        private String distance;
        public String devideid;
        /**
         * Per-item value, separate from the outer HomeCarModel.reserve_limit.
         */
        private double reserve_limit;
        public ObservableField<String> address = new ObservableField<>();
        public String img;

        public String getCar_type() {
            return car_type;
        }

        public void setCar_type(String car_type) {
            this.car_type = car_type;
        }

        public String getCar_number() {
            return car_number;
        }

        public void setCar_number(String car_number) {
            this.car_number = car_number;
        }

        public String getCar_status() {
            return car_status;
        }

        public double getReserve_limit() {
            return reserve_limit;
        }

        public void setReserve_limit(double reserve_limit) {
            this.reserve_limit = reserve_limit;
        }

        public void setCar_status(String car_status) {
            this.car_status = car_status;
        }

        public String getStatuc() {
            // Only the exact string "0" maps to "空闲中"; any other value, null included, maps to
            // "使用中".
            return "0".equals(car_status) ? "空闲中" : "使用中";
        }

        /**
         * Returns the same observable instance as the public address field, with its type
         * parameter dropped.
         */
        public ObservableField getAddress() {
            return address;
        }

        public String getCar_picture() {
            return car_picture + "座";
        }


        public double getLon() {
            return StringUtil.getDouble(lng);
        }

        public void setLon(String lon) {
            this.lng = lon;
        }

        public double getLat() {
            return StringUtil.getDouble(lat);
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public String getDistance() {
            return "距离您约" + Double.parseDouble(distance) + "km";
        }

        public Double getDistanceDouble() {
            // Parses distance on each call and boxes the result. It throws in the same null and
            // non-numeric cases as getDistance.
            return Double.parseDouble(distance);
        }

        public LatLng getLatLng() {
            CoordinateConverter converter = new CoordinateConverter(Api.getContext());
// CoordType.GPS 待转换坐标类型
            converter.from(CoordinateConverter.CoordType.GPS);
// sourceLatLng待转换坐标
            converter.coord(new LatLng(getLat(), getLon()));
            LatLng desLatLng = converter.convert();
            return desLatLng;
        }

        // 已用电量比例，obdremaininggas 为剩余电量百分比
        public double getVoil() {
            return (1 - StringUtil.getDouble(obdremaininggas) / 100);
        }

        // 按满电820公里估算剩余续航
        public String getRemote() {
            return "续航里程 " + (int) (820 * (1 - getVoil())) + "公里";
        }

        @Override
        public int getLayoutID() {
            return R.layout.layout_car;
        }

        @Override
        public void onDo(final View v) {
        }

        public void setAddress(GeocodeSearch geo) {
            // Same rule as DataFreeBean.setAddress: the query runs only while address is null or
            // empty, and the result returns through this item's callback.
            if (TextUtils.isEmpty(address.get())) {
                geo.setOnGeocodeSearchListener(this);
                LatLng latLng = getLatLng();
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200,
                        GeocodeSearch.AMAP);
                geo.getFromLocationAsyn(query);
            }
        }

        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            if (i == 1000) {
                RegeocodeAddress addr = regeocodeResult.getRegeocodeAddress();
                address.set(addr.getDistrict() + addr.getTownship() + addr.getStreetNumber().getStreet() + addr.getStreetNumber().getNumber());
            } else {
                address.set("暂无详细位置信息");
            }
            // Logs on every callback at error level under the tag "wx", recomputing the converted
            // point twice for the message.
            Log.e("wx", address.get() + "车牌" + car_number + "经度" + getLatLng().latitude + "纬度" + getLatLng().longitude);
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

        }
    }
}
