/*
 * Gives onDo an empty default, so subclasses only have to supply getLayoutID.
 */
package com.brirotra.library.model.impl;

import android.view.View;

import com.brirotra.library.model.BaseBindModel;

public abstract class BindModel implements BaseBindModel {
    @Override
    public void onDo(View view) {

    }
}
