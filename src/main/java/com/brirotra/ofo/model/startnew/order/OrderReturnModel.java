/*
 * Models a response whose DataBeanX carries lock and door values, an order id, and a nested
 * DataBean of vehicle status flags read through Gson. All status values are ints. getDoorSum
 * reduces the four door flags to one boolean, which is true only when all four are 0.
 */
package com.brirotra.ofo.model.startnew.order;

import com.google.gson.annotations.SerializedName;
import com.brirotra.library.model.impl.BaseModel;

public class OrderReturnModel extends BaseModel {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * lock, door and order_id sit beside a nested data object. Any int key missing from the JSON
     * stays 0, because Gson leaves absent fields at their defaults.
     */
    public static class DataBeanX {
        private int lock;

        public int getLock() {
            return lock;
        }

        public void setLock(int lock) {
            this.lock = lock;
        }

        public int getDoor() {
            return door;
        }

        public void setDoor(int door) {
            this.door = door;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        private int door;
        private String order_id;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        private DataBean data;

        public static class DataBean {

            private int acc;
            private int safety_belt;
            private int light_near;
            private int light_far;
            private int safe_hand_brake;
            /**
             * Binds the JSON key exactly as written, space included, to switchGear, so changing
             * the string breaks the mapping. The field is reached only through get_$Switch_gear18
             * and set_$Switch_gear18.
             */
            @SerializedName("switch _gear")
            private int switchGear;
            private int door_lf;
            private int door_rf;
            private int door_lb;
            private int door_rb;

            public int getAcc() {
                return acc;
            }

            public void setAcc(int acc) {
                this.acc = acc;
            }

            public int getSafety_belt() {
                return safety_belt;
            }

            public void setSafety_belt(int safety_belt) {
                this.safety_belt = safety_belt;
            }

            public int getLight_near() {
                return light_near;
            }

            public void setLight_near(int light_near) {
                this.light_near = light_near;
            }

            public int getLight_far() {
                return light_far;
            }

            public void setLight_far(int light_far) {
                this.light_far = light_far;
            }

            public int get_$Switch_gear18() {
                return switchGear;
            }

            public void set_$Switch_gear18(int switchGear) {
                this.switchGear = switchGear;
            }

            public int getSafe_hand_brake() {
                return safe_hand_brake;
            }

            public void setSafe_hand_brake(int safe_hand_brake) {
                this.safe_hand_brake = safe_hand_brake;
            }

            public int getDoor_lf() {
                return door_lf;
            }

            public void setDoor_lf(int door_lf) {
                this.door_lf = door_lf;
            }

            public int getDoor_rf() {
                return door_rf;
            }

            public void setDoor_rf(int door_rf) {
                this.door_rf = door_rf;
            }

            public int getDoor_lb() {
                return door_lb;
            }

            /**
             * True only when door_lb, door_lf, door_rb and door_rf are all 0; for example, door_lf
             * 1 with the other three at 0 gives false. Because missing keys leave these fields at
             * 0, a response with no door fields at all also gives true.
             */
            public boolean getDoorSum() {
                return door_lb == 0 && door_lf == 0 && door_rb == 0 && door_rf == 0;
            }

            public void setDoor_lb(int door_lb) {
                this.door_lb = door_lb;
            }

            public int getDoor_rb() {
                return door_rb;
            }

            public void setDoor_rb(int door_rb) {
                this.door_rb = door_rb;
            }
        }
    }
}
