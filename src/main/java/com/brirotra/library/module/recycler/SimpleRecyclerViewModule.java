package com.brirotra.library.module.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.brirotra.library.adapter.recyclerview.BindMultiAdapter;
import com.brirotra.library.databinding.ActivitySwipeRecyclerBinding;
import com.brirotra.library.databinding.LayoutEmptyBinding;
import com.brirotra.library.listener.OnItemClickListener;
import com.brirotra.library.model.BaseBindModel;
import com.brirotra.library.model.impl.SimpleRecyclerViewModel;
import com.brirotra.library.request.ClientHelper;

import java.util.List;

/**
 * The list of a SimpleRecyclerView screen: loads page 1 on initData, page 1 again on pull-down and
 * the next page on pull-up (when the screen enables them), and shows the rows of each
 * SimpleRecyclerViewModel answer in a BindMultiAdapter. An empty list shows layout_empty, which
 * the screen may adapt in prepare.
 */
public class SimpleRecyclerViewModule implements OnRefreshListener, OnLoadMoreListener {

    /**
     * What the screen supplies.
     */
    public interface Host {
        /**
         * The request for a page (from 1), ending at clazz.
         */
        ClientHelper clientHelper(int page, boolean isLoading);

        boolean isRefreshed();

        boolean isLoadMore();

        /**
         * Adapts the empty view; true when the screen shows its own empty state instead.
         */
        boolean prepare(View emptyView);
    }

    private final Host mHost;
    private final ActivitySwipeRecyclerBinding mBinding;
    private final BindMultiAdapter<BaseBindModel> mAdapter = new BindMultiAdapter<>();
    private final View mEmptyView;
    private final boolean mOwnEmptyView;
    private int mPage = 1;

    public SimpleRecyclerViewModule(Host host, ActivitySwipeRecyclerBinding binding) {
        mHost = host;
        mBinding = binding;
        if (host instanceof OnItemClickListener) {
            mAdapter.setOnItemClickListener((OnItemClickListener) host);
        }
        mBinding.swipeTarget.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
        mBinding.swipeTarget.setAdapter(mAdapter);
        mBinding.swipeLayout.setRefreshEnabled(host.isRefreshed());
        mBinding.swipeLayout.setLoadMoreEnabled(host.isLoadMore());
        mBinding.swipeLayout.setOnRefreshListener(this);
        mBinding.swipeLayout.setOnLoadMoreListener(this);
        ViewGroup root = (ViewGroup) binding.getRoot();
        LayoutEmptyBinding empty = LayoutEmptyBinding.inflate(LayoutInflater.from(root.getContext()));
        mEmptyView = empty.getRoot();
        mEmptyView.setVisibility(View.GONE);
        root.addView(mEmptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mOwnEmptyView = host.prepare(mEmptyView);
    }

    /**
     * Loads the first page with the loading dialog.
     */
    public void initData() {
        load(1, true);
    }

    @Override
    public void onRefresh() {
        load(1, false);
    }

    @Override
    public void onLoadMore() {
        load(mPage + 1, false);
    }

    /**
     * The request failed: the swipe indicators stop.
     */
    public void onError() {
        stopSwiping();
        showEmpty();
    }

    private void load(final int page, boolean isLoading) {
        mHost.clientHelper(page, isLoading).request(model -> {
            stopSwiping();
            if (model instanceof SimpleRecyclerViewModel && ((SimpleRecyclerViewModel) model).isOk()) {
                List rows = ((SimpleRecyclerViewModel) model).getData();
                if (page == 1) {
                    mAdapter.setNewData(rows);
                } else if (rows != null && !rows.isEmpty()) {
                    mAdapter.getData().addAll(rows);
                    mAdapter.notifyDataSetChanged();
                }
                if (page == 1 || (rows != null && !rows.isEmpty())) {
                    mPage = page;
                }
            }
            showEmpty();
        });
    }

    private void stopSwiping() {
        mBinding.swipeLayout.setRefreshing(false);
        mBinding.swipeLayout.setLoadingMore(false);
    }

    private void showEmpty() {
        if (!mOwnEmptyView) {
            mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
