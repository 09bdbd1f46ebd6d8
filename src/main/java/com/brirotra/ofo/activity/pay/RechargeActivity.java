/*
 * Shows a deposit top-up screen for an amount given by the caller, lets the user pick one of two
 * payment channels, and asks the server for a payment order before handing it to PayUtils.
 * startActivity stores the amount in the "deposit" extra, initUI reads it back and shows it, and
 * commit sends it with the chosen channel. The static callBack reaches the live screen through
 * PresenterManager so that onDo(200) can close it.
 */
package com.brirotra.ofo.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.presenter.Presenter;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.PayUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityRechargeBinding;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.pay.DepositModel;

public class RechargeActivity extends BaseActivity<ActivityRechargeBinding> {
    /**
     * Amount string as read from the intent; shown in the label and sent unchanged as the
     * "deposit" parameter.
     */
    private String money;
    @Override
    public int getLayoutID() {
        return R.layout.activity_recharge;
    }
    public static void startActivity(Context context, String money){
        Intent intent=new Intent(context,RechargeActivity.class);
        intent.putExtra("deposit",money);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        mToolbarBinding.title.setText("充值押金");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        // With no extra this is null, and the label then reads "null元".
        money=getIntent().getStringExtra("deposit");
        mLayoutBinding.money.setText(money+"元");
        mLayoutBinding.alipay.setOnCheckedChangeListener(mChangeListener);
        mLayoutBinding.wechat.setOnCheckedChangeListener(mChangeListener);
    }

    public void commit(View v){
        // The channel follows the alipay box: checked sends "alipay", otherwise "wxpay". The same
        // test picks the PayUtils type when the reply arrives.
        ClientHelper.with(this)
                .url("https://api.example/admin.php/Interface/deposit_pay")
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("type",mLayoutBinding.alipay.isChecked()?"alipay":"wxpay")
                .setParameter("deposit",money)
                .clazz(DepositModel.class)
                .request(new OnSuccess<DepositModel>() {
                    @Override
                    public void call(DepositModel depositModel) {
                        // Only an ok reply starts payment; the Android payload from the reply's
                        // data goes directly to the chosen channel.
                        if(depositModel.isOk()){
                            PayUtils.with(RechargeActivity.this)
                                    .pay(getContext(),mLayoutBinding.alipay.isChecked()? PayUtils.Type.Alipay: PayUtils.Type.WxPay,depositModel.getData().getAndroid());
                        }
                    }
                });
    }

    @Override
    public void onDo(int type, Object... objects) {
        // Only code 200 is handled, and it closes the screen; any other code is ignored.
        switch (type){
            case 200:
                finish();
                break;
        }
    }
    public static void callBack(int type){
        // When no presenter is registered for this class, the call does nothing.
        Presenter presenter= PresenterManager.key(RechargeActivity.class);
        if(presenter!=null){
            presenter.onDo(type);
        }
    }



    /**
     * Keeps the two boxes exclusive: checking one clears the other, and clearing one checks the
     * other. The nested setChecked fires the other box's listener once, which sets this box to the
     * state it already has, so the chain stops there.
     */
    private CompoundButton.OnCheckedChangeListener mChangeListener=(buttonView, isChecked) -> {
        switch (buttonView.getId()){
            case R.id.alipay:
                mLayoutBinding.wechat.setChecked(!isChecked);
                break;
            case R.id.wechat:
                mLayoutBinding.alipay.setChecked(!isChecked);
                break;
        }
    };

}
