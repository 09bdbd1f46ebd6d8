/*
 * Holds the decoded reply for a single order: a base model wrapping one DataBean whose fields are
 * plain strings with getters and setters. Nothing is parsed or converted here, so callers turn
 * state, time and coordinates into numbers or dates themselves.
 */
package com.brirotra.ofo.model.startnew.order;

import com.brirotra.library.model.impl.BaseModel;

/**
 * One order as returned by Orders/{id}. The state is a string: "1" reserved, "2" and "4" in
 * progress, "8" unpaid, "16" paid.
 */
public class OrderMoreModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Field names are the response keys. Every value stays a string as received.
     */
    public static class DataBean {
        private String id;
        private String car_id;
        /**
         * A string, so compare it with equals against literals such as "8", not as a number.
         */
        private String state;
        private String device_no;
        private String car_no;
        private String create_time;
        /**
         * Unlike CarMoreModel, nothing converts this start position to map coordinates. Callers
         * must parse it, and Double.valueOf throws on null or non-numeric text.
         */
        private String start_latitude;
        private String start_longitude;
        private String class_image_path;
        private String car_seat_num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getDevice_no() {
            return device_no;
        }

        public void setDevice_no(String device_no) {
            this.device_no = device_no;
        }

        public String getCar_no() {
            return car_no;
        }

        public void setCar_no(String car_no) {
            this.car_no = car_no;
        }

        /**
         * "yyyy-MM-dd HH:mm:ss"; the reservation countdown runs 15 minutes from it.
         */
        public String getCreate_time() {
            // The text has to be parsed with the same pattern before any countdown arithmetic can
            // use it.
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getStart_latitude() {
            return start_latitude;
        }

        public void setStart_latitude(String start_latitude) {
            this.start_latitude = start_latitude;
        }

        public String getStart_longitude() {
            return start_longitude;
        }

        public void setStart_longitude(String start_longitude) {
            this.start_longitude = start_longitude;
        }

        public String getClass_image_path() {
            return class_image_path;
        }

        public void setClass_image_path(String class_image_path) {
            this.class_image_path = class_image_path;
        }

        public String getCar_seat_num() {
            return car_seat_num;
        }

        public void setCar_seat_num(String car_seat_num) {
            this.car_seat_num = car_seat_num;
        }
    }
}
