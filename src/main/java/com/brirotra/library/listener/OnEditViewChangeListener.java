package com.brirotra.library.listener;

import android.text.TextWatcher;

/**
 * A TextWatcher for screens that only care about the text after a change: subclasses implement
 * afterTextChanged alone.
 */
public abstract class OnEditViewChangeListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
