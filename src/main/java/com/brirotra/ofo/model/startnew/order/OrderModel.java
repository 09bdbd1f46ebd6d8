package com.brirotra.ofo.model.startnew.order;

import com.brirotra.library.model.impl.BaseModel;

/**
 * Response to booking a car (POST v1/Orders). data is the id of the new order.
 */
public class OrderModel extends BaseModel {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
