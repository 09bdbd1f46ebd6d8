/*
 * Holds one car's details: ids, type and model, picture fields, remaining kilometres, a lat/lng
 * position and an attached ParkBean. It extends BaseBean, typed with a list of its own type. Only
 * parkInfo has a setter, so the other fields are read-only through this class's API.
 */
package com.brirotra.ofo.model;

import java.util.List;

public class CarInfoBean extends BaseBean<List<CarInfoBean>> {

    private String car_id;
    private String car_number;
    private String devideid;
    private String car_type;
    private String model;
    private String car_picture;
    private String img;
    private String kilometre_surplus;
    /**
     * Primitive doubles, so an absent coordinate reads as 0.0 rather than null.
     */
    private double lat;
    private double lng;
    private ParkBean parkInfo;

    public String getCar_id() {
        return car_id;
    }

    public String getDevideid() {
        return devideid;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getModel() {
        return model;
    }

    public String getCar_picture() {
        return car_picture;
    }

    public String getImg() {
        return img;
    }

    public String getKilometre_surplus() {
        return kilometre_surplus;
    }

    public String getCar_number() {
        return car_number;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public ParkBean getParkInfo() {
        return parkInfo;
    }

    public void setParkInfo(ParkBean parkInfo) {
        this.parkInfo = parkInfo;
    }
}
