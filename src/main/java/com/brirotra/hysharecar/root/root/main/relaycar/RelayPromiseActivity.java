/*
 * Handles payment of a relay breach penalty. The relay order id and the amount come from the
 * launching intent. On start, two asynchronous requests load the wallet balance and whether a
 * balance password exists, filling the shared fields balance and payPwdCheck. The user picks
 * Alipay, WeChat or balance. Commit then sends either a payment-order request whose result goes to
 * PayUtils, or a password prompt followed by a balance payment. onDo lets the base class trigger a
 * new password check or close the screen.
 */
package com.brirotra.hysharecar.root.root.main.relaycar;

import android.content.Intent;
import android.view.View;

import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.root.root.person.settting.PayPwdActivity;
import com.brirotra.hysharecar.utils.StringUtil;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.model.impl.DataModel;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.PayUtils;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityRelayPromiseBinding;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.pay.DepositModel;
import com.brirotra.ofo.model.person.wallet.WalletModel;
import com.brirotra.ofo.view.dialog.CustomRoundDialog;
import com.brirotra.ofo.view.dialog.InputPwdDialog;

public class RelayPromiseActivity extends BaseActivity<ActivityRelayPromiseBinding> implements View.OnClickListener {

    private String orderid;
    private String money;
    /**
     * Wallet balance from the detail request; it stays 0 until that response arrives, so the
     * balance option is refused for any positive fee until then.
     */
    private double balance;
    /**
     * Password typed into the input dialog, sent as balance_pass_word with the balance payment
     * request.
     */
    private String payPwd;
    /**
     * Set true only when the existence check returns code 1 with data "1"; it is false by default,
     * so tapping commit before the check answers shows the set-password dialog.
     */
    private boolean payPwdCheck;

    @Override
    public int getLayoutID() {
        return R.layout.activity_relay_promise;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Both requests are asynchronous and their callbacks touch only balance, the balance text
        // and payPwdCheck, so reading the intent extras after starting them is fine.
        getdata();
        checkPwd();

        mToolbarBinding.title.setText("接力违约金支付");
        mLayoutBinding.commit.setOnClickListener(this);
        mLayoutBinding.alipayRoot.setOnClickListener(this);
        mLayoutBinding.wechatPayRoot.setOnClickListener(this);
        mLayoutBinding.banlanceRoot.setOnClickListener(this);
        orderid = getIntent().getStringExtra("relay_order_id");
        money = getIntent().getStringExtra("money");
        mLayoutBinding.money.setText(money);
    }

    /**
     * 获取余额等数据
     */
    private void getdata() {
        // GET of the current member's wallet detail; on code 1 it parses amount into balance and
        // shows it, and other codes leave balance unchanged.
        ClientHelper.with(this)
                .url("https://api.carshare.example/v1/MemberCapitals/detail")
                .isPost(false)
                .isLoading(false)
                .isPrompt(3)
                .setParameter("member_id", UserModel.getMember_id())
                .clazz(WalletModel.class)
                .request(new OnSuccess<WalletModel>() {
                    @Override
                    public void call(WalletModel model) {
                        if (model.getCode() == 1) {
                            hideLoading();
                            balance = StringUtil.getDouble(model.data.amount);
                            mLayoutBinding.tvBalanceNum.setText("" + balance);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                // The balance checkbox alone picks the route; with it unchecked, pay() runs
                // whether Alipay, WeChat or neither is checked.
                if (mLayoutBinding.balanceCheck.isChecked()) {
                    BalancePay();
                } else {
                    pay();
                }

                break;
            // The three rows act as a hand-made radio group: each tap checks one box and clears
            // the other two.
            case R.id.alipay_root:
                mLayoutBinding.alipay.setChecked(true);
                mLayoutBinding.wechat.setChecked(false);
                mLayoutBinding.balanceCheck.setChecked(false);
                break;
            case R.id.wechat_pay_root:
                mLayoutBinding.alipay.setChecked(false);
                mLayoutBinding.wechat.setChecked(true);
                mLayoutBinding.balanceCheck.setChecked(false);
                break;

            case R.id.banlanceRoot:

                // Balance can be chosen only if it covers the fee; e.g. a balance of 12.5 against
                // money "20" shows the insufficient-balance toast and leaves the current choice as
                // it was.
                if (balance < StringUtil.getDouble(money)) {
                    ToastUtil.toast("您的余额不足，请选择其他方式支付");
                } else {
                    mLayoutBinding.alipay.setChecked(false);
                    mLayoutBinding.wechat.setChecked(false);
                    mLayoutBinding.balanceCheck.setChecked(true);
                }

                break;
        }
    }

    /**
     * 微信or支付宝支付
     */
    private void pay() {
        // Creates a payment order for the relay order with pay_type "2" when Alipay is checked and
        // "1" otherwise; on code 1 the returned Android payload goes to PayUtils, with the channel
        // read again from the Alipay checkbox at callback time.
        ClientHelper.with(this)
                .url(ShareCarURLConstant.CapitalOrders)
                .isPost(true)
                .setJsonrequest(true)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("pay_type", mLayoutBinding.alipay.isChecked() ? "2" : "1")
                .setParameter("id", orderid)
                .clazz(DepositModel.class)
                .request(new OnSuccess<DepositModel>() {
                    @Override
                    public void call(DepositModel model) {

                        if (model.getCode() == 1) {
                            PayUtils.with(RelayPromiseActivity.this)
                                    .pay(getContext(),
                                            mLayoutBinding.alipay.isChecked() ? PayUtils.Type.Alipay : PayUtils.Type.WxPay,
                                            model.getData().getAndroid());

                        }
                    }
                });
    }


    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Code 30 re-runs the password check so payPwdCheck is refreshed, and code 200 closes the
     * screen; other codes are ignored.
     */
    @Override
    public void onDo(int code, Object... objects) {
        switch (code) {
            case 30:
                checkPwd();
                break;

            case 200:
                finish();

                break;
        }
    }

    /**
     * Pays from balance with pay_type "4" and the entered password; on code 1 it shows the server
     * message and closes, while other codes leave the screen open for another try.
     */
    private void payBalanceHttp() {
        ClientHelper.with(this)
                .url(ShareCarURLConstant.RelayOrderByBalance)
                .setJsonrequest(true)
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .clazz(BaseModel.class)
                .setParameter("id", orderid)
                .setParameter("pay_type", "4")
                .setParameter("balance_pass_word", payPwd)
                .request(new OnSuccess<BaseModel>() {
                    @Override
                    public void call(BaseModel model) {
                        if (model.getCode() == 1) {
                            ToastUtil.toast(model.getMessage());
                            finish();
                        }
                    }
                });

    }


    private void showInputDialog() {
        final InputPwdDialog inputPwdDialog = new InputPwdDialog(this);

        inputPwdDialog.setPwdback(new InputPwdDialog.Pwdback() {

            @Override
            public void onResult(String string) {
                // Stored before the request because payBalanceHttp reads the password from this
                // field, not from a parameter.
                payPwd = string;
                payBalanceHttp();
            }
        });
        inputPwdDialog.show();
    }

    /**
     * A balance payment needs a password: if one exists the entry dialog opens, otherwise the user
     * is offered the setup screen.
     */
    private void BalancePay() {
        if (payPwdCheck) {
            showInputDialog();
        } else {
            showSettingDialog();
        }

    }

    private void showSettingDialog() {
        final CustomRoundDialog dialog = new CustomRoundDialog(this);
        dialog.setContentStr("您还未设置余额的支付密码");
        dialog.setClickBack(new CustomRoundDialog.onClickBack() {
            @Override
            public void confirm() {
                // This screen is not finished, so after setting a password the user returns here
                // and can commit again.
                Intent intent = new Intent(RelayPromiseActivity.this, PayPwdActivity.class);
                intent.putExtra("isOrderPay", true);
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * POST asking whether a balance password exists; on code 1, data "1" sets payPwdCheck true and
     * any other data sets it false, while other codes leave it unchanged.
     */
    private void checkPwd() {
        ClientHelper.with(this)
                .url("https://api.carshare.example/v1/MemberCapitals/PasswordExists")
                .setJsonrequest(true)
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .clazz(DataModel.class)
                .request(new OnSuccess<DataModel>() {
                    @Override
                    public void call(DataModel model) {
                        if (model.getCode() == 1) {
                            if ("1".equals(model.getData())) { // 存在
                                payPwdCheck = true;
                            } else { // 不存在
                                payPwdCheck = false;
                            }
                        }
                    }
                });
    }
}
