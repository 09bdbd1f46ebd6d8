/*
 * Callbacks a screen gives modules: context, loading indicator, errors and generic events.
 */
package com.brirotra.library.presenter;

import android.content.Context;

public interface Presenter {

    Context getContext();


    void onError();

    void onDo(int evt, Object... objects);

    void showLoading();

    void hideLoading();

    boolean showError();

}
