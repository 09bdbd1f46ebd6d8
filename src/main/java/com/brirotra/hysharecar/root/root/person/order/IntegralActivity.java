/*
 * Shows the user's points balance and points history. initUI colors the status bar on API 21 and
 * above, hides the shared toolbar, shows the "integral" extra, wires back and menu, and builds the
 * list adapter. initData then fetches MemberPoints and appends the returned rows. The menu opens
 * the points-rules page in WebViewActivity.
 */
package com.brirotra.hysharecar.root.root.person.order;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityIntegralBinding;
import com.brirotra.ofo.model.person.wallet.IntegralModel;

public class IntegralActivity extends BaseOldActivity<ActivityIntegralBinding> implements View.OnClickListener {

    /**
     * List adapter created in initRcview and filled by getData's callback.
     */
    private BaseQuickAdapter mJfAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_integral;
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    private void getData() {
        // No page or rows parameters are sent; whatever MemberPoints returns by default is shown.
        ClientHelper.with(IntegralActivity.this)
                .url("https://api.rideapp.example/v1/MemberPoints")
                .isPost(false)
                .isLoading(true)
                .isPrompt(3)
                .clazz(IntegralModel.class)
                .request(new OnSuccess<IntegralModel>() {
                    @Override
                    public void call(IntegralModel integralModel) {
                        // Rows are appended with addData, not replaced; any code other than 1 adds
                        // nothing.
                        if (integralModel.getCode() == 1){
                            mJfAdapter.addData(integralModel.getData().getRows());
                        }
                    }
                });
    }

    @Override
    protected void initUI() {
        super.initUI();
        initStatusBar();
        // The points total comes as a caller-supplied string and is shown unchanged.
        String myIntegral = getIntent().getStringExtra("integral");
        mToolbarBinding.toolbar.setVisibility(View.GONE);
        mLayoutBinding.menu.setOnClickListener(this);
        mLayoutBinding.tvNum.setText(myIntegral);
        mLayoutBinding.back.setOnClickListener(this);
        initRcview();
    }

    private void initRcview() {
        mJfAdapter = new BaseQuickAdapter<IntegralModel.DataBean.RowsBean, BaseViewHolder>(R.layout.recyclerview_jf_item) {
            @Override
            protected void convert(BaseViewHolder helper, IntegralModel.DataBean.RowsBean item) {
                helper.setText(R.id.tv_title,item.getType_text());
                helper.setText(R.id.tv_type,item.getPoint());
                // Drops the last three characters of create_time, so yyyy-MM-dd HH:mm:ss becomes
                // yyyy-MM-dd HH:mm; a string shorter than three characters makes substring throw.
                helper.setText(R.id.tv_addtime,item.getCreate_time().substring(0,item.getCreate_time().length()-3));
            }
        };
        mLayoutBinding.rcIntegral.setLayoutManager(new LinearLayoutManager(IntegralActivity.this, LinearLayoutManager.VERTICAL, false));
        mLayoutBinding.rcIntegral.setAdapter(mJfAdapter);

    }

    private void initStatusBar() {
        Window window = getWindow();
        // setStatusBarColor exists only from Lollipop (API 21), so older devices keep their
        // default status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.orange));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.menu:
                // WebViewActivity gets url and title inside a Bundle under the "bundle" key, the
                // same layout BalanceRechargeActivity uses.
                Intent intent = new Intent(this,WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", ShareCarURLConstant.PointRule);
                bundle.putString("title","积分使用规则");
                intent.putExtra("bundle",bundle);
                startActivity(intent);
                break;
        }
    }
}
