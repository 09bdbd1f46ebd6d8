/*
 * Carries one named setting from a response, nested under data as a name and a value.
 */
package com.brirotra.ofo.model;

import com.brirotra.library.model.impl.BaseModel;

/**
 * One system setting by name (v1/SystemConfigs/InfoByName), e.g. roll_info for the scrolling
 * notice or reservation_car_interval.
 */
public class RollInfoModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both fields are strings and nothing is converted here, so a numeric setting arrives as text.
     */
    public static class DataBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
