package com.brirotra.library.presenter;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.library.R;

/**
 * Base of the bound fragments: onCreateView inflates getLayoutID into mLayoutBinding and returns
 * its root; once the view exists, init, initUI and initData run in that order. The fragment is
 * registered with PresenterManager from creation to destruction. It has no toolbar.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment implements Presenter {

    protected final String TAG = getClass().getSimpleName();

    protected B mLayoutBinding;

    private Dialog mLoadingDialog;

    /**
     * showLoading/hideLoading calls are counted, so overlapping requests keep the dialog up until
     * the last one ends.
     */
    private int mLoadingCount;

    protected abstract int getLayoutID();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PresenterManager.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLayoutBinding = DataBindingUtil.inflate(inflater, getLayoutID(), container, false);
        return mLayoutBinding.getRoot();
    }

    /**
     * Runs after onCreateView has returned, so a subclass's own onCreateView work (for example a
     * map view's onCreate) is done before the hooks.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initUI();
        initData();
    }

    protected void init() {

    }

    protected void initUI() {

    }

    protected void initData() {

    }

    @Override
    public void onError() {

    }

    @Override
    public boolean showError() {
        return false;
    }

    @Override
    public void onDo(int evt, Object... objects) {

    }

    @Override
    public void showLoading() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(getActivity(), R.style.SimpleLoadingDialog);
            mLoadingDialog.setContentView(R.layout.simple_loading);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingCount++;
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        mLoadingCount = Math.max(0, mLoadingCount - 1);
        if (mLoadingCount == 0 && mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
        mLoadingCount = 0;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        PresenterManager.unregister(this);
        super.onDestroy();
    }
}
