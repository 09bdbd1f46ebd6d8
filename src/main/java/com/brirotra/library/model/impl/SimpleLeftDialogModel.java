/*
 * Dialog content for layout_dialog_left whose body is an array of strings rather than one string.
 * The other fields match those of the single-content dialog.
 */
package com.brirotra.library.model.impl;

import android.text.TextUtils;

import com.brirotra.library.R;

public class SimpleLeftDialogModel extends BindModel {
    private int res;
    private String title, cancel, sure;
    /**
     * The array is stored and returned as the same reference, so later changes to it by the caller
     * show up in the dialog data.
     */
    private String[] content;

    public SimpleLeftDialogModel(int res, String title, String[] content, String cancel, String sure) {
        this.res = res;
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.sure = sure;
    }

    public int getRes() {
        return res;
    }

    public String getTitle() {
        return title;
    }

    public String[] getContent() {
        return content;
    }

    public String getCancel() {
        return cancel;
    }

    public String getSure() {
        return sure;
    }

    /**
     * As with the other dialog, a null or empty cancel text makes this false.
     */
    public boolean isCancelVisible() {
        return !TextUtils.isEmpty(cancel);
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_dialog_left;
    }
}
