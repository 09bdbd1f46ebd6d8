package com.brirotra.library.activity;

import android.view.View;

import com.brirotra.library.R;
import com.brirotra.library.databinding.ActivitySwipeRecyclerBinding;
import com.brirotra.library.module.recycler.SimpleRecyclerViewModule;
import com.brirotra.library.presenter.BaseActivity;

/**
 * A screen that is one pull-to-refresh list of bound rows. Subclasses give the request of a page
 * (clientHelper), whether pull-down and pull-up work, and may adapt the empty view in prepare. A
 * subclass that implements OnItemClickListener gets the row clicks. The first page loads in
 * initData; module.initData() loads it again.
 */
public abstract class SimpleRecyclerViewActivity<B extends ActivitySwipeRecyclerBinding> extends BaseActivity<B>
        implements SimpleRecyclerViewModule.Host {

    protected SimpleRecyclerViewModule module;

    @Override
    public int getLayoutID() {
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
