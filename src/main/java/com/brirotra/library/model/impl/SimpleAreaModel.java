/*
 * Item with no data that renders the simple_area layout.
 */
package com.brirotra.library.model.impl;

import com.brirotra.library.R;

public class SimpleAreaModel extends BindModel {
    @Override
    public int getLayoutID() {
        return R.layout.simple_area;
    }
}
