package com.brirotra.ofo.model.startnew.car;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.brirotra.library.api.Api;
import com.brirotra.library.model.impl.BaseModel;

/**
 * One car as returned by cars/{id}: plate, device number, seats, fuel and position.
 */
public class CarMoreModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Field names are the response keys. oil_surplus is the fuel left in percent, as a string.
     * latitude and longitude are the car's GPS position.
     */
    public static class DataBean {
        private String id;
        private String no;
        private String device_no;
        private String seat_num;
        private String oil_surplus;
        private String image_path;
        private String latitude;
        private String longitude;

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

        public String getDevice_no() {
            return device_no;
        }

        public void setDevice_no(String device_no) {
            this.device_no = device_no;
        }

        public String getSeat_num() {
            return seat_num;
        }

        public void setSeat_num(String seat_num) {
            this.seat_num = seat_num;
        }

        public String getOil_surplus() {
            return oil_surplus;
        }

        public void setOil_surplus(String oil_surplus) {
            this.oil_surplus = oil_surplus;
        }

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        /**
         * Converts latitude and longitude from GPS to the AMap coordinate system on first call and
         * caches the point. A missing or unparseable value is taken as 0.0.
         */
        public LatLng getLatLng() {
            if (latLng == null) {
                CoordinateConverter converter = new CoordinateConverter(Api.getContext());
                converter.from(CoordinateConverter.CoordType.GPS);
                double mlatitude = 0.0;
                double mlongitude = 0.0;
                try {
                    mlatitude = Double.valueOf(latitude);
                    mlongitude = Double.valueOf(longitude);
                } catch (Exception e) {
                }
                converter.coord(new LatLng(mlatitude, mlongitude));
                latLng = converter.convert();
            }
            return latLng;
        }

        private transient LatLng latLng = null;
    }
}
