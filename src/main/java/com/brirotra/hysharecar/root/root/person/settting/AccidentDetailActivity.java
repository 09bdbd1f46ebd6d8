/*
 * Shows one accident or parking charge and lets the user pay it. initData loads the record by the
 * id extra, fills the fields and stores the amount. The pay button opens a recharge popup with
 * that amount, and the chosen pay type drives a request for a pay order whose Android payload is
 * handed to PayUtils. When onDo receives code 200 it asks the list screen to reload, shows a toast
 * and closes.
 */
package com.brirotra.hysharecar.root.root.person.settting;

import android.view.View;

import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.presenter.Presenter;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.PayUtils;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityAccientDetailBinding;
import com.brirotra.ofo.model.pay.DepositModel;
import com.brirotra.ofo.model.person.foul.FoulDetailModel;
import com.brirotra.ofo.view.RechargePopupWindow;

public class AccidentDetailActivity extends BaseActivity<ActivityAccientDetailBinding> {
    @Override
    public int getLayoutID() {
        return R.layout.activity_accient_detail;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mToolbarBinding.title.setText("肇事/停车费");
        // The type extra comes from AccidentActivity; a missing extra reads as -1 and keeps the
        // button, so only type 2 hides it.
        if (getIntent().getIntExtra("type", -1) == 2) { // 不显示缴费按钮
            mLayoutBinding.payment.setVisibility(View.GONE);
        }
        mLayoutBinding.payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next(v);
            }
        });
    }

    /**
     * money stays null until the detail request succeeds with code 1; it is shown on the pay
     * button and handed to the popup.
     */
    private String money;

    private void next(View v) {

        RechargePopupWindow popupWindow = new RechargePopupWindow(this, v);
        popupWindow.setNum(money);
        popupWindow.setBack(new RechargePopupWindow.SelectPayType() {
            @Override
            public void payType(String type) {
                recharge(type);
            }
        });
        // The popup is anchored on the tvCity view looked up from this activity's layout.
        popupWindow.showPopupWindow(findViewById(R.id.tvCity));
    }

    private void recharge(final String type) {
        // The order URL is the accidents path, then the record id, then the generatePayOrder
        // suffix, sent as a JSON POST with the chosen pay_type.
        ClientHelper.with(this)
                .url(ShareCarURLConstant.accidents + "/" + getIntent().getStringExtra("id") + ShareCarURLConstant.generatePayOrder)
                .setJsonrequest(true)
                .isPost(true)
                .clazz(DepositModel.class)
                .setParameter("pay_type", type)
                .request(new OnSuccess<DepositModel>() {
                    @Override
                    public void call(DepositModel dataModel) {
                        PayUtils.with(AccidentDetailActivity.this)
                                .pay(getContext(),"2".equals(type)? PayUtils.Type.Alipay:PayUtils.Type.WxPay,dataModel.getData().getAndroid());
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }


    @Override
    public void onDo(int code, Object... objects) {
        switch (code) {
            case 200:
                // Sending 31 asks AccidentActivity to reload its current tab; when the lookup
                // returns null that step is skipped and the toast and finish still run.
                Presenter presenter = PresenterManager.key(AccidentActivity.class);
                if (presenter != null) {
                    presenter.onDo(31);
                }
                ToastUtil.toast("缴费成功");
                finish();
                break;
        }
    }

    private void getData() {
        ClientHelper.with(this)
                .url(ShareCarURLConstant.accidents + "/" + getIntent().getStringExtra("id"))
                .isPost(false)
                .isLoading(true)
                .isPrompt(2)
                .clazz(FoulDetailModel.class)
                .request(new OnSuccess<FoulDetailModel>() {
                    @Override
                    public void call(FoulDetailModel dataModel) {
                        // Fields are filled only for code 1, so on any other code money stays
                        // unset and the button keeps its layout text.
                        if (dataModel.getCode() == 1) {
                            mLayoutBinding.tvCarno.setText(dataModel.getData().getCar_no());
                            mLayoutBinding.violateTime.setText(dataModel.getData().getViolate_time());
                            mLayoutBinding.stateText.setText(dataModel.getData().getState_text());
                            mLayoutBinding.tvCity.setText(dataModel.getData().getCity_name());
                            mLayoutBinding.tvAddress.setText(dataModel.getData().getAddress());
                            mLayoutBinding.tvContent.setText(dataModel.getData().getRemark());

                            money = dataModel.getData().getAmount();
                            mLayoutBinding.payment.setText("去缴费  "+ money +" 元");
                        }
                    }
                });
    }

}
