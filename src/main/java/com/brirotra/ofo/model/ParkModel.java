/*
 * Holds a public list of parking-point items. Each item has an id, a stopcar_name, lat/lng,
 * car_number, an address, coordinate text and a distance, and exposes them through getters only.
 */
package com.brirotra.ofo.model;

import com.brirotra.library.model.impl.BaseModel;

import java.util.List;

public class ParkModel extends BaseModel {

    /**
     * Public and without accessors; callers read it directly, and it stays null until assigned.
     */
    public List<Item> data;


    public static class Item {
        private String id;
        private String stopcar_name;
        private double lat;
        private double lng;
        private String car_number;
        private String address;
        private String coordinate;
        /**
         * A long, so it holds only whole numbers; the lat and lng doubles read as 0.0 when absent.
         */
        private long distance;

        public String getId() {
            return id;
        }

        public String getStopcar_name() {
            return stopcar_name;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getCar_number() {
            return car_number;
        }

        public String getAddress() {
            return address;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public long getDistance() {
            return distance;
        }
    }
}
