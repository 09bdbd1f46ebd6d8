/*
 * Lets the user pick a recharge package, confirm it and start a payment. initUI wires the next, ad
 * and agreement views and creates the data list, and initData requests the packages and sets up a
 * three-column grid where a tap marks one cell selected and stores its amount in money. next
 * checks identity verification and a selection, then shows RechargePopupWindow; the pay type
 * chosen there goes to recharge. recharge creates an order on the server and hands the returned
 * data to PayUtils for Alipay or WeChat Pay, then after three seconds closes this screen and
 * notifies BalanceActivity through its Presenter.
 */
package com.brirotra.hysharecar.root.root.person.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.root.first.login.IdentifyActivity;
import com.brirotra.hysharecar.root.root.person.pay.RechargeSeccessActivity;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.presenter.Presenter;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.PayUtils;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityBalanceRechargeBinding;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.pay.DepositModel;
import com.brirotra.ofo.model.person.wallet.RechargeModel;
import com.brirotra.ofo.view.RechargePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class BalanceRechargeActivity extends BaseActivity<ActivityBalanceRechargeBinding> implements View.OnClickListener {
    private BaseQuickAdapter mBaseQuickAdapter;
    /**
     * Amount of the selected package, as the server sent it; empty means nothing is chosen yet,
     * which next rejects.
     */
    private String money = "";
    /**
     * The cell marked selected last, kept so the next tap can clear its selected state.
     */
    private View lastView;
    /**
     * Holds only packages whose type is "2"; the same list is given to setNewData, so adapter
     * positions index it directly.
     */
    private List<RechargeModel.DataBean> data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_balance_recharge;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mToolbarBinding.title.setText("余额充值");
        mLayoutBinding.tvNext.setOnClickListener(this);
        mLayoutBinding.ivGuanggao.setOnClickListener(this);
        mLayoutBinding.agreementRoot.setOnClickListener(this);
        // Created here because getData's callback adds to it.
        data = new ArrayList<>();
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
        mBaseQuickAdapter = new BaseQuickAdapter<RechargeModel.DataBean, BaseViewHolder>(R.layout.item_recharge) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeModel.DataBean item) {
                // Amounts arrive as strings, are parsed to double and truncated to int: "50.00"
                // shows as ￥50, and with a present amount of "10.00" the second label reads
                // 充50送10. A non-numeric string makes Double.valueOf throw.
                helper.setText(R.id.money, "￥" + Double.valueOf(item.getRecharge_amount()).intValue());
                helper.setText(R.id.presentAmount, "充" + Double.valueOf(item.getRecharge_amount()).intValue() + "送" + Double.valueOf(item.getPresent_amount()).intValue());
                // is_first equal to "2" hides the first-recharge badge; any other value, null
                // included, shows it.
                if ("2".equals(item.getIs_first())) {
                    helper.getView(R.id.shouchongIcon).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.shouchongIcon).setVisibility(View.VISIBLE);
                }
            }
        };
        // 20 pixels go on each cell's left edge; SpaceItemDecoration adds a fixed 30-pixel gap
        // below.
        SpaceItemDecoration LItemDecoration = new SpaceItemDecoration(20);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mLayoutBinding.recharegGridview.addItemDecoration(LItemDecoration);
        mLayoutBinding.recharegGridview.setLayoutManager(gridLayoutManager);
        mLayoutBinding.recharegGridview.setAdapter(mBaseQuickAdapter);
        mBaseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, int position) {
                // Single selection: the previous cell's text_root is cleared before the tapped one
                // is marked.
                if (lastView != null) {
                    lastView.findViewById(R.id.text_root).setSelected(false);
                }
                view.findViewById(R.id.text_root).setSelected(true);
                lastView = view;
                // The position indexes data, which backs the adapter, so money always matches the
                // cell that was tapped.
                money = data.get(position).getRecharge_amount();
            }
        });

    }

    private void getData() {
        // No isLoading or isPrompt options are set on this request, unlike the list screens.
        ClientHelper.with(BalanceRechargeActivity.this)
                .url("https://api.rideapp.example/v1/Balances/PresentAmount")
                .isPost(false)
                .clazz(RechargeModel.class)
                .setParameter("member_id", UserModel.getMember_id())
                .request(new OnSuccess<RechargeModel>() {
                    @Override
                    public void call(RechargeModel rechargeModel) {
                        // Only code 1 is used; rows are filtered to type "2" and appended to data
                        // rather than replacing it.
                        if (rechargeModel.getCode() == 1) {
                            List<RechargeModel.DataBean> lists = rechargeModel.getData();
                            for (RechargeModel.DataBean dataBean : lists) {
                                if ("2".equals(dataBean.getType())) {
                                    data.add(dataBean);
                                }
                            }
                            mBaseQuickAdapter.setNewData(data);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreementRoot:
                Intent intent_0 = new Intent(BalanceRechargeActivity.this, WebViewActivity.class);
                Bundle bundle_0 = new Bundle();
                bundle_0.putString("url", "https://api.rideapp.example/v1/Articles/RechargeProtocol");
                bundle_0.putString("title", "安行充值协议");
                intent_0.putExtra("bundle", bundle_0);
                startActivity(intent_0);
                break;
            case R.id.iv_guanggao:
                Intent intent = new Intent(BalanceRechargeActivity.this, WebViewActivity.class);
                Bundle bundle_1 = new Bundle();
                bundle_1.putString("url", ShareCarURLConstant.prize);
                bundle_1.putString("title", "抽奖");
                bundle_1.putString("menu", "大转盘活动规则");
                intent.putExtra("bundle", bundle_1);
                startActivity(intent);
                break;
            case R.id.tv_next:
                InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                next(v);
                break;
        }
    }

    private void next(View v) {
        // Identity verification comes first: an unverified user gets a dialog that cannot be
        // cancelled by tapping outside; its confirm opens IdentifyActivity and closes this screen,
        // and its cancel button only dismisses it.
        if (!UserModel.isUserIdentify()) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("您还未进行实名认证").setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IdentifyActivity.startActivity(BalanceRechargeActivity.this);
                    finish();
                }
            }).setNegativeButton("取消", null).setCancelable(false).show();
            return;
        }
        // Then a package must be chosen before any payment step.
        if ((TextUtils.isEmpty(money))) {
            ToastUtil.toast("请选择充值金额");
            return;
        }
        RechargePopupWindow popupWindow = new RechargePopupWindow(this, v);
        // The amount is passed through Double for display, so "50.00" becomes "50.0".
        popupWindow.setNum("" + Double.valueOf(money));
        popupWindow.setBack(new RechargePopupWindow.SelectPayType() {
            @Override
            public void payType(String type) {
                recharge(type);
            }
        });
        // The popup is anchored to the ad image view, not to the clicked button.
        popupWindow.showPopupWindow(findViewById(R.id.iv_guanggao));
    }

    private void recharge(final String type) {
        // Sends the chosen pay type and the raw money string as a JSON POST; the order data in the
        // response drives the payment call.
        ClientHelper.with(BalanceRechargeActivity.this)
                .url("https://api.rideapp.example/v1/Balances/generateRechargeOrder")
                .setJsonrequest(true)
                .isPost(true)
                .clazz(DepositModel.class)
                .setParameter("pay_type", type)
                .setParameter("amount", money)
                .request(new OnSuccess<DepositModel>() {
                    @Override
                    public void call(DepositModel depositModel) {
                        // With any other code the method stops here, so no payment starts and the
                        // delayed close below is never scheduled.
                        if (depositModel.getCode() != 1) {
                            return;
                        }
                        // Scheduled before the payment call. After 3000 ms this screen finishes
                        // and, if a Presenter is registered for BalanceActivity, it gets command
                        // 34, whatever the payment result.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                Presenter mPresenter = PresenterManager.key(BalanceActivity.class);
                                if (mPresenter != null)
                                    mPresenter.onDo(34);
                            }
                        }, 3000);
                        // The shared PAYTYPE field is set before PayUtils.pay runs.
                        ShareCarURLConstant.PAYTYPE = 3;
                        // Type "2" selects Alipay and any other type WeChat Pay; the order's
                        // android field is handed to PayUtils.
                        PayUtils.with(BalanceRechargeActivity.this).pay(getContext(), "2".equals(type) ? PayUtils.Type.Alipay : PayUtils.Type.WxPay, depositModel.getData().getAndroid());
                    }
                });
    }

    @Override
    public void onDo(int command, Object... paramArrayOfObject) {
        // Command 200 opens RechargeSeccessActivity and command 0 closes this screen; any other
        // command is ignored.
        switch (command) {
            case 200:
                Intent intent = new Intent(BalanceRechargeActivity.this, RechargeSeccessActivity.class);
                startActivity(intent);
                break;
            case 0:
                finish();
                break;
        }
    }

    /**
     * Item decoration that puts space pixels on each item's left edge and a fixed 30 pixels under
     * it; top and right stay at zero.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = 30;
        }
    }
}
