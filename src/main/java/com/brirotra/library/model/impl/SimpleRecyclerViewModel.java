package com.brirotra.library.model.impl;

import com.brirotra.library.model.BaseBindModel;

import java.util.List;

/**
 * An answer whose data is the list of rows of a SimpleRecyclerView screen, each row a bound item.
 */
public class SimpleRecyclerViewModel<T extends BaseBindModel> extends BaseModel {

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
