/*
 * Dialog content bound to layout_dialog. It holds an int res, a title, content text, cancel text
 * and confirm text. All of them are fixed at construction and exposed only through getters.
 */
package com.brirotra.library.model.impl;

import android.text.TextUtils;

import com.brirotra.library.R;

public class SimpleDialogModel extends BindModel {
    private int res;
    private String title, content, cancel, sure;

    public SimpleDialogModel(int res, String title, String content, String cancel, String sure) {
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

    public String getContent() {
        return content;
    }

    public String getCancel() {
        return cancel;
    }

    public String getSure() {
        return sure;
    }

    /**
     * The cancel button is shown only when the cancel text is neither null nor empty, so passing
     * null hides it.
     */
    public boolean isCancelVisible() {
        return !TextUtils.isEmpty(cancel);
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_dialog;
    }
}
