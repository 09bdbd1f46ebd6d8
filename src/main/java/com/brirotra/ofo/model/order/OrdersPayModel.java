/*
 * Holds the charge breakdown, car details and account figures for one order inside a BaseModel
 * wrapper. Every value, including distances, durations and money, is a String, so a caller must
 * parse it before doing arithmetic. The accessors only copy fields, with no conversion or checks.
 * DataBean groups mileage and time into outside, inside and sum figures, each paired with its own
 * charge, and then holds the final amount.
 */
package com.brirotra.ofo.model.order;

import com.brirotra.library.model.impl.BaseModel;

public class OrdersPayModel extends BaseModel {

    /**
     * Null until setData assigns it; getData hands back the same reference and never creates a
     * DataBean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder for one order's figures. The sum fields are stored values in their own right
     * and are not computed here from the outside and inside fields, so nothing keeps them
     * consistent. Likewise amount is stored as given and is not derived from the mileage and time
     * charges.
     */
    public static class DataBean {
        /**
         * 外部里程
         */
        private       String outside_mileage;
        /**
         * 外部里程费
         */
        private       String outside_mileage_amount;
        /**
         * 内部里程
         */
        private       String inside_mileage;
        /**
         * 内部里程费
         */
        private       String inside_mileage_amount;
        /**
         * 总里程
         */
        private       String sum_mileage;
        /**
         * 总里程费
         */
        private       String sum_mileage_amount;
        /**
         * 外部时长
         */
        private       String outside_drive_time;
        /** 外部时长费 */
        private String outside_time_amount;

        /**
         * 内部时长
         */
        private       String inside_drive_time;
        /** 内部时长费 */
        private String inside_time_amount;
        /** 总时长 */
        private String sum_drive_time;
        /** 总时长费 */
        private String sum_time_amount;
        /**
         * 结算费用
         */
        private       String amount;
        /**
         * Identify the car and its device and carry display data for it, namely an image path, a
         * seat count and a name. All are kept as strings even where the value is numeric, such as
         * seat_num.
         */
        private       String car_no;
        private       String device_no;
        private       String image_path;
        private       String seat_num;
        private       String car_name;
        /**
         * Account figures shown with the charge: deposit, balance, total points and coupon count,
         * again unparsed strings that may be null if never set.
         */
        private       String deposit;
        private       String balance;
        private       String total_point;
        private       String coupon_num;
        /**
         * Each accessor below is a direct field read or write with no validation, so an unset
         * field comes back as null.
         */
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

    }
}
