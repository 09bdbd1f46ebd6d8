/*
 * Holds the parsed fence answer in three nested levels: the model's data, its rows list, and each
 * row's id, name and fence points. Readers walk getData().getRows() and then each row's
 * getFence(). Every level starts out null until its setter runs, so a reader checks each step
 * before going deeper.
 */
package com.brirotra.ofo.model.amap;

import com.brirotra.library.model.impl.BaseModel;

import java.util.List;

/**
 * Electric fences of a city (v1/ElectricFences). Each fence is a list of [longitude, latitude]
 * pairs.
 */
public class FenceModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }
    }

    public static class RowsBean {
        private String id;
        private String name;
        /**
         * Each inner list puts longitude first, so get(1) is the latitude and get(0) the longitude
         * when building a LatLng(latitude, longitude).
         */
        private List<List<Double>> fence;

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

        public List<List<Double>> getFence() {
            return fence;
        }

        public void setFence(List<List<Double>> fence) {
            this.fence = fence;
        }
    }
}
