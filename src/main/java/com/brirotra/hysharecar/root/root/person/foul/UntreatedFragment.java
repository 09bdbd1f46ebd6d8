/*
 * Lists traffic-violation rows from the ListAll endpoint filtered by is_valid 1, sorted newest
 * first by violate_time, in a RecyclerView inside a swipe layout. An empty reply swaps the list
 * for the none_root placeholder with the no_record icon. initUI sets up the adapter and row taps,
 * initData triggers getData, and onDo reloads on code 32. onRefresh and onLoadMore page through
 * results using the shared index counter. A tap opens FoulDetailActivity with the row's id and
 * type but no tag.
 */
package com.brirotra.hysharecar.root.root.person.foul;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirotra.hysharecar.root.root.person.settting.FoulDetailActivity;
import com.brirotra.library.databinding.ActivitySwipeRecyclerBinding;
import com.brirotra.library.presenter.BaseFragment;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.person.foul.FoulModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class UntreatedFragment<T extends ActivitySwipeRecyclerBinding> extends BaseFragment<T> implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Built in initUI; every request callback writes into it, so initUI has to run before any
     * reply is handled.
     */
    private BaseQuickAdapter mMAdapter;
    /**
     * Page counter with no initializer, so it starts at 0. An onLoadMore before any refresh
     * requests page 1 and sets index to 1. After onRefresh resets it to 1, the next onLoadMore
     * requests page 2.
     */
    private int index;

    @Override
    protected void initUI() {
        // Pull and load-more gestures are disabled at setup; the list is first filled by getData.
        mLayoutBinding.swipeLayout.setRefreshEnabled(false);
        mLayoutBinding.swipeLayout.setLoadMoreEnabled(false);
        mLayoutBinding.swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        mMAdapter = new BaseQuickAdapter<FoulModel.DataBean.RowsBean, BaseViewHolder>(R.layout.item_foul) {
            @Override
            protected void convert(BaseViewHolder helper, FoulModel.DataBean.RowsBean item) {
                helper.setText(R.id.tv_carno, item.getCar_no());
                helper.setText(R.id.violate_time, item.getViolate_time());
                helper.setText(R.id.remark_type, item.getRemark());
                helper.setText(R.id.state_text, item.getState_text());
            }
        };
        mLayoutBinding.swipeTarget.setAdapter(mMAdapter);
        mMAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row is fetched from the adapter by position to read its id and type.
                // Unlike the is_valid 2 list, no tag extra is sent.
                Intent intent = new Intent(view.getContext(), FoulDetailActivity.class);
                intent.putExtra("id", ((FoulModel.DataBean.RowsBean) (mMAdapter.getItem(position))).getId());
                intent.putExtra("type", ((FoulModel.DataBean.RowsBean) (mMAdapter.getItem(position))).getType());
                view.getContext().startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    private void getData() {
        // Initial fetch: a JSON POST with is_valid 1 and no page parameter.
        ClientHelper.with(this)
                .url("https://api.fleet.example/v1/TrafficViolations/ListAll")
                .isPost(true)
                .isLoading(true)
                .isPrompt(2)
                .setJsonrequest(true)
                .setParameter("is_valid", 1)
                .clazz(FoulModel.class)
                .request(new OnSuccess<FoulModel>() {
                    @Override
                    public void call(FoulModel model) {
                        // With no rows, the swipe layout is hidden and the placeholder is shown
                        // with the no_record icon. Otherwise the list is made visible and the
                        // placeholder hidden before sorting, so a later reply with rows restores
                        // the list.
                        if (model.getData().getRows().size() == 0) {
                            mLayoutBinding.swipeLayout.setVisibility(View.GONE);
                            View view = mLayoutBinding.getRoot().findViewById(R.id.none_root);
                            view.setVisibility(View.VISIBLE);
                            ((ImageView) view.findViewById(R.id.none_icon)).setImageResource(R.drawable.no_record);
                        } else {
                            mLayoutBinding.swipeLayout.setVisibility(View.VISIBLE);
                            mLayoutBinding.getRoot().findViewById(R.id.none_root).setVisibility(View.GONE);
                            List<FoulModel.DataBean.RowsBean> data = model.getData().getRows();
                            // Sorts the reply's list in place before it reaches the adapter.
                            sort(data);
                            mMAdapter.setNewData(data);
                        }
                    }
                });
    }

    /**
     * 自定义比较器
     * 对违章记录根据时间进行排序, 新的在前
     */
    private void sort(List<FoulModel.DataBean.RowsBean> data) {
        Collections.sort(data, new Comparator<FoulModel.DataBean.RowsBean>() {
            @Override
            public int compare(FoulModel.DataBean.RowsBean rowsBean, FoulModel.DataBean.RowsBean t1) {

                int result = 0;
                // violate_time must match this pattern. A ParseException on either row is caught
                // and the pair compares as 0, so unparseable rows stay where the sort leaves them.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date start_theme_date = sdf.parse(rowsBean.getViolate_time());
                    Date end_theme_date = sdf.parse(t1.getViolate_time());

                    // Returning -1 when the first time is later puts newer rows first: a 10:00 row
                    // sorts ahead of a 09:00 row on the same day. Equal times give 0.
                    if (start_theme_date.getTime() > end_theme_date.getTime()) {
                        result = -1;
                    } else if (start_theme_date.getTime() < end_theme_date.getTime()) {
                        result = 1;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return result;
            }
        });
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_swipe_recycler;
    }

    @Override
    public void onLoadMore() {
        // Loads page index + 1 as a JSON POST and appends its rows unsorted. index advances only
        // in the success callback, so a request without a success reply leaves it as it was.
        ClientHelper.with(this)
                .url("https://api.fleet.example/v1/TrafficViolations/ListAll")
                .isPost(true)
                .isLoading(true)
                .isPrompt(2)
                .setJsonrequest(true)
                .setParameter("page", index + 1)
                .setParameter("is_valid", 1)
                .clazz(FoulModel.class)
                .request(new OnSuccess<FoulModel>() {
                    @Override
                    public void call(FoulModel model) {
                        mMAdapter.addData(model.getData().getRows());
                        mLayoutBinding.swipeLayout.setLoadingMore(false);
                        index++;
                    }
                });
    }

    /**
     * Requests page 1 and replaces the adapter contents in server order, since only getData sorts.
     */
    @Override
    public void onRefresh() {
        ClientHelper.with(this)
                .url("https://api.fleet.example/v1/TrafficViolations/ListAll")
                .isPost(false)
                .isLoading(true)
                .isPrompt(2)
                .setParameter("page", 1)
                .setParameter("is_valid", 1)
                .clazz(FoulModel.class)
                .request(new OnSuccess<FoulModel>() {
                    @Override
                    public void call(FoulModel model) {
                        // An empty refresh hides the list and shows the placeholder with its icon;
                        // a non-empty one only swaps the data and leaves visibility as it was.
                        if (model.getData().getRows().size() == 0) {
                            mLayoutBinding.swipeLayout.setVisibility(View.GONE);
                            View view = mLayoutBinding.getRoot().findViewById(R.id.none_root);
                            view.setVisibility(View.VISIBLE);
                            ((ImageView) view.findViewById(R.id.none_icon)).setImageResource(R.drawable.no_record);
                        } else {
                            mMAdapter.setNewData(model.getData().getRows());
                        }
                        // Runs whether or not rows came back: it ends the refresh indicator and
                        // resets paging to 1.
                        mLayoutBinding.swipeLayout.setRefreshing(false);
                        index = 1;
                    }
                });
    }

    @Override
    public void onDo(int code, Object... objects) {
        // Only code 32 reloads through getData; other codes do nothing.
        switch (code) {
            case 32:
                getData();
                break;
        }
    }
}
