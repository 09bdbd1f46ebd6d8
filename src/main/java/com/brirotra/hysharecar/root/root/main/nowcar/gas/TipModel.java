/*
 * Turns an AMap Tip into a plain record that Java serialization can write and read. The
 * constructor takes the values once and the getters hand them back; nothing changes them
 * afterwards.
 */
package com.brirotra.hysharecar.root.root.main.nowcar.gas;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;

import java.io.Serializable;

/**
 * A search pick kept in the search history. AMap's Tip is not Serializable, so its fields are
 * copied here; a tip without a position keeps 0/0.
 */
public class TipModel implements Serializable {
    /**
     * Kept fixed so that history entries written earlier still read back after the class is
     * rebuilt, as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String address;
    private String district;
    private String adcode;
    private String poiID;
    private double lat;
    private double lon;

    /**
     * All values are read at construction, so later changes to the Tip do not reach the saved
     * entry.
     */
    public TipModel(Tip tip) {
        name = tip.getName();
        address = tip.getAddress();
        district = tip.getDistrict();
        adcode = tip.getAdcode();
        poiID = tip.getPoiID();
        // Checked because a tip can come without a point; calling getLatitude on it would throw,
        // so the coordinates stay at their field defaults instead.
        LatLonPoint point = tip.getPoint();
        if (point != null) {
            lat = point.getLatitude();
            lon = point.getLongitude();
        }
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getPoiID() {
        return poiID;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
