/*
 * Lists the locally stored push messages newest first, with pull-to-refresh, an empty-state view,
 * a red dot for unread items, per-item delete and tap-to-open. All data comes from IMPushManage.
 * initdata copies the stored list into newsBeanList, which the inner adapter reads directly.
 * Delete writes that list back with setPushList, and a tap records the id as read before opening
 * any URL in WebViewActivity. initListener binds the list view that initdata uses, so it must run
 * first.
 */
package com.brirotra.hysharecar.root.root.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirotra.hysharecar.base.BaseActivity;
import com.brirotra.hysharecar.root.root.news.chat.ChatListActivity;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.ofo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import uk.co.imallan.jellyrefresh.JellyRefreshLayout;
import uk.co.imallan.jellyrefresh.PullToRefreshLayout;

public class NewsActivity extends BaseActivity {

    @NotNull
    @Override
    public Object initContentView() {
        return R.layout.main_news;
    }

    /**
     * Newest-first copy of the stored messages; the adapter reads it directly and delete writes it
     * back to storage.
     */
    List<PushIMObject> newsBeanList = new ArrayList<>();
    private ListView mSwipeListView;
    NewsAdapter newsAdapter = new NewsAdapter();
    JellyRefreshLayout jellyRefreshLayout;
    /**
     * Formats each message time, taken as milliseconds since the epoch.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    @Override
    public void initListener() {
        jellyRefreshLayout = (JellyRefreshLayout) findViewById(R.id.jellyRefreshLayout);
        jellyRefreshLayout.setPullToRefreshListener(new PullToRefreshLayout.PullToRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The reload reads local storage synchronously; the spinner is then hidden after a
                // fixed 1000 ms, whatever the reload took.
                initdata();

                // this method should be called once we finish updating the content
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        jellyRefreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });

        // this is optional - used to set the view that will be visible while the content is
        // refreshing
        View loadingView = LayoutInflater.from(this).inflate(R.layout.refresh_loading, null);
        jellyRefreshLayout.setLoadingView(loadingView);


        // initdata dereferences mSwipeListView, so this binding must happen before initdata runs.
        mSwipeListView = (ListView) findViewById(R.id.swipeListView);
        mSwipeListView.setAdapter(newsAdapter);

        ImageView back = (ImageView) findViewById(com.brirotra.library.R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        TextView gotoChatList = (TextView) findViewById(R.id.gotoChatList);
        gotoChatList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewsActivity.this, ChatListActivity.class));
            }
        });
    }

    @Override
    public void initdata() {
        // The list is cleared and refilled in place because the adapter holds no copy of its own
        // and must see the new contents.
        newsBeanList.clear();
        newsBeanList.addAll(IMPushManage.getPushList(this));
        // An empty list hides the list view and fills the shared empty-state view with the
        // no-message icon and text.
        if (newsBeanList.size() == 0) {
            mSwipeListView.setVisibility(View.GONE);
            View none_root = findViewById(R.id.none_root);
            ImageView none_icon = (ImageView) none_root.findViewById(R.id.none_icon);
            none_root.setVisibility(View.VISIBLE);
            none_icon.setImageResource(R.drawable.no_message);
            TextView tip = (TextView) none_root.findViewById(R.id.contentText);
            tip.setText("暂无消息");
        } else {
            mSwipeListView.setVisibility(View.VISIBLE);
            findViewById(R.id.none_root).setVisibility(View.GONE);
        }
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the currently stored message list under "num" as the screen goes away.
        FILEUtils.with(this).beginTransaction()
                .holdData("num", IMPushManage.getPushList(NewsActivity.this)).commit();
    }

    class NewsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return newsBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return newsBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so no listener or
            // state carries over between rows.
            View view = LayoutInflater.from(NewsActivity.this).inflate(R.layout.item_main_news,
                    parent, false);
            TextView newsInfo = (TextView) view.findViewById(R.id.tv_news_info);
            final RelativeLayout main = (RelativeLayout) view.findViewById(R.id.main);
            final PushIMObject pushIMObject = newsBeanList.get(position);
            newsInfo.setText(pushIMObject.getSubject());

            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvContent.setText(pushIMObject.getSummary());
            final TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
            ImageView redPoint = (ImageView) view.findViewById(R.id.redPoint);
            tvTime.setText("" + format.format(new Date(pushIMObject.getTime())));
            ImageView newsIcon = (ImageView) view.findViewById(R.id.news_icon);
            // The read set is reloaded from storage for every row; the red dot shows only for ids
            // not yet in it.
            if (IMPushManage.getNewsCheckId(NewsActivity.this).contains(pushIMObject.getId())) {
                redPoint.setVisibility(View.GONE);
            } else {
                redPoint.setVisibility(View.VISIBLE);

            }
            // Types "1" and "2" get their own icons; any other type, including null, gets the
            // third icon.
            if ("1".equals(pushIMObject.getType())) {
                newsIcon.setImageResource(R.drawable.news_jifen);
            } else if ("2".equals(pushIMObject.getType())) {
                newsIcon.setImageResource(R.drawable.news_active);
            } else {
                newsIcon.setImageResource(R.drawable.news_zhuce);
            }

            final Button delete = (Button) view.findViewById(R.id.delete);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time indexes the newest-first list, which is
                    // the order setPushList expects, so storage keeps the same order after the
                    // removal.
                    newsBeanList.remove(position);
                    IMPushManage.setPushList(NewsActivity.this, newsBeanList);
                    notifyDataSetChanged();
                }
            });
            main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message is marked read before branching so that either path's refresh
                    // hides its red dot; with a URL, the URL and the subject go to WebViewActivity
                    // inside a bundle.
                    IMPushManage.addNewsCheckId(NewsActivity.this, pushIMObject.getId());
                    String url = pushIMObject.getUrl();
                    if (TextUtils.isEmpty(url)) {
                        notifyDataSetChanged();

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", newsBeanList.get(position).getSubject());
                        startActivity(new Intent(NewsActivity.this, WebViewActivity.class).putExtra(
                                "bundle", bundle));
                        notifyDataSetChanged();
                    }
                }
            });
            return view;
        }
    }
}
