/*
 * Shows the account balance and the list of capital-flow records. initUI hides the shared toolbar,
 * wires the back, menu and recharge views, shows the balance from the "money" extra and builds the
 * list adapter; initData then loads records from the CapitalFlows endpoint into that adapter.
 * Tapping a row opens BalanceDetailActivity with the row id, the menu opens the customer-service
 * page in GuideActivity, and recharge opens BalanceRechargeActivity. onDo lets another screen
 * close this one through its Presenter.
 */
package com.brirotra.hysharecar.root.root.person.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.root.root.person.GuideActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityBalanceBinding;
import com.brirotra.ofo.model.person.wallet.BalanceListModel;

public class BalanceActivity extends BaseOldActivity<ActivityBalanceBinding> implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Adapter of RowsBean items; created in initRcview, replaced wholesale by getData and appended
     * to by onLoadMore.
     */
    private BaseQuickAdapter mJfAdapter;
    /**
     * Page index for onLoadMore, which asks for page + 1; starting at 0, the first such call
     * requests page 1.
     */
    private int page;

    @Override
    public int getLayoutID() {
        return R.layout.activity_balance;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The layout carries its own back and menu views, so the base toolbar is hidden.
        mToolbarBinding.toolbar.setVisibility(View.GONE);
        mLayoutBinding.menu.setOnClickListener(this);
        mLayoutBinding.back.setOnClickListener(this);
        mLayoutBinding.tvRecharge.setOnClickListener(this);
        mLayoutBinding.menu.setOnClickListener(this);
        // The balance text comes as-is from the caller's "money" string extra; no formatting is
        // applied here.
        mLayoutBinding.tvMoneynum.setText(getIntent().getStringExtra("money"));
        initRcview();
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    /**
     * Fetches page 1 with rows set to 999 so a single request covers the history; setNewData then
     * replaces whatever the adapter held.
     */
    private void getData() {
        ClientHelper.with(BalanceActivity.this)
                .url("https://api.rideapp.example/v1/CapitalFlows")
                .isPost(false)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("page", 1)
                .setParameter("rows", 999)
                .clazz(BalanceListModel.class)
                .request(new OnSuccess<BalanceListModel>() {
                    @Override
                    public void call(BalanceListModel balanceListModel) {
                        // Only code 1 counts as success; any other code leaves the list as it was.
                        if (balanceListModel.getCode() == 1) {
                            mJfAdapter.setNewData(balanceListModel.getData().getRows());
                        }
                    }
                });
    }

    private void initRcview() {
        mJfAdapter = new BaseQuickAdapter<BalanceListModel.DataBean.RowsBean, BaseViewHolder>(R.layout.recyclerview_balance_item) {
            @Override
            protected void convert(BaseViewHolder helper, BalanceListModel.DataBean.RowsBean item) {
                // create_time is cut by character position: for a string laid out as yyyy-MM-dd
                // HH:mm:ss, indices 5 to 9 give MM-dd and 11 to 15 give HH:mm. A string shorter
                // than 16 characters makes substring throw.
                helper.setText(R.id.tv_date, item.getCreate_time().substring(5, 10));
                helper.setText(R.id.tv_time, item.getCreate_time().substring(11, 16));
                helper.setText(R.id.tv_type, item.getType_text());
                // is_income is compared as the string "1"; any other value, null included, is
                // shown as an outgoing amount with a minus sign.
                if ("1".equals(item.getIs_income())) {
                    helper.setText(R.id.tv_num, "+" + item.getAmount());
                } else {
                    helper.setText(R.id.tv_num, "-" + item.getAmount());
                }
            }
        };
        // Both swipe gestures are switched off, so the swipe layout offers no pull-to-refresh or
        // load-more.
        mLayoutBinding.swipeLayout.setRefreshEnabled(false);
        mLayoutBinding.swipeLayout.setLoadMoreEnabled(false);
        mLayoutBinding.swipeTarget.setLayoutManager(new LinearLayoutManager(BalanceActivity.this, LinearLayoutManager.VERTICAL, false));
        mLayoutBinding.swipeTarget.setAdapter(mJfAdapter);
        mJfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(view.getContext(), BalanceDetailActivity.class);
                // The id goes in the "id" extra, which BalanceDetailActivity reads with
                // getStringExtra, so getId must return a String for the detail screen to see it.
                intent.putExtra("id", ((BalanceListModel.DataBean.RowsBean) mJfAdapter.getItem(position)).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.menu:
                // GuideActivity gets a Bundle under the "bundle" key holding the customer-service
                // url and the page title.
                Intent intent_1 = new Intent(v.getContext(), GuideActivity.class);
                Bundle bundle_1 = new Bundle();
                bundle_1.putString("url", ShareCarURLConstant.MyCustomer);
                bundle_1.putString("title", "我的客服");
                intent_1.putExtra("bundle", bundle_1);
                startActivity(intent_1);
                break;
            case R.id.tvRecharge:
                // No extras are passed; BalanceRechargeActivity loads its own package list.
                Intent intent = new Intent(this, BalanceRechargeActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the current one, 10 rows at a time, and appends the rows with
        // addData instead of replacing them.
        ClientHelper.with(BalanceActivity.this)
                .url("https://api.rideapp.example/v1/CapitalFlows")
                .isPost(false)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("page", page + 1)
                .setParameter("rows", 10)
                .clazz(BalanceListModel.class)
                .request(new OnSuccess<BalanceListModel>() {
                    @Override
                    public void call(BalanceListModel balanceListModel) {
                        if (balanceListModel.getCode() == 1) {
                            mJfAdapter.addData(balanceListModel.getData().getRows());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDo(int command, Object... paramArrayOfObject) {
        // The base class handles the command first; this screen then reacts only to the case
        // below.
        super.onDo(command, paramArrayOfObject);
        switch (command) {
            // sent by BalanceRechargeActivity after a recharge order was created
            case 34:
                finish();
                break;
        }
    }
}
