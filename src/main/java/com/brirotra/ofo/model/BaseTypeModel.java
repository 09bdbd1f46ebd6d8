package com.brirotra.ofo.model;

import com.brirotra.library.model.impl.BaseModel;

import java.util.List;

/**
 * BaseDatas answer for one type_key (occupation_type, feedback_type, ...): a list of
 * value/description pairs in server order.
 */
public class BaseTypeModel extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String value;
        private String description;

        public String getValue() {
            return value;
        }

        public String getDescription() {
            return description;
        }
    }
}
