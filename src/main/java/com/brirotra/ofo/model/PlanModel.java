/*
 * Holds two text values, data and data_free, each read and written through its own getter and
 * setter with no conversion.
 */
package com.brirotra.ofo.model;

import com.brirotra.library.model.impl.BaseModel;

public class PlanModel extends BaseModel {
    private String data;
    private String data_free;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData_free() {
        return data_free;
    }

    public void setData_free(String data_free) {
        this.data_free = data_free;
    }
}
