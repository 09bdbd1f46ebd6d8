package com.brirotra.ofo.model.main;

/**
 * The car JSON an inviter sends with a relay invitation (IM attribute "datainfo"): the car's
 * NearCarModel.DataBean fields plus mobile, avatar, address and the chosen destination
 * tend_latitude/tend_longitude. Only what the invitee's card and answer need is read here.
 */
public class RelayDataModel {

    /**
     * The inviter's phone number.
     */
    private String mobile;
    /**
     * The inviter's start address, where the car is handed over.
     */
    private String address;
    /**
     * The inviter's position when the car list was loaded.
     */
    private Double startLatitude = 0.0;
    private Double startLongitude = 0.0;
    /**
     * The inviter's destination.
     */
    private double tend_latitude;
    private double tend_longitude;

    public String getPhoneNum() {
        return mobile;
    }

    public String getUserAddress() {
        return address;
    }

    public Double getStartLatitude() {
        return startLatitude;
    }

    public Double getStartLongitude() {
        return startLongitude;
    }

    public double getTend_latitude() {
        return tend_latitude;
    }

    public double getTend_longitude() {
        return tend_longitude;
    }
}
