/*
 * Holds the car wash list parsed from the server answer. BaseModel supplies the answer's code and
 * message, and data holds one DataBean per wash; each bean can then be passed on its own to the
 * detail page.
 */
package com.brirotra.hysharecar.root.root.main.nowcar.wash;

import com.brirotra.library.model.impl.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Car washes near a point (v1/CarWashs/?longitude=&latitude=), nearest first. A DataBean travels
 * to WashInfoActivity as a Serializable extra.
 */
public class WashInfoBean extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field is a String, so the bean serializes as it is; a field of a non-Serializable type
     * added here would make passing it as an Intent extra fail at runtime.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String address;
        private String image;
        private String latitude;
        private String longitude;
        /**
         * Metres from the asked point.
         */
        private String distance;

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
