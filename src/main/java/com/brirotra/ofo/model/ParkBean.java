package com.brirotra.ofo.model;

import java.util.List;

/**
 * A parking lot from stopcar_info; like CarInfoBean, one type serves as the wrapper (data: the
 * list of lots) and as each lot. distance is in metres.
 */
public class ParkBean extends BaseBean<List<ParkBean>> {

    private String id;
    private String stopcar_name;
    private double lat;
    private double lng;
    private String car_number;
    private String address;
    private long distance;

    public String getId() {
        return id;
    }

    public String getName() {
        return stopcar_name;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * The number of cars parked in the lot.
     */
    public String getCarCount() {
        return car_number == null ? "0" : car_number;
    }

    public String getAddress() {
        return address;
    }

    public long getDistance() {
        return distance;
    }

    /**
     * e.g. 800 m reads "800m", 1500 m reads "1.5km".
     */
    public String getFormatDistance() {
        return distance < 1000 ? distance + "m" : String.format(java.util.Locale.CHINA, "%.1fkm", distance / 1000f);
    }
}
