/*
 * Lets the user pay the violation deposit by Alipay or WeChat Pay. startActivity passes the amount
 * as the money extra, which initUI shows with "元" and keeps for the next screen. commit asks the
 * server for a deposit payment order and hands its Android payload to PayUtils. The payment result
 * comes back through the static callBack, which routes the status via PresenterManager to onDo.
 * Status 200 opens DepositSeccessActivity and closes this screen.
 */
package com.brirotra.hysharecar.root.root.person.pay;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.presenter.Presenter;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.PayUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityRechargeBinding;
import com.brirotra.ofo.model.pay.DepositModel;

public class RechargeActivity extends BaseActivity<ActivityRechargeBinding> implements View.OnClickListener  {

    /**
     * Holds the money extra as received. It is shown in the amount label and forwarded to
     * DepositSeccessActivity on success.
     */
    private String money;

    public static void startActivity(Context context, String deposit, String money) {
        Intent i = new Intent(context, RechargeActivity.class);
        i.putExtra("deposit", deposit);
        i.putExtra("money", money);
        context.startActivity(i);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initUI() {
        mToolbarBinding.title.setText("违章保证金");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        money = getIntent().getStringExtra("money");
        mLayoutBinding.money.setText(money+"元");
        mLayoutBinding.alipayRoot.setOnClickListener(this);
        mLayoutBinding.wechatPayRoot.setOnClickListener(this);

    }

    /**
     * pay_type is "2" when the Alipay box is checked and "1" otherwise, so with neither box
     * checked the order is made for WeChat.
     */
    public void commit(View view) {
        //支付类型
        // 1 为微信  2 为支付宝

        ClientHelper.with(this)
                .url("https://api.carshare.example/v1/Deposits/generatePayDepositOrder")
                .isPost(true)
                .setJsonrequest(true)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("pay_type", mLayoutBinding.alipay.isChecked() ? "2" : "1")
                .clazz(DepositModel.class)
                .request(new OnSuccess<DepositModel>() {
                    @Override
                    public void call(DepositModel model) {
                        // Only code 1 starts a payment. The PayUtils type is picked from the same
                        // Alipay box, and the order's getAndroid() payload is passed to PayUtils
                        // unchanged.
                        if (model.getCode() == 1) {
                            PayUtils.with(RechargeActivity.this).pay(getContext(),
                                    mLayoutBinding.alipay.isChecked() ? PayUtils.Type.Alipay : PayUtils.Type.WxPay,
                                    model.getData().getAndroid());

                        }
                    }
                });
    }


    @Override
    public void onDo(int what, Object... obj) {
        switch (what){
            //充值成功
            case 200:
                Intent i = new Intent(this, DepositSeccessActivity.class);
                i.putExtra("money", money);
                startActivity(i);
                finish();
        }
    }

    /**
     * 回调
     */
    public static void callBack(int status) {
        // When no presenter is registered for RechargeActivity, the status is dropped.
        Presenter p = PresenterManager.key(RechargeActivity.class);
        if (p != null) p.onDo(status);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.alipay_root:
                // Each row click sets both boxes, so after any row tap exactly one box is checked.
                mLayoutBinding.alipay.setChecked(true);
                mLayoutBinding.wechat.setChecked(false);
                break;
            case R.id.wechat_pay_root:
                mLayoutBinding.alipay.setChecked(false);
                mLayoutBinding.wechat.setChecked(true);
                break;
        }
    }
}
