package com.brirotra.library.model.impl;

import com.brirotra.library.R;

/**
 * The text of the layout_empty placeholder.
 */
public class EmptyModelBase extends BindModel {

    private String text;

    public EmptyModelBase(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_empty;
    }
}
