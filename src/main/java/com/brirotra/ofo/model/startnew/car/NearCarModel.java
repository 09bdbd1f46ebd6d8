/*
 * Holds a list of nearby cars, each a DataBean with string fields for identity, fuel, state,
 * colour and position, plus display text for distances and times that can be changed later. Map
 * positions are computed lazily and cached. getLatLng parses latitude and longitude and converts
 * them from GPS coordinates through the map SDK's CoordinateConverter, while getEndLatLng builds a
 * LatLng from the end coordinates without any conversion. DataBean is Parcelable, so a car can be
 * handed between Android components, and its Parcel constructor must read fields in exactly the
 * order writeToParcel writes them.
 */
package com.brirotra.ofo.model.startnew.car;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.brirotra.library.api.Api;
import com.brirotra.library.model.impl.BaseModel;

import java.util.List;

/**
 * Response wrapper: code and message override the BaseModel accessors, and data holds one DataBean
 * per car.
 */
public class NearCarModel extends BaseModel {

    private int code;
    private String message;
    private List<DataBean> data;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One car. Most getters return the stored string unchanged. The exceptions are
     * getOil_surplus_percent, which substitutes "0", and the private coordinate getters, which
     * derive their text from the cached LatLng rather than from the stored fields.
     */
    public static class DataBean implements Parcelable {

        private String id;
        private String no;
        private String oil_surplus;
        private String use_state;
        private String oil_surplus_percent;
        private String state;
        private String class_image_path;
        private String total_mileage;
        private String device_no;
        private String color_id;
        private String color_name;
        private String color_value;
        private String seat_num;
        private String longitude;
        private String latitude;
        private String azimuth;
        private int distance;
        private String brand_name;
        private String end_longitude;
        private String end_latitude;
        /**
         * clean_state and refuel_state are public as well as having accessors, so code can write
         * them directly without the setters. They are the first two values written to the parcel.
         */
        public int clean_state;
        public int refuel_state;
        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        private String class_id;

        public int getClean_state() {
            return clean_state;
        }

        public void setClean_state(int clean_state) {
            this.clean_state = clean_state;
        }

        public int getRefuel_state() {
            return refuel_state;
        }

        public void setRefuel_state(int refuel_state) {
            this.refuel_state = refuel_state;
        }
        private String car_type;

        public String getCar_type() {
            return car_type;
        }

        public void setCar_type(String car_type) {
            this.car_type = car_type;
        }
        /**
         * Placeholder text stays here until setCar_end_distance replaces it, so a view has
         * something to show before the distance is known; car_end_minute, user_car_distance and
         * user_car_minute start the same way. A parceled copy carries whatever text is current,
         * placeholder included.
         */
        private String car_end_distance = "正在获取距离"; //车端距离

        public String getCar_end_distance() {
            return car_end_distance;
        }

        public void setCar_end_distance(String car_end_distance) {
            this.car_end_distance = car_end_distance;
        }

        public String getCar_end_minute() {
            return car_end_minute;
        }

        public void setCar_end_minute(String car_end_minute) {
            this.car_end_minute = car_end_minute;
        }

        private String car_end_minute= "正在获取时间";; //车端时间
        /**
         * The start coordinates default to 0.0 rather than null, so their getters return null only
         * if null is set explicitly. writeToParcel does not include them, so a copy rebuilt from a
         * Parcel starts again at 0.0.
         */
        private Double startLatitude=0.0;

        public Double getStartLatitude() {
            return startLatitude;
        }

        public void setStartLatitude(Double startLatitude) {
            this.startLatitude = startLatitude;
        }

        public Double getStartLongitude() {
            return startLongitude;
        }

        public void setStartLongitude(Double startLongitude) {
            this.startLongitude = startLongitude;
        }

        private Double startLongitude=0.0;

        /**
         * getEnd_distance and setEnd_distance read and write user_car_distance, not the end_*
         * coordinates. getAroundTime and setAroundTime likewise work on user_car_minute.
         */
        public String getEnd_distance() {
            return user_car_distance;
        }

        public void setEnd_distance(String end_distance) {
            this.user_car_distance = end_distance;
        }

        public String getAroundTime() {
            return user_car_minute;
        }

        public void setAroundTime(String aroundTime) {
            this.user_car_minute = aroundTime;
        }

        private String user_car_distance = "正在获取距离"; //用户距离车辆距离
        private String user_car_minute= "正在获取时间"; //用户距离车辆时间


        /**
         * Reads values in the same order and with the same types as writeToParcel writes them. A
         * Parcel has no field names, so adding, removing or reordering a field in one method but
         * not the other shifts every later value. Field initializers run first, so fields not read
         * here keep their declared defaults. The last two reads restore the cached LatLng objects,
         * so a car whose position was already converted is not converted again.
         */
        protected DataBean(Parcel in) {
            clean_state = in.readInt();
            refuel_state = in.readInt();
            brand_id = in.readString();
            member_id = in.readString();
            id = in.readString();
            no = in.readString();
            oil_surplus = in.readString();
            use_state = in.readString();
            state = in.readString();
            class_image_path = in.readString();
            total_mileage = in.readString();
            device_no = in.readString();
            color_id = in.readString();
            color_name = in.readString();
            color_value = in.readString();
            seat_num = in.readString();
            longitude = in.readString();
            latitude = in.readString();
            azimuth = in.readString();
            distance = in.readInt();
            brand_name = in.readString();
            end_longitude = in.readString();
            end_latitude = in.readString();
            car_end_distance = in.readString();
            car_end_minute = in.readString();
            user_car_distance = in.readString();
            user_car_minute = in.readString();
            class_id = in.readString();
            oil_surplus_percent = in.readString();
            latLng = in.readParcelable(LatLng.class.getClassLoader());
            endlatLng = in.readParcelable(LatLng.class.getClassLoader());
        }

        /**
         * Required by Parcelable: createFromParcel delegates to the Parcel constructor, and
         * newArray only allocates an array of the given size with every slot null.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        private String member_id;

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        private String brand_id;

        /**
         * Leaves every field at its declared default, which includes the placeholder texts and the
         * 0.0 start coordinates.
         */
        public DataBean() {
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }


        /**
         * These end-coordinate getters are private, so outside code reaches the end position only
         * through getEndLatLng.
         */
        private String getEnd_longitude() {
            return end_longitude;
        }

        public void setEnd_longitude(String end_longitude) {
            this.end_longitude = end_longitude;
        }

        private String getEnd_latitude() {
            return end_latitude;
        }

        public void setEnd_latitude(String end_latitude) {
            this.end_latitude = end_latitude;
        }


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getOil_surplus() {
            return oil_surplus;
        }

        public void setOil_surplus(String oil_surplus) {
            this.oil_surplus = oil_surplus;
        }

        public String getUse_state() {
            return use_state;
        }

        public void setUse_state(String use_state) {
            this.use_state = use_state;
        }

        public String getOil_surplus_percent() {
            // Returns "0" when oil_surplus_percent is null or empty. Any other text, including
            // text that is not a number, is returned unchanged.
            return TextUtils.isEmpty(oil_surplus_percent)?"0":oil_surplus_percent;
        }

        public void setOil_surplus_percent(String oil_surplus_percent) {
            this.oil_surplus_percent = oil_surplus_percent;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Declared to return Object, but the value is the class_image_path string or null.
         * setImage_path writes the same field.
         */
        public Object getImage_path() {
            return class_image_path;
        }

        public void setImage_path(String image_path) {
            this.class_image_path = image_path;
        }

        public String getTotal_mileage() {
            return total_mileage;
        }

        public void setTotal_mileage(String total_mileage) {
            this.total_mileage = total_mileage;
        }

        public String getDevice_no() {
            return device_no;
        }

        public void setDevice_no(String device_no) {
            this.device_no = device_no;
        }

        public String getColor_id() {
            return color_id;
        }

        public void setColor_id(String color_id) {
            this.color_id = color_id;
        }

        public String getColor_name() {
            return color_name;
        }

        public void setColor_name(String color_name) {
            this.color_name = color_name;
        }

        public String getColor_value() {
            return color_value;
        }

        public void setColor_value(String color_value) {
            this.color_value = color_value;
        }

        public String getSeat_num() {
            return seat_num;
        }

        public void setSeat_num(String seat_num) {
            this.seat_num = seat_num;
        }

        /**
         * Unlike their setters, these private getters do not return the stored strings. They
         * return the converted position from getLatLng as text, so a converted latitude of 39.9
         * gives "39.9". Calling either one runs the conversion if it has not run yet.
         */
        private String getLongitude() {
            return getLatLng().longitude + "";
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        private String getLatitude() {
            return getLatLng().latitude + "";
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getAzimuth() {
            return azimuth;
        }

        public void setAzimuth(String azimuth) {
            this.azimuth = azimuth;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public String getIs_inside() {
            return is_inside;
        }

        public void setIs_inside(String is_inside) {
            this.is_inside = is_inside;
        }
        private String is_inside;

        /**
         * Caches the converted position in latLng and reuses it on later calls. Later setLatitude
         * or setLongitude calls therefore do not change what this returns.
         */
        public LatLng getLatLng() {
            if (latLng == null) {
                CoordinateConverter converter = new CoordinateConverter(Api.getContext());
                converter.from(CoordinateConverter.CoordType.GPS);
                double mlatitude=0.0;
                double mlongitude=0.0;
                // Latitude is parsed first. If it is null or not a number, the exception skips the
                // longitude parse and both values stay 0.0. If only the longitude fails, the
                // parsed latitude is kept with a longitude of 0.0.
                try{
                   mlatitude = Double.valueOf(latitude);
                   mlongitude = Double.valueOf(longitude);
                }catch (Exception e){
                }
                // sourceLatLng待转换坐标
                converter.coord(new LatLng(mlatitude, mlongitude));
                // convert() returns the point in the map SDK's coordinate system. Storing it in
                // latLng is what lets later calls skip the conversion.
                latLng = converter.convert();
            }
            return latLng;
        }

        /**
         * Builds the end point from end_latitude and end_longitude with no coordinate conversion
         * and caches it. Unlike getLatLng there is no fallback: a null or non-numeric value makes
         * Double.valueOf throw, nothing is cached, and the next call tries again.
         */
        public LatLng getEndLatLng() {
            if (endlatLng == null) {

                double mlatitude = Double.valueOf(end_latitude);
                double mlongitude = Double.valueOf(end_longitude);
                endlatLng= new LatLng(mlatitude, mlongitude);
            }
            return endlatLng;
        }

        /**
         * Caches used by getLatLng and getEndLatLng; null means the value has not been computed
         * yet. Both caches are written to the parcel, so a computed value survives parceling.
         */
        private LatLng latLng = null;
        private LatLng endlatLng = null;

        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in the fixed order that the Parcel constructor reads them, with the
         * two LatLng caches last; either cache may be null if it was never computed. Fields not
         * listed here, such as car_type, is_inside and the start coordinates, are not carried
         * across.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(clean_state);
            dest.writeInt(refuel_state);
            dest.writeString(brand_id);
            dest.writeString(member_id);
            dest.writeString(id);
            dest.writeString(no);
            dest.writeString(oil_surplus);
            dest.writeString(use_state);
            dest.writeString(state);
            dest.writeString(class_image_path);
            dest.writeString(total_mileage);
            dest.writeString(device_no);
            dest.writeString(color_id);
            dest.writeString(color_name);
            dest.writeString(color_value);
            dest.writeString(seat_num);
            dest.writeString(longitude);
            dest.writeString(latitude);
            dest.writeString(azimuth);
            dest.writeInt(distance);
            dest.writeString(brand_name);
            dest.writeString(end_longitude);
            dest.writeString(end_latitude);
            dest.writeString(car_end_distance);
            dest.writeString(car_end_minute);
            dest.writeString(user_car_distance);
            dest.writeString(user_car_minute);
            dest.writeString(class_id);
            dest.writeString(oil_surplus_percent);
            dest.writeParcelable(latLng, flags);
            dest.writeParcelable(endlatLng, flags);
        }
    }
}
