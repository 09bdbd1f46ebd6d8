package com.brirotra.ofo.model.startnew.relay;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.brirotra.library.api.Api;
import com.brirotra.library.model.impl.BaseModel;

/**
 * Relay state of the logged-in member (v1/Cars/ReserverInfoByMember, type 1 inviter, 2 invitee).
 * data.member_id is the other party; it is null while no relay has been agreed.
 */
public class RelayStatus extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The other party of the relay.
         */
        private String member_id;
        private String car_id;
        /**
         * The car's current position (GPS).
         */
        private String latitude;
        private String longitude;
        /**
         * Where the car user will return the car.
         */
        private String end_latitude;
        private String end_longitude;
        /**
         * Where the inviter takes the car over.
         */
        private String reserver_start_latitude;
        private String reserver_start_longitude;
        private String inviter_mobile;
        private String invitee_mobile;
        /**
         * True once the inviter confirmed the car has arrived.
         */
        private boolean isReceiveCar;
        private transient LatLng latLng;

        public String getMember_id() {
            return member_id;
        }

        public String getCar_id() {
            return car_id;
        }

        public String getEnd_latitude() {
            return end_latitude;
        }

        public String getEnd_longitude() {
            return end_longitude;
        }

        public String getReserver_start_latitude() {
            return reserver_start_latitude;
        }

        public String getReserver_start_longitude() {
            return reserver_start_longitude;
        }

        public String getInviter_mobile() {
            return inviter_mobile;
        }

        public String getInvitee_mobile() {
            return invitee_mobile;
        }

        public boolean isIsReceiveCar() {
            return isReceiveCar;
        }

        /**
         * The car's position converted from GPS to the map's coordinates, as NearCarModel does. A
         * missing coordinate counts as 0.
         */
        public LatLng getLatLng() {
            if (latLng == null) {
                double lat = 0.0;
                double lng = 0.0;
                try {
                    lat = Double.valueOf(latitude);
                    lng = Double.valueOf(longitude);
                } catch (Exception e) {
                }
                if (lat == 0.0 && lng == 0.0) {
                    latLng = new LatLng(0.0, 0.0);
                } else {
                    CoordinateConverter converter = new CoordinateConverter(Api.getContext());
                    converter.from(CoordinateConverter.CoordType.GPS);
                    converter.coord(new LatLng(lat, lng));
                    latLng = converter.convert();
                }
            }
            return latLng;
        }
    }
}
