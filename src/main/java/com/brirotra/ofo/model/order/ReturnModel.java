/*
 * Holds the result of returning a car: a lock flag, an order id and a DataBean of status codes for
 * the car's components. Each boolean check turns one or more codes into a state, and a matching
 * method turns that state into a Chinese label. Most checks count 0 as the finished state (engine
 * off, park gear, lights off, brake pulled, doors shut). The window check reads lock == 1 instead,
 * and the belt check reads safety_belt == 1. Every check except the window one reads data, so data
 * must be set before they are called.
 */
package com.brirotra.ofo.model.order;

import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.ofo.R;

public class ReturnModel extends BaseModel {
    private int lock;
    private String orders_id;
    private DataBean data;

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public String getOrders_id() {
        return orders_id;
    }

    public void setOrders_id(String orders_id) {
        this.orders_id = orders_id;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isHot() {
        // Comparing the concatenated string with "0" is the same as testing acc == 0.
        return "0".equals(data.acc + "");
    }

    public boolean isWindow() {
        // Window state comes from the top-level lock field, not from DataBean.
        return 1 == lock;
    }

    public boolean isP() {

        return "0".equals(data.switch_gear + "");
    }

    public boolean isLight() {
        // Counts as off only when both the near and the far light codes are 0.
        return "0".equals(data.light_near + "") && "0".equals(data.light_far + "");
    }

    public boolean isHand() {
        return "0".equals(data.safe_hand_brake + "");
    }

    public boolean isDoor() {
        // Every one of the four doors must be 0; any nonzero door gives "未关车门".
        return "0".equals(data.door_lf + "") && "0".equals(data.door_rf + "") && "0".equals(data.door_lb + "")
                && "0".equals(data.door_rb + "");

    }

    //引擎状态

    public String hot() {
        return isHot() ? "已熄火" : "未熄火";
    }

    public String windows() {
        return isWindow() ? "已关闭车窗" : "未关闭车窗";
    }
    public String p() {
        return isP() ? "已挂P档" : "未挂P档";
    }
    public String light() {
        return isLight() ? "已关车灯" : "未关车灯";
    }
    public String hand() {
        return isHand() ? "已拉手刹" : "未拉手刹";
    }

    public String door() {
        return isDoor() ? "已关车门" : "未关车门";
    }
    public boolean isBelt(){
        // A value of 1 means the user is still in the car, which selects the incar icon and
        // "您未下车"; every other value counts as having left.
        return data.safety_belt==1;
    }

    public int beltIcon(){
        return isBelt()?R.mipmap.incar:R.mipmap.successful;
    }
    public String belt(){
        return isBelt()?"您未下车":"您已下车";
    }

    /**
     * Each field is an integer status code filled from the response, one per component.
     */
    public static class DataBean {

        /**
         * No check in ReturnModel reads this value.
         */
        private int dashboard;//指示灯
        private int safety_belt;
        private int acc;
        private int light_near;//灯光
        private int light_far;
        private int switch_gear;//挡位
        private int safe_hand_brake;//手刹
        private int door_lf;//车门
        private int door_rf;
        private int door_lb;
        private int door_rb;

        public int getDashboard() {
            return dashboard;
        }

        public void setDashboard(int dashboard) {
            this.dashboard = dashboard;
        }

        public int getSafety_belt() {
            return safety_belt;
        }

        public void setSafety_belt(int safety_belt) {
            this.safety_belt = safety_belt;
        }

        public int getAcc() {
            return acc;
        }

        public void setAcc(int acc) {
            this.acc = acc;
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

        public int getSwitch_gear() {
            return switch_gear;
        }

        public void setSwitch_gear(int switch_gear) {
            this.switch_gear = switch_gear;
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
