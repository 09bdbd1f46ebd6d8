/*
 * Lists the member's deposit records. Each time the screen resumes, it requests page 1 of the
 * deposit list. A successful non-empty result replaces both the adapter contents and the
 * activity's own data list, which item clicks read by position. An empty result hides the list and
 * shows a no-record placeholder. Rows of type "2" show an arrow and open the refund progress
 * screen with that record's times and status.
 */
package com.brirotra.hysharecar.root.root.person.pay;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.person.wallet.DetailedModel;

import java.util.ArrayList;
import java.util.List;

public class DetailedActivity extends BaseOldActivity implements OnRefreshListener, OnLoadMoreListener {
    private SwipeToLoadLayout mSwipeLayout;
    private RecyclerView mSwipe_target;
    private BaseQuickAdapter mMAdapter;
    /**
     * Page number sent with every request; nothing in this class changes it from 1.
     */
    private int index = 1;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DetailedActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_swipe_recycler;
    }


    @Override
    protected void initUI() {
        super.initUI();
        mToolbarBinding.title.setText("明细");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        mSwipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_layout);
        mSwipe_target = (RecyclerView) findViewById(R.id.swipe_target);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setOnLoadMoreListener(this);

        mSwipe_target.setLayoutManager(new LinearLayoutManager(this));
        // Both pull gestures are switched off, so swiping does not trigger the refresh and
        // load-more listeners registered above.
        mSwipeLayout.setRefreshEnabled(false);
        mSwipeLayout.setLoadMoreEnabled(false);
        initRcview();

    }

    /**
     * Holds the rows last handed to the adapter. Click handling indexes into this list, so it must
     * keep the same order as the adapter's data.
     */
    private List<DetailedModel.DataBean.RowsBean> data;

    @Override
    protected void initData() {
        super.initData();
        data = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume brings the list up to date after returning from the refund
        // progress screen, at the cost of one request per resume.
        getData();
    }

    private void initRcview() {

        mMAdapter = new BaseQuickAdapter<DetailedModel.DataBean.RowsBean, BaseViewHolder>(R.layout.item_deposit) {
            @Override
            protected void convert(BaseViewHolder helper, DetailedModel.DataBean.RowsBean item) {

                helper.setText(R.id.tv_paytype, item.getPay_type_text());
                helper.setText(R.id.addtime, item.getCreate_time());
                helper.setText(R.id.tv_money, item.getAmount());
                // A record whose is_delete is "1" gets a fixed closed-refund title. An empty or
                // null flag falls through to the server's own text.
                if (!TextUtils.isEmpty(item.getIs_delete()) && item.getIs_delete().equals("1")) {
                    helper.setText(R.id.tv_title, "退还保证金已关闭");
                } else {
                    helper.setText(R.id.tv_title, item.getText());

                }


                ImageView gotoIcon = helper.getView(R.id.goto_icon);

                // INVISIBLE, unlike GONE, keeps the arrow's space, so rows line up whether or not
                // they can be clicked.
                if (item.getType().equals("2")) {
                    gotoIcon.setVisibility(View.VISIBLE);
                } else {
                    gotoIcon.setVisibility(View.INVISIBLE);
                }
            }
        };

        mSwipe_target.setAdapter(mMAdapter);


        mMAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from data instead of the adapter. Both are set from the same response rows, so
            // positions match. Only rows of type "2" respond to a click.
            if ("2".equals(data.get(position).getType())) {

                Intent intent = new Intent(this, ReturnProgressActivity.class);
                intent.putExtra("create_time", data.get(position).getCreate_time());
                intent.putExtra("pay_time", (String) data.get(position).getPay_time());
                intent.putExtra("is_delete", data.get(position).getIs_delete());
                intent.putExtra("state", data.get(position).getState());
                startActivity(intent);
            }
        });
    }


    private void getData() {
        ClientHelper
                .with(this)
                .url("https://api.carshare.example/v1/Deposits")
                .isPost(false)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("page", index)
                .clazz(DetailedModel.class)
                .request(new OnSuccess<DetailedModel>() {
                    @Override
                    public void call(DetailedModel mode) {
                        // Clears any load-more indicator before the code is checked, so it stops
                        // even when the server reports failure.
                        mSwipeLayout.setLoadingMore(false);
                        if (mode.getCode() == 1) {
                            if (mode.getData().getRows().size() == 0) {
                                // An empty page swaps the list for the none_root placeholder with
                                // the no-record image. A later non-empty response does not reverse
                                // this, because nothing here makes the list visible again.
                                mSwipeLayout.setVisibility(View.GONE);
                                View view = mLayoutBinding.getRoot().findViewById(R.id.none_root);
                                view.setVisibility(View.VISIBLE);
                                ImageView imageView = (ImageView) view.findViewById(R.id.none_icon);
                                imageView.setImageResource(R.drawable.no_record);

                            } else {
                                // setNewData replaces rather than appends, so the screen shows
                                // exactly the rows of the latest response.
                                data = mode.getData().getRows();
                                mMAdapter.setNewData(mode.getData().getRows());
                            }

                        }
                    }
                });


    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

}
