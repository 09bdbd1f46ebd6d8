/*
 * Displays a paged list of news entries under a clickable header that opens the latest notice in a
 * dialog. initUI connects the swipe layout's refresh and load-more events to this activity and
 * attaches the adapter and its header. initData then shows a loading state and runs onRefresh.
 * onRefresh fetches page 0, replaces the list and stored notice, and resets the page counter;
 * onLoadMore fetches the next page and appends it. The header's click handler reads the notice
 * that these callbacks store.
 */
package com.brirotra.ofo.activity.person.news;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.UIUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityNewsBinding;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.person.NewsModel;
import com.brirotra.ofo.view.adapter.NewsAdapter;
import com.brirotra.ofo.view.dialog.NewsDetailDialog;

public class NewsActivity extends BaseActivity<ActivityNewsBinding> implements OnRefreshListener, OnLoadMoreListener
{

    private View headerView;
    /**
     * Notice from the most recent successful refresh; it stays null until then, which the header
     * click checks.
     */
    private NewsModel.NoticeBean mNotice;

    public static void startActivity(Context context)
    {
        Intent intent = new Intent(context, NewsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Built with the row layout when the activity is created, so initUI can add the header and
     * attach it to the list.
     */
    NewsAdapter mAdapter = new NewsAdapter(R.layout.item_news);

    @Override
    public int getLayoutID()
    {
        return R.layout.activity_news;
    }

    @Override
    protected void initUI()
    {
        super.initUI();
        mToolbarBinding.title.setText("系统消息");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);

        mLayoutBinding.swipeLayout.setOnRefreshListener(this);
        mLayoutBinding.swipeLayout.setOnLoadMoreListener(this);

        headerView = LayoutInflater.from(this).inflate(R.layout.layout_news_list_header, null);
        headerView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Before the first successful refresh, or if the response carried no notice, a
                // toast is shown instead of the dialog.
                if (mNotice != null)
                {
                    NewsDetailDialog dialog = new NewsDetailDialog(NewsActivity.this, R.style.dialog);
                    dialog.setContent(mNotice.getContent());
                    dialog.show();
                }
                else
                {
                    UIUtils.toast((Context) NewsActivity.this, "暂无最新公告");
                }
            }
        });

        mAdapter.addHeaderView(headerView);
        mLayoutBinding.swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mLayoutBinding.swipeTarget.setAdapter(mAdapter);
    }


    @Override
    protected void initData()
    {
        showLoading();
        // The loading state shown here is cleared only in the refresh callback.
        onRefresh();
    }

    /**
     * Last page number appended to the list; 0 means only the refresh page is loaded.
     */
    private int index = 0;

    @Override
    public void onLoadMore()
    {
        // Requests page index + 1: after a refresh index is 0, so the first load-more asks for
        // page 1, and on success index becomes 1, so the next asks for page 2.
        ClientHelper.with(this)
                .url("https://api.example/admin.php/Interface/my_information")
                .isPost(true)
                .isLoading(false)
                .isPrompt(3)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("page", index + 1)
                .clazz(NewsModel.class)
                .request(new OnSuccess<NewsModel>()
                {
                    @Override
                    public void call(NewsModel model)
                    {
                        // Stops the load-more indicator before the result is checked, so it stops
                        // whenever this callback runs, even when the response is not ok.
                        mLayoutBinding.swipeLayout.setLoadingMore(false);

                        if (model.isOk())
                        {
                            mAdapter.addData(model.getData().getList());
                            // Incremented only after a successful append, so a failed page is
                            // requested again on the next load-more.
                            index++;
                        }
                    }
                });

    }

    @Override
    public void onRefresh()
    {
        ClientHelper.with(this)
                .url("https://api.example/admin.php/Interface/my_information")
                .isPost(true)
                .isLoading(false)
                .isPrompt(3)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("page", 0)
                .clazz(NewsModel.class)
                .request(new OnSuccess<NewsModel>()
                {
                    @Override
                    public void call(NewsModel model)
                    {
                        // Clears both the loading state from initData and the pull-to-refresh
                        // indicator.
                        hideLoading();
                        mLayoutBinding.swipeLayout.setRefreshing(false);
                        if (model.isOk())
                        {
                            mNotice = model.getData().getNotice();
                            // Replaces the list rather than appending, and index returns to 0 so
                            // paging restarts after page 0.
                            mAdapter.setNewData(model.getData().getList());
                            index = 0;
                        }
                    }
                });
    }

}
