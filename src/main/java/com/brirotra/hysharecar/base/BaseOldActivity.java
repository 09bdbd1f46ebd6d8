package com.brirotra.hysharecar.base;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brirotra.library.presenter.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the hy data-binding screens: the library BaseActivity (toolbar on top, the bound layout
 * below, back finishes, PresenterManager registration, init/initUI/initData before onCreate
 * returns, loading dialog), plus the bound layout for helpers outside the screen, hiding the soft
 * keyboard on request, and the Umeng page statistics that the hy bases keep.
 */
public abstract class BaseOldActivity<B extends ViewDataBinding> extends BaseActivity<B> {

    public B getLayoutBinding() {
        return mLayoutBinding;
    }

    /**
     * Hides the soft keyboard of the window the view is in.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
