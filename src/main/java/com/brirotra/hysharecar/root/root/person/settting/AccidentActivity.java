/*
 * Shows the user's accident and parking-fee charges in a list split into two tabs, and opens a
 * detail screen for a tapped charge. Selecting a tab, the initial load and a code-31 message all
 * go through getData. getData stores the status in the shared type field and then requests the
 * rows filtered by is_valid. The adapter reads that same field to pick text colors, and the item
 * click passes it on so the detail screen knows whether to offer payment. After a payment the
 * detail screen sends code 31 here, which reloads the current tab.
 */
package com.brirotra.hysharecar.root.root.person.settting;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.library.adapter.tab.TabAdapter;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityAccientBinding;
import com.brirotra.ofo.model.person.AccidentModel;

public class AccidentActivity extends BaseActivity<ActivityAccientBinding> implements OnRefreshListener, OnLoadMoreListener {
    @Override
    public int getLayoutID() {
        return R.layout.activity_accient;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mToolbarBinding.title.setText("肇事/停车费");
        // The two tab labels sit at positions 0 and 1; onTabSelect adds 1 so they match the type
        // values 1 and 2 used by the request.
        mLayoutBinding.tab.setTabData(TabAdapter.getItems("待处理", "已处理"));
        mLayoutBinding.tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                getData(position + 1);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        initRcView();
    }

    private void initRcView() {
        mLayoutBinding.swipeLayout.setOnRefreshListener(this);
        mLayoutBinding.swipeLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh and load-more are switched off here, matching the empty onRefresh and
        // onLoadMore bodies; each getData call replaces the whole list instead of appending pages.
        mLayoutBinding.swipeLayout.setRefreshEnabled(false);
        mLayoutBinding.swipeLayout.setLoadMoreEnabled(false);
        mLayoutBinding.swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        mMAdapter = new BaseQuickAdapter<AccidentModel.DataBean.RowsBean, BaseViewHolder>(R.layout.item_accident) {
            @Override
            protected void convert(BaseViewHolder helper, AccidentModel.DataBean.RowsBean item) {
                helper.setText(R.id.tv_carno, item.getCar_no());
                helper.setText(R.id.violate_time, item.getViolate_time());
                helper.setText(R.id.accident_text, "【" + item.getSub_type_text() + "】 " + item.getRemark());
                helper.setText(R.id.money_text, item.getAmount());
                // Rows are colored by the current type, not by a field of the row, so a type 2
                // list gets one color set and any other value gets the other.
                if (type == 2) {
                    helper.setTextColor(R.id.tv_carno, Color.parseColor("#B0B0B4"));
                    helper.setTextColor(R.id.violate_time, Color.parseColor("#B0B0B4"));
                    helper.setTextColor(R.id.accident_text, Color.parseColor("#B0B0B4"));
                    helper.setTextColor(R.id.money_text, Color.parseColor("#B0B0B4"));
                } else {
                    helper.setTextColor(R.id.tv_carno, Color.parseColor("#37312E"));
                    helper.setTextColor(R.id.violate_time, Color.parseColor("#37312E"));
                    helper.setTextColor(R.id.accident_text, Color.parseColor("#37312E"));
                    helper.setTextColor(R.id.money_text, Color.parseColor("#37312E"));
                }
            }
        };
        mLayoutBinding.swipeTarget.setAdapter(mMAdapter);
        mMAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(view.getContext(), AccidentDetailActivity.class);
                // The adapter is held as a raw BaseQuickAdapter, so the item has to be cast back
                // to the row type to read its id.
                intent.putExtra("id", ((AccidentModel.DataBean.RowsBean) mMAdapter.getItem(position)).getId());
                // Passing type lets AccidentDetailActivity hide its pay button when this list
                // shows type 2 charges.
                intent.putExtra("type", type);
                view.getContext().startActivity(intent);
            }
        });
    }

    /**
     * 1为待支付
     * 2已支付
     */
    private int type = 1;

    @Override
    protected void initData() {
        super.initData();
        // type starts at 1, so the first load requests the first tab's charges.
        getData(type);
    }

    /**
     * getData's callback calls setNewData on this adapter, so initRcView must have created it
     * before any response arrives.
     */
    BaseQuickAdapter mMAdapter;


    private void getData(int type) {
        // Stored before the request so the adapter colors and item clicks follow the tab just
        // chosen; the parameter shadows the field, hence this.type.
        this.type = type;
        ClientHelper.with(this)
                .url(ShareCarURLConstant.accidents)
                .isPost(false)
                .isLoading(true)
                .isPrompt(2)
                .setParameter("is_valid", type)
                .clazz(AccidentModel.class)
                .request(new OnSuccess<AccidentModel>() {
                    @Override
                    public void call(AccidentModel dataModel) {
                        // Only code 1 updates the screen; any other code leaves the previous list
                        // and empty view as they were.
                        if (dataModel.getCode() == 1) {
                            View noLayout = mLayoutBinding.getRoot().findViewById(R.id.none_root);
                            ImageView noTip = (ImageView) noLayout.findViewById(R.id.none_icon);
                            // An empty row list hides the swipe layout and shows the none_root
                            // view with the no-record image; otherwise the reverse happens and the
                            // rows replace the adapter's data.
                            if (dataModel.getData().getRows().size() == 0) {
                                mLayoutBinding.swipeLayout.setVisibility(View.GONE);
                                noLayout.setVisibility(View.VISIBLE);
                                noTip.setImageResource(R.drawable.no_record);
                            } else {
                                mLayoutBinding.swipeLayout.setVisibility(View.VISIBLE);
                                noLayout.setVisibility(View.GONE);
                                mMAdapter.setNewData(dataModel.getData().getRows());
                            }
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDo(int code, Object... objects) {
        super.onDo(code, objects);
        switch (code) {
            case 31://刷新
                // Code 31 is sent by AccidentDetailActivity after a successful payment and reloads
                // whichever tab is current.
                getData(type);
                break;
        }
    }
}
