/*
 * Holds six boxed Double billing values: price, time and mileage, each paired with an _out
 * counterpart. All six are passed together to the only constructor, and any of them may be null.
 */
package com.brirotra.ofo.model;

public class BillingBean {

    /**
     * A boxed Double, so unboxing a null value into a double throws NullPointerException.
     */
    private Double price;
    private Double time;
    private Double mileage;
    private Double price_out;
    private Double time_out;
    private Double mileage_out;

    public Double getPrice_out() {
        return price_out;
    }

    public void setPrice_out(Double price_out) {
        this.price_out = price_out;
    }

    public Double getTime_out() {
        return time_out;
    }

    public void setTime_out(Double time_out) {
        this.time_out = time_out;
    }

    public Double getMileage_out() {
        return mileage_out;
    }

    public void setMileage_out(Double mileage_out) {
        this.mileage_out = mileage_out;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getTime() {
        return time;
    }

    public void setTime(Double time) {
        this.time = time;
    }

    public Double getMileage() {
        return mileage;
    }

    public void setMileage(Double mileage) {
        this.mileage = mileage;
    }

    /**
     * Arguments are assigned in position order with the three _out values last; swapping positions
     * mixes the plain values with their _out counterparts without any error.
     */
    public BillingBean(Double price, Double time, Double mileage, Double price_out, Double time_out, Double mileage_out) {
        this.price = price;
        this.time = time;
        this.mileage = mileage;
        this.price_out = price_out;
        this.time_out = time_out;
        this.mileage_out = mileage_out;
    }
}
