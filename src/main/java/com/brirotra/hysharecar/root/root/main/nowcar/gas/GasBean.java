package com.brirotra.hysharecar.root.root.main.nowcar.gas;

import com.brirotra.library.model.impl.BaseModel;

/**
 * Answer to starting a refuel record (POST v1/CarRefuels): data is the id of the new record, which
 * the finishing PUT v1/CarRefuels/{id} names.
 */
public class GasBean extends BaseModel {

    private String data;

    public String getData() {
        return data;
    }
}
