/*
 * Lists the user's submitted feedback in a paged list with pull-to-refresh. The first page is
 * fetched through onRefresh, which replaces the adapter's rows, while onLoadMore appends the next
 * page. Both share the index field, which records the last page loaded. An empty first page swaps
 * the list for a no-record placeholder, and failed requests reset the loading views through
 * onError.
 */
package com.brirotra.hysharecar.root.root.person.settting;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityNewsBinding;
import com.brirotra.ofo.model.person.NewsModel;
import com.brirotra.ofo.model.person.setting.FeedBackModel;

public class HistoryFeedbackActivity extends BaseOldActivity<ActivityNewsBinding> implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Holds the last page loaded successfully; it starts at 1 and each successful refresh sets it
     * back to 1, so load-more asks for index + 1. After a refresh, two load-mores ask for page 2
     * and then page 3.
     */
    private int index = 1;

    private BaseQuickAdapter mMAdapter;

    private View headerView;

    private NewsModel.NoticeBean mNotice;


    /**
     * Launches the screen; it needs no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HistoryFeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_news;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mToolbarBinding.title.setText("我的反馈");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        // The adapter is built here, so this call must come before setAdapter below, or the
        // RecyclerView would be given a null adapter.
        initRcview();

        mLayoutBinding.swipeLayout.setOnRefreshListener(this);
        mLayoutBinding.swipeLayout.setOnLoadMoreListener(this);
        mLayoutBinding.swipeTarget.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL //垂直
                , false));
        mLayoutBinding.swipeTarget.setAdapter(mMAdapter);
    }


    private void initRcview() {
        // Each feedback row fills the item_news layout with the content, creation time and type
        // text.
        mMAdapter = new BaseQuickAdapter<FeedBackModel.DataBean.RowsBean, BaseViewHolder>(R.layout.item_news) {

            @Override
            protected void convert(BaseViewHolder helper, FeedBackModel.DataBean.RowsBean item) {

                helper.setText(R.id.tv_item_news_member_content, item.getContent());
                helper.setText(R.id.tv_item_news_member_date, item.getCreate_time());
                helper.setText(R.id.tv_type, item.getFeedback_type_text());


            }
        };
    }

    @Override
    protected void initData() {
        showLoading();

        // The first page is loaded the same way as a pull-to-refresh. The showLoading call here is
        // ended by hideLoading in onRefresh's callback, or in onError when the request fails.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // The load-more indicator stops whatever the response code is. Rows are appended and the
        // page counter advances only on code 1, so a failed page is asked for again on the next
        // load-more.
        ClientHelper.with(this).url("https://api.rental.example/v1/Feedbacks").isPost(false).isLoading(false).isPrompt(3).setParameter("page", index + 1)
                .clazz(FeedBackModel.class)
                .request(new OnSuccess<FeedBackModel>() {
                    @Override
                    public void call(FeedBackModel model) {
                        mLayoutBinding.swipeLayout.setLoadingMore(false);
                        if (model.getCode() == 1) {
                            mMAdapter.addData(model.getData().getRows());
                            index++;
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        ClientHelper.with(this).url("https://api.rental.example/v1/Feedbacks").isPost(false).isLoading(false).isPrompt(3).setParameter("page", 1)
                .clazz(FeedBackModel.class)
                .request(new OnSuccess<FeedBackModel>() {
                    @Override
                    public void call(FeedBackModel model) {
                        // The initial loading view and the refresh spinner both end on any
                        // response, before the code is checked.
                        hideLoading();
                        mLayoutBinding.swipeLayout.setRefreshing(false);
                        if (model.getCode() == 1) {
                            View noLayout = mLayoutBinding.getRoot().findViewById(R.id.none_root);
                            ImageView noTip = noLayout.findViewById(R.id.none_icon);
                            // With zero rows, the whole swipe layout is hidden and the none_root
                            // placeholder shows the no_record image; otherwise the rows replace
                            // the adapter's data and the placeholder is hidden.
                            if (model.getData().getRows().size() == 0) {
                                mLayoutBinding.swipeLayout.setVisibility(View.GONE);
                                noLayout.setVisibility(View.VISIBLE);
                                noTip.setImageResource(R.drawable.no_record);
                            } else {
                                mMAdapter.setNewData(model.getData().getRows());
                                noLayout.setVisibility(View.GONE);
                            }
                            // The counter is reset only on code 1, so after a successful refresh
                            // the next load-more starts again from page 2.
                            index = 1;
                        }
                    }
                });
    }

    /**
     * A failed request ends the first page's loading view and the refresh and load-more indicators.
     */
    @Override
    public boolean showError() {
        return true;
    }

    @Override
    public void onError() {
        hideLoading();
        mLayoutBinding.swipeLayout.setRefreshing(false);
        mLayoutBinding.swipeLayout.setLoadingMore(false);
    }
}
