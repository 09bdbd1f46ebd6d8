/*
 * Holds the detail answer for a single violation or accident as a typed object. The base response
 * class wraps a data object whose fields are all text, copied as-is by the JSON mapping and handed
 * out through getters. Nothing here parses, checks or combines the values, so screens that show
 * points or money read the strings unchanged, and any missing field comes back as null.
 */
package com.brirotra.ofo.model.person.foul;

import com.brirotra.library.model.impl.BaseModel;

/**
 * One violation (TrafficViolations/InfoAll) or accident (accidents/{id}) with its fees and up to
 * three photos.
 */
public class FoulDetailModel extends BaseModel {

    /**
     * Null when the answer carries no data object, so check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        private String car_no;
        private String violate_time;
        private String state_text;
        private String city_name;
        private String address;
        private String remark;
        private String points;
        private String fine_amount;
        private String service_amount;
        private String points_amount;
        private String amount;
        /**
         * Each of the three photo paths may be null on its own, so a screen can show only the ones
         * that are set.
         */
        private String image_path;
        private String image_path_2;
        private String image_path_3;

        public String getType() {
            return type;
        }

        public String getCar_no() {
            return car_no;
        }

        public String getViolate_time() {
            return violate_time;
        }

        public String getState_text() {
            return state_text;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getAddress() {
            return address;
        }

        public String getRemark() {
            return remark;
        }

        public String getPoints() {
            return points;
        }

        public String getFine_amount() {
            return fine_amount;
        }

        public String getService_amount() {
            return service_amount;
        }

        public String getPoints_amount() {
            return points_amount;
        }

        public String getAmount() {
            return amount;
        }

        public String getImage_path() {
            return image_path;
        }

        public String getImage_path_2() {
            return image_path_2;
        }

        public String getImage_path_3() {
            return image_path_3;
        }
    }
}
