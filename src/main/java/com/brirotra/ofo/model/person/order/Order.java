/*
 * Carries the single-order answer. The base response class wraps one data object whose fields, all
 * strings, hold the trip, the car and every money line. Unlike the other answer models, its
 * accessor pair is named getDataX and setDataX, and callers must use those names. Setters on every
 * field let the object be built or changed in code as well as filled from the server answer.
 */
package com.brirotra.ofo.model.person.order;

import com.brirotra.library.model.impl.BaseModel;

/**
 * One order with its fee breakdown (v1/Orders/{id}), shown on the order detail screen.
 */
public class Order extends BaseModel {

    /**
     * Null when the answer carries no order; it is read only through getDataX.
     */
    private DataBean data;

    public DataBean getDataX() {
        return data;
    }

    public void setDataX(DataBean data) {
        this.data = data;
    }

    /**
     * Amounts are decimal text in yuan, sum_mileage in km. state "2" is a cancelled order, "4" one
     * that cannot be shared; state_text is the state as shown.
     */
    public static class DataBean {
        private String id;
        private String no;
        /**
         * state is a code held as a string, so test it with equals against "2" or "4", not with
         * ==; a null state matches neither.
         */
        private String state;
        /**
         * Display text for the state. Unlike the list row, getState here returns the raw code, not
         * this text.
         */
        private String state_text;
        private String start_address;
        private String end_address;
        private String car_no;
        private String car_brand;
        private String car_seat_num;
        private String car_image_path;
        /**
         * Distance stays a string; the getter returns it untouched, so any formatting or rounding
         * is up to the screen.
         */
        private String sum_mileage;
        /**
         * Drive time arrives already formatted as text, and this class does no time conversion on
         * it.
         */
        private String sum_drive_time_text;
        private String start_amount;
        private String mileage_amount;
        private String time_amount;
        /**
         * Discount, voucher and balance amounts are separate lines; this class derives none of
         * them from amount or pay_amount, so each screen shows exactly what the server sent.
         */
        private String discount_amount;
        private String voucher_amount;
        private String balance_amount;
        private String amount;
        private String pay_amount;
        /**
         * Display text only; nothing here maps it from a payment code.
         */
        private String pay_type_text;

        public String getId() {
            return id;
        }

        /**
         * Each setter overwrites a single field and touches no other, so setting state leaves
         * state_text as it was.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getState_text() {
            return state_text;
        }

        public void setState_text(String state_text) {
            this.state_text = state_text;
        }

        public String getStart_address() {
            return start_address;
        }

        public void setStart_address(String start_address) {
            this.start_address = start_address;
        }

        public String getEnd_address() {
            return end_address;
        }

        public void setEnd_address(String end_address) {
            this.end_address = end_address;
        }

        public String getCar_no() {
            return car_no;
        }

        public void setCar_no(String car_no) {
            this.car_no = car_no;
        }

        public String getCar_brand() {
            return car_brand;
        }

        public void setCar_brand(String car_brand) {
            this.car_brand = car_brand;
        }

        public String getCar_seat_num() {
            return car_seat_num;
        }

        public void setCar_seat_num(String car_seat_num) {
            this.car_seat_num = car_seat_num;
        }

        public String getCar_image_path() {
            return car_image_path;
        }

        public void setCar_image_path(String car_image_path) {
            this.car_image_path = car_image_path;
        }

        public String getSum_mileage() {
            return sum_mileage;
        }

        public void setSum_mileage(String sum_mileage) {
            this.sum_mileage = sum_mileage;
        }

        public String getSum_drive_time_text() {
            return sum_drive_time_text;
        }

        public void setSum_drive_time_text(String sum_drive_time_text) {
            this.sum_drive_time_text = sum_drive_time_text;
        }

        public String getStart_amount() {
            return start_amount;
        }

        public void setStart_amount(String start_amount) {
            this.start_amount = start_amount;
        }

        public String getMileage_amount() {
            return mileage_amount;
        }

        public void setMileage_amount(String mileage_amount) {
            this.mileage_amount = mileage_amount;
        }

        public String getTime_amount() {
            return time_amount;
        }

        public void setTime_amount(String time_amount) {
            this.time_amount = time_amount;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public void setDiscount_amount(String discount_amount) {
            this.discount_amount = discount_amount;
        }

        public String getVoucher_amount() {
            return voucher_amount;
        }

        public void setVoucher_amount(String voucher_amount) {
            this.voucher_amount = voucher_amount;
        }

        public String getBalance_amount() {
            return balance_amount;
        }

        public void setBalance_amount(String balance_amount) {
            this.balance_amount = balance_amount;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getPay_type_text() {
            return pay_type_text;
        }

        public void setPay_type_text(String pay_type_text) {
            this.pay_type_text = pay_type_text;
        }
    }
}
