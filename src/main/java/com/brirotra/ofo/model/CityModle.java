package com.brirotra.ofo.model;

import com.brirotra.library.model.impl.BaseModel;

import java.util.List;

/**
 * All cities served (v1/citys/GetAll). A city's name is matched with the reverse-geocoded city to
 * find its id.
 */
public class CityModle extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
