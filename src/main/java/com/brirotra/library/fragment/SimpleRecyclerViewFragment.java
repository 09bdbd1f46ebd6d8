package com.brirotra.library.fragment;

import android.view.View;

import com.brirotra.library.R;
import com.brirotra.library.databinding.ActivitySwipeRecyclerBinding;
import com.brirotra.library.module.recycler.SimpleRecyclerViewModule;
import com.brirotra.library.presenter.BaseFragment;

/**
 * The fragment form of SimpleRecyclerViewActivity: one pull-to-refresh list of bound rows.
 */
public abstract class SimpleRecyclerViewFragment<B extends ActivitySwipeRecyclerBinding> extends BaseFragment<B>
        implements SimpleRecyclerViewModule.Host {

    protected SimpleRecyclerViewModule module;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_swipe_recycler;
    }

    @Override
    protected void initUI() {
        module = new SimpleRecyclerViewModule(this, mLayoutBinding);
    }

    @Override
    protected void initData() {
        module.initData();
    }

    /**
     * Pull-down refresh is on unless a subclass turns it off.
     */
    @Override
    public boolean isRefreshed() {
        return true;
    }

    /**
     * Pull-up loading of the next page is on unless a subclass turns it off.
     */
    @Override
    public boolean isLoadMore() {
        return true;
    }

    @Override
    public boolean prepare(View emptyView) {
        return false;
    }

    /**
     * A failed request stops the swipe indicators.
     */
    @Override
    public boolean showError() {
        return true;
    }

    @Override
    public void onError() {
        module.onError();
    }
}
