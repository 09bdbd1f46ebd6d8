/*
 * No-op hook taking a Presenter: both the constructor and call do nothing, so a subclass must
 * override call to react.
 */
package com.brirotra.library.api;

import com.brirotra.library.presenter.Presenter;

public class CallBack {

    public CallBack() {

    }

    public void call(Presenter presenter) {

    }
}
