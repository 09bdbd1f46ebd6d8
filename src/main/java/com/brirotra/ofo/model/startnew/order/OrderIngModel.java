/*
 * Models an in-progress order response. DataBean bundles the order summary, the car status read
 * from the JSON key "status", and a parking list whose element type is not specified. Order values
 * stay as strings. StatusBean turns the car's reported latitude and longitude into a map LatLng by
 * parsing them and converting from GPS coordinates with the map SDK's CoordinateConverter, and it
 * caches the result.
 */
package com.brirotra.ofo.model.startnew.order;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.brirotra.library.api.Api;
import com.brirotra.library.model.impl.BaseModel;

import java.util.List;

public class OrderIngModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private OrderBean order;
        @SerializedName("status")
        private StatusBean statusX;
        /**
         * parking is a wildcard list, so its elements are whatever the parser produces for them.
         * This class reads nothing from them.
         */
        private List<?> parking;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public StatusBean getStatusX() {
            return statusX;
        }

        public void setStatusX(StatusBean statusX) {
            this.statusX = statusX;
        }

        public List<?> getParking() {
            return parking;
        }

        public void setParking(List<?> parking) {
            this.parking = parking;
        }
        /**
         * Order fields as received, all strings. end_latitude and end_longitude here are plain
         * text with no LatLng helper, unlike the car position in StatusBean.
         */
        public static class OrderBean {

            /**
             * car_clean_state and car_refuel_state are strings here, whereas the car list model
             * keeps clean_state and refuel_state as ints, so comparing them across the two models
             * needs parsing.
             */
            private String car_clean_state;
            private String car_refuel_state;
            private String sum_drive_time_text;
            private String end_latitude;
            private String end_longitude;
            private String sum_drive_time;
            private String sum_mileage;
            private String amount;

            public String getCar_clean_state() {
                return car_clean_state;
            }

            public void setCar_clean_state(String car_clean_state) {
                this.car_clean_state = car_clean_state;
            }

            public String getCar_refuel_state() {
                return car_refuel_state;
            }

            public void setCar_refuel_state(String car_refuel_state) {
                this.car_refuel_state = car_refuel_state;
            }

            public String getSum_drive_time_text() {
                return sum_drive_time_text;
            }

            public void setSum_drive_time_text(String sum_drive_time_text) {
                this.sum_drive_time_text = sum_drive_time_text;
            }

            public String getEnd_latitude() {
                return end_latitude;
            }

            public void setEnd_latitude(String end_latitude) {
                this.end_latitude = end_latitude;
            }

            public String getEnd_longitude() {
                return end_longitude;
            }

            public void setEnd_longitude(String end_longitude) {
                this.end_longitude = end_longitude;
            }

            public String getSum_drive_time() {
                return sum_drive_time;
            }

            public void setSum_drive_time(String sum_drive_time) {
                this.sum_drive_time = sum_drive_time;
            }

            public String getSum_mileage() {
                return sum_mileage;
            }

            public void setSum_mileage(String sum_mileage) {
                this.sum_mileage = sum_mileage;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }

        public static class StatusBean {

            /**
             * car_latitude and car_longitude have only private accessors, so outside code sees the
             * car position only through getLatLng.
             */
            private String car_latitude;
            private String car_longitude;
            private String obdremaininggas;

            private String getCar_latitude() {
                return car_latitude;
            }

            private void setCar_latitude(String car_latitude) {
                this.car_latitude = car_latitude;
            }

            private String getCar_longitude() {
                return car_longitude;
            }

            private void setCar_longitude(String car_longitude) {
                this.car_longitude = car_longitude;
            }

            public String getObdremaininggas() {
                return obdremaininggas;
            }

            public void setObdremaininggas(String obdremaininggas) {
                this.obdremaininggas = obdremaininggas;
            }

            /**
             * Works the same way as the car list's getLatLng. car_latitude is parsed first; if it
             * throws, both coordinates stay 0.0, and if only car_longitude fails, the latitude is
             * kept. The point is converted from GPS coordinates and cached, so later changes to
             * the raw fields are not reflected in what this returns.
             */
            public LatLng getLatLng() {
                if (latLng == null) {
                    CoordinateConverter converter = new CoordinateConverter(Api.getContext());
                    converter.from(CoordinateConverter.CoordType.GPS);
                    double mlatitude=0.0;
                    double mlongitude=0.0;
                    try{
                        mlatitude = Double.valueOf(car_latitude);
                        mlongitude = Double.valueOf(car_longitude);
                    }catch (Exception e){
                    }
                    // sourceLatLng待转换坐标
                    converter.coord(new LatLng(mlatitude, mlongitude));
                    latLng = converter.convert();
                }
                return latLng;
            }

            /**
             * Cache for getLatLng; null means the conversion has not run yet.
             */
            private LatLng latLng = null;

        }
    }
}
