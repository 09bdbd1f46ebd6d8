package com.brirotra.library.model.impl;

/**
 * An answer whose data is a single value, read as text (for example "1").
 */
public class DataModel extends BaseModel {

    private String data;

    public String getData() {
        return data;
    }
}
