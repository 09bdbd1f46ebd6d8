/*
 * Shows the user's orders as a paged list that supports pull-to-refresh and load-more. initData
 * sets up the list and loads page 1. onRefresh reloads page 1 and resets the page counter, and
 * onLoadMore fetches the next page and appends it. Tapping a row fetches that order again and
 * sends it to the payment page or the detail page, depending on its state. A long press asks for
 * confirmation, then sends a hide request and removes the row once the server accepts.
 */
package com.brirotra.hysharecar.root.root.person.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.hysharecar.root.root.person.pay.OrderPayActivity;
import com.brirotra.hysharecar.utils.DensityUtils;
import com.brirotra.hysharecar.utils.StringUtil;
import com.brirotra.library.databinding.ActivitySwipeRecyclerBinding;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.person.order.OrderListModel;
import com.brirotra.ofo.model.startnew.order.OrderMoreModel;

/**
 * 订单列表
 */
public class OrderListActivity extends BaseOldActivity<ActivitySwipeRecyclerBinding> implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Created in initRcview. Every request callback below writes into it, so initRcview has to run
     * before any request.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * The highest page loaded so far. It starts at 1 because initData loads page 1. For example,
     * after two successful load-mores it is 3, and the next request asks for page 4.
     */
    private int index = 1;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OrderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_swipe_recycler;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mToolbarBinding.title.setText("我的订单");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
    }

    private void initRcview() {
        mLayoutBinding.swipeLayout.setOnRefreshListener(this);
        // Both gestures are on. Their callbacks are this activity's onRefresh and onLoadMore.
        mLayoutBinding.swipeLayout.setRefreshEnabled(true);
        mLayoutBinding.swipeLayout.setLoadMoreEnabled(true);
        mLayoutBinding.swipeLayout.setOnLoadMoreListener(this);

        mLayoutBinding.swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<OrderListModel.DataBean.RowsBean, BaseViewHolder>(R.layout.item_order) {
            @Override
            protected void convert(BaseViewHolder helper, OrderListModel.DataBean.RowsBean item) {
                helper.setText(R.id.time, item.getCreate_time());
                // Shows the raw state field from the list row.
                helper.setText(R.id.status, item.getState());
                helper.setText(R.id.plate, item.getStart_address());
                helper.setText(R.id.end_plate, item.getEnd_address());
                helper.setText(R.id.period, item.getSum_drive_time_text());
                // The mileage string is parsed to a double and formatted to 1 decimal place before
                // the unit is added.
                helper.setText(R.id.distance, DensityUtils.doublelFormat(StringUtil.getDouble(item.getSum_mileage()), 1) + "公里");
            }
        };

        mLayoutBinding.swipeTarget.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The row's own fields are not used to pick the target page. The order is fetched
                // again by id, and its current state decides where to go. No loading indicator is
                // shown for this request.
                ClientHelper.with(OrderListActivity.this)
                        .url("http://api.carshare.example/v1/Orders/" + ((OrderListModel.DataBean.RowsBean) mAdapter.getItem(position)).getId())
                        .isPost(false)
                        .isLoading(false)
                        .isPrompt(3)
                        .clazz(OrderMoreModel.class)
                        .request(new OnSuccess<OrderMoreModel>() {
                            @Override
                            public void call(OrderMoreModel model) {
                                // 状态 8 的订单进入支付页，其余进入详情页
                                String state = model.getData().getState();
                                Log.d(TAG, "call: 88888888888888888888888   " + state);
                                if (state.equals("8")) {
                                    Intent intent = new Intent(OrderListActivity.this, OrderPayActivity.class);

                                    // The payment page reads the id from the "orders_id" extra.
                                    // This is a different key from the "orderId" key used by the
                                    // detail page.
                                    intent.putExtra("orders_id", ((OrderListModel.DataBean.RowsBean) mAdapter.getItem(position)).getId());
                                    startActivity(intent);
                                    return;
                                } else {
                                    OrderDetailActivity.startActivity(OrderListActivity.this, ((OrderListModel.DataBean.RowsBean) mAdapter.getItem(position)).getId());

                                }
                            }
                        });
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage("确定删除?");
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The position is captured when the dialog opens and passed on to delete
                        // when the user confirms.
                        delete(position);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                builder.create().show();

                // Returning true consumes the long press, so it does not also fire as a click.
                return true;
            }
        });

    }

    /**
     * The index parameter is a row position. It shadows the page-counter field of the same name.
     */
    private void delete(final int index) {
        String id = ((OrderListModel.DataBean.RowsBean) mAdapter.getItem(index)).getId();
        // POST to the order's hidden path. The row is removed from the adapter only when the
        // reply's code is 1.
        ClientHelper.with(this)
                .url("http://api.carshare.example/v1/Orders/" + id + "/hidden")
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .clazz(OrderListModel.class)
                .request(new OnSuccess<OrderListModel>() {
                    @Override
                    public void call(OrderListModel model) {
                        if (model.getCode() == 1) {
                            mAdapter.remove(index);
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                });


    }

    @Override
    protected void initData() {
        // Must run first so that mAdapter exists before the response callback uses it.
        initRcview();
        ClientHelper.with(this)
                .url("http://api.carshare.example/v1/Orders")
                .isPost(false)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("page", 1)
                .clazz(OrderListModel.class)
                .request(new OnSuccess<OrderListModel>() {
                    @Override
                    public void call(OrderListModel model) {
                        if (model.getCode() == 1) {
                            // An empty first page hides the swipe list and shows the empty-state
                            // view with the no-order image and text.
                            if (model.getData().getRows().size() == 0) {
                                mLayoutBinding.swipeLayout.setVisibility(View.GONE);
                                View none_root = mLayoutBinding.getRoot().findViewById(R.id.none_root);
                                none_root.setVisibility(View.VISIBLE);
                                ImageView none_icon = (ImageView) none_root.findViewById(R.id.none_icon);
                                none_icon.setImageResource(R.drawable.no_order);
                                TextView contentText = (TextView) none_root.findViewById(R.id.contentText);
                                contentText.setText("暂无订单");
                            } else {
                                mAdapter.setNewData(model.getData().getRows());
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last one loaded. Only a reply with code 1 appends its rows,
        // moves the counter forward and stops the load-more indicator.
        ClientHelper.with(this)
                .url("http://api.carshare.example/v1/Orders")
                .isPost(false)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("page", index + 1)
                .clazz(OrderListModel.class)
                .request(new OnSuccess<OrderListModel>() {
                    @Override
                    public void call(OrderListModel model) {
                        if (model.getCode() == 1) {
                            mAdapter.addData(model.getData().getRows());
                            index++;
                            mLayoutBinding.swipeLayout.setLoadingMore(false);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Same handling of the first page as initData. On code 1 it also sets the counter back to
        // 1, so the next load-more asks for page 2, and stops the refresh spinner.
        ClientHelper.with(this)
                .url("http://api.carshare.example/v1/Orders")
                .isPost(false)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("page", 1)
                .clazz(OrderListModel.class)
                .request(new OnSuccess<OrderListModel>() {
                    @Override
                    public void call(OrderListModel model) {
                        if (model.getCode() == 1) {
                            if (model.getData().getRows().size() == 0) {
                                mLayoutBinding.swipeLayout.setVisibility(View.GONE);
                                View none_root = mLayoutBinding.getRoot().findViewById(R.id.none_root);
                                none_root.setVisibility(View.VISIBLE);
                                ImageView none_icon = (ImageView) none_root.findViewById(R.id.none_icon);
                                none_icon.setImageResource(R.drawable.no_order);
                                TextView contentText = (TextView) none_root.findViewById(R.id.contentText);
                                contentText.setText("暂无订单");
                            } else {
                                mAdapter.setNewData(model.getData().getRows());
                            }
                            index = 1;
                            mLayoutBinding.swipeLayout.setRefreshing(false);
                        }
                    }
                });
    }
}
