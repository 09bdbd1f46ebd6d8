package com.brirotra.ofo.model;

import com.brirotra.library.model.impl.BaseModel;

/**
 * The server envelope with its "data" payload typed as T.
 */
public class BaseBean<T> extends BaseModel {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
