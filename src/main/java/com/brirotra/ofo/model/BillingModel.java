/*
 * Holds a list of billing rows, each tagged with a city_id and a car_class_id. Each row has an
 * initial price and inside/outside prices for mileage and time. The rows have the same price
 * fields as AllChargeRuleBean.DataBean but no begin_time or end_time, and every value is kept as a
 * String.
 */
package com.brirotra.ofo.model;

import com.brirotra.library.model.impl.BaseModel;

import java.util.List;

public class BillingModel extends BaseModel {

    /**
     * Null until set; getData and setData share one list reference and make no copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A plain holder with no parsing, so numeric use of any field needs the caller to convert the
     * text first.
     */
    public static class DataBean {
        private String city_id;
        private String car_class_id;
        /**
         * initial_price and the four inside/outside prices are plain text; a missing value stays
         * null and an empty one stays empty.
         */
        private String initial_price;
        private String mileage_inside_price;
        private String time_inside_price;
        private String mileage_outside_price;
        private String time_outside_price;

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getCar_class_id() {
            return car_class_id;
        }

        public void setCar_class_id(String car_class_id) {
            this.car_class_id = car_class_id;
        }

        public String getInitial_price() {
            return initial_price;
        }

        public void setInitial_price(String initial_price) {
            this.initial_price = initial_price;
        }

        public String getMileage_inside_price() {
            return mileage_inside_price;
        }

        public void setMileage_inside_price(String mileage_inside_price) {
            this.mileage_inside_price = mileage_inside_price;
        }

        public String getTime_inside_price() {
            return time_inside_price;
        }

        public void setTime_inside_price(String time_inside_price) {
            this.time_inside_price = time_inside_price;
        }

        public String getMileage_outside_price() {
            return mileage_outside_price;
        }

        public void setMileage_outside_price(String mileage_outside_price) {
            this.mileage_outside_price = mileage_outside_price;
        }

        public String getTime_outside_price() {
            return time_outside_price;
        }

        public void setTime_outside_price(String time_outside_price) {
            this.time_outside_price = time_outside_price;
        }
    }
}
