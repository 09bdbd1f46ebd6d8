/*
 * Holds the billing and car summary of one order inside a BaseModel response, and every value in
 * DataBean is a string. Time and mileage each arrive as an inside part, an outside part and a sum,
 * each with its own amount. Alongside them come the start, discount, payable and total amounts,
 * and the account's deposit, balance, points and coupon count. Nothing here parses or computes, so
 * callers that need numbers must parse the strings themselves and handle null or non-numeric text.
 */
package com.brirotra.ofo.model.startnew.order;

import com.brirotra.library.model.impl.BaseModel;

/**
 * data holds the single order and is null until it is set, so callers should check it before
 * calling its getters.
 */
public class OrderInfoModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field has a plain getter and setter, and none of them validates, converts or defaults
     * its value. A field that was never set is returned as null.
     */
    public static class DataBean {
        /**
         * sum_drive_time_text is stored separately from sum_drive_time. Neither is derived from
         * the other, so the two can disagree if only one of them is set.
         */
        private String sum_drive_time_text;
        /**
         * The inside and outside parts of time and mileage, and their amounts, are independent
         * strings. The sum fields are not checked against them: an inside value of "10" and an
         * outside value of "5" give a sum of "15" only if the source sends "15".
         */
        private String outside_drive_time;
        private String outside_time_amount;
        /**
         * enclosure_discount_amount and discount_amount are separate fields, and neither is
         * subtracted from amount or payable_amount in this class.
         */
        private String enclosure_discount_amount;
        private String start_amount;
        private String inside_drive_time;
        private String inside_time_amount;
        private String sum_drive_time;
        private String sum_time_amount;
        private String inside_mileage;
        private String inside_mileage_amount;
        private String outside_mileage;
        private String outside_mileage_amount;
        private String sum_mileage;
        private String sum_mileage_amount;
        private String discount_amount;
        private String payable_amount;
        private String amount;
        /**
         * Car details for display: car_no, device_no, image_path, seat_num and car_name, all kept
         * as plain strings.
         */
        private String car_no;
        private String device_no;
        private String image_path;
        private String seat_num;
        private String car_name;
        /**
         * Account figures that come with the order. Like everything else here they are text, so a
         * value such as "0.00" must be parsed before it can be compared or added.
         */
        private String deposit;
        private String balance;
        private String total_point;
        private String coupon_num;

        public String getStart_amount() {
            return start_amount;
        }

        public void setStart_amount(String start_amount) {
            this.start_amount = start_amount;
        }

        public String getOutside_mileage() {
            return outside_mileage;
        }

        public void setOutside_mileage(String outside_mileage) {
            this.outside_mileage = outside_mileage;
        }

        public String getOutside_mileage_amount() {
            return outside_mileage_amount;
        }

        public void setOutside_mileage_amount(String outside_mileage_amount) {
            this.outside_mileage_amount = outside_mileage_amount;
        }

        public String getInside_mileage() {
            return inside_mileage;
        }

        public void setInside_mileage(String inside_mileage) {
            this.inside_mileage = inside_mileage;
        }

        public String getInside_mileage_amount() {
            return inside_mileage_amount;
        }

        public void setInside_mileage_amount(String inside_mileage_amount) {
            this.inside_mileage_amount = inside_mileage_amount;
        }

        public String getSum_mileage() {
            return sum_mileage;
        }

        public void setSum_mileage(String sum_mileage) {
            this.sum_mileage = sum_mileage;
        }

        public String getSum_mileage_amount() {
            return sum_mileage_amount;
        }

        public void setSum_mileage_amount(String sum_mileage_amount) {
            this.sum_mileage_amount = sum_mileage_amount;
        }

        public String getOutside_drive_time() {
            return outside_drive_time;
        }

        public void setOutside_drive_time(String outside_drive_time) {
            this.outside_drive_time = outside_drive_time;
        }

        public String getOutside_time_amount() {
            return outside_time_amount;
        }

        public void setOutside_time_amount(String outside_time_amount) {
            this.outside_time_amount = outside_time_amount;
        }

        public String getInside_drive_time() {
            return inside_drive_time;
        }

        public void setInside_drive_time(String inside_drive_time) {
            this.inside_drive_time = inside_drive_time;
        }

        public String getInside_time_amount() {
            return inside_time_amount;
        }

        public void setInside_time_amount(String inside_time_amount) {
            this.inside_time_amount = inside_time_amount;
        }

        public String getSum_drive_time() {
            return sum_drive_time;
        }

        public void setSum_drive_time(String sum_drive_time) {
            this.sum_drive_time = sum_drive_time;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public void setDiscount_amount(String discount_amount) {
            this.discount_amount = discount_amount;
        }

        /**
         * Returns payable_amount exactly as stored, which may be null. Unlike the oil percentage
         * in the car list model, there is no "0" fallback.
         */
        public String getPayable_amount() {
            return payable_amount;
        }

        public void setPayable_amount(String payable_amount) {
            this.payable_amount = payable_amount;
        }

        public String getSum_time_amount() {
            return sum_time_amount;
        }

        public void setSum_time_amount(String sum_time_amount) {
            this.sum_time_amount = sum_time_amount;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCar_no() {
            return car_no;
        }

        public void setCar_no(String car_no) {
            this.car_no = car_no;
        }

        public String getDevice_no() {
            return device_no;
        }

        public void setDevice_no(String device_no) {
            this.device_no = device_no;
        }

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public String getSeat_num() {
            return seat_num;
        }

        public void setSeat_num(String seat_num) {
            this.seat_num = seat_num;
        }

        public String getCar_name() {
            return car_name;
        }

        public void setCar_name(String car_name) {
            this.car_name = car_name;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getTotal_point() {
            return total_point;
        }

        public void setTotal_point(String total_point) {
            this.total_point = total_point;
        }

        public String getCoupon_num() {
            return coupon_num;
        }

        public void setCoupon_num(String coupon_num) {
            this.coupon_num = coupon_num;
        }

        /**
         * Returns the text form only; use getSum_drive_time when the raw value is needed, because
         * the two are kept separately.
         */
        public String getSum_drive_time_text() {
            return sum_drive_time_text;
        }

        public void setSum_drive_time_text(String sum_drive_time_text) {
            this.sum_drive_time_text = sum_drive_time_text;
        }

        public String getEnclosure_discount_amount() {
            return enclosure_discount_amount;
        }

        public void setEnclosure_discount_amount(String enclosure_discount_amount) {
            this.enclosure_discount_amount = enclosure_discount_amount;
        }
    }
}
