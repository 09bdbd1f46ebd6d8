/*
 * Holds the gas station list parsed from the server answer. BaseModel supplies the answer's code
 * and message, and data holds one DataBean per station.
 */
package com.brirotra.hysharecar.root.root.main.nowcar.gas;

import com.brirotra.library.model.impl.BaseModel;

import java.util.List;

/**
 * Gas stations near a point (v1/GasStations/?longitude=&latitude=), nearest first. Coordinates and
 * the distance in metres come as strings.
 */
public class GasInfoBean extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String address;
        private String image;
        private String latitude;
        private String longitude;
        /**
         * Metres as a string, so comparing or adding distances needs a parse first; "850" and
         * "1200" sort in the wrong order as text.
         */
        private String distance;

        public DataBean() {
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getImage() {
            return image;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getDistance() {
            return distance;
        }
    }
}
