/*
 * Handles phone-number login with an SMS code. The selected state of the send and login buttons
 * acts as their enabled flag. The text watchers set those flags from the input lengths: 11 digits
 * for the phone and 6 for the code. Sending a code starts a 60-second countdown that replaces the
 * button label, and the label's text is also how the code tells whether a countdown is running.
 * Login first checks the code; on success it fetches the member profile, and only after that does
 * it record the login.
 */
package com.brirotra.ofo.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.brirotra.library.listener.OnEditViewChangeListener;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.library.util.UIUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.activity.person.AgreementActivity;
import com.brirotra.ofo.databinding.ActivityLoginBinding;
import com.brirotra.ofo.model.login.LoginModel;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.person.PersonModel;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer mCountDownTimer;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initUI() {
        mToolbarBinding.title.setText("手机号登陆");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        autoHideSoftBoard();
        mLayoutBinding.send.setOnClickListener(MyListener);
        mLayoutBinding.phone.addTextChangedListener(mPhoneListener);
        mLayoutBinding.password.addTextChangedListener(mVerifyListener);
    }


    /**
     * Nothing happens until the login button is selected, which the watchers only allow with an
     * 11-digit phone and a 6-digit code. The empty checks and the agreement checkbox are checked
     * after that.
     */
    public void login(View v){
       if (mLayoutBinding.login.isSelected()){
           if (TextUtils.isEmpty(mLayoutBinding.phone.getText()))
               UIUtils.toast(v.getContext(),"请输入手机号");
           else if (TextUtils.isEmpty(mLayoutBinding.password.getText()))
               UIUtils.toast(v.getContext(),"请输入验证码");
            else if (!mLayoutBinding.checkbox.isChecked())
               UIUtils.toast(v.getContext(),"请同意会员注册协议");
            else
                onLogin();
       }
    }


    public void agreement(View v){
        AgreementActivity.startActivity(this);
    }


    /**
     * The network check runs before anything else, so an offline tap only shows a toast.
     */
    private View.OnClickListener MyListener = v -> {
        if (!NetworkUtils.isConnected()) {
            UIUtils.toast(LoginActivity.this,"请检查您的网络是否可用");
            return;
        }
        if (mLayoutBinding.send.isSelected()) {
            String phone = mLayoutBinding.phone.getText().toString();
            if (TextUtils.isEmpty(phone))
                UIUtils.toast(v.getContext(), "请输入手机号");
            else {
                // Matching the default label means no countdown is running, because during a
                // countdown the label reads something like "42S". This stops a second request from
                // going out.
                if ("获取验证码".equals(((TextView) v).getText())) {
                    ClientHelper.with(LoginActivity.this)
                            .url("https://api.example/admin.php/Interface/sendCode")
                            .isPost(true).isLoading(true)
                            .isPrompt(1)
                            .setParameter("mobile", phone)
                            .clazz(BaseModel.class)
                            .request(new OnSuccess<BaseModel>() {
                                @Override
                                public void call(BaseModel model) {
                                    ToastUtil.toast(model.getMessage());
                                    // If sending fails, the button is selected again so the user
                                    // can retry straight away.
                                    if (model.isOk()) {
                                        mLayoutBinding.send.setSelected(false);
                                        startCountDown();
                                    } else
                                        mLayoutBinding.send.setSelected(true);
                                }
                            });
                }
            }
        }
    };

    private OnEditViewChangeListener mPhoneListener = new OnEditViewChangeListener() {
        @Override
        public void afterTextChanged(Editable s) {
            // When the phone reaches 11 characters, send is enabled only if the label is the
            // default one, so typing during a countdown cannot enable it. Any other length
            // disables both buttons.
            if (s.length() == 11) {
                mLayoutBinding.send.setSelected("获取验证码".equals(mLayoutBinding.send.getText()));
                if (mLayoutBinding.password.getText().length()==6)
                    mLayoutBinding.login.setSelected(true);
                else
                    mLayoutBinding.login.setSelected(false);
            } else {
                mLayoutBinding.login.setSelected(false);
                mLayoutBinding.send.setSelected(false);
            }
        }
    };

    private OnEditViewChangeListener mVerifyListener = new OnEditViewChangeListener() {
        // Reads the field directly rather than the Editable passed in. Login is enabled only at
        // exactly 6 characters and does not take the phone length into account.
        @Override
        public void afterTextChanged(Editable s) {
            if (mLayoutBinding.password.getText().length()==6)
                mLayoutBinding.login.setSelected(true);
            else
                mLayoutBinding.login.setSelected(false);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    private void startCountDown() {
        // Lasts 60000 ms and ticks every 1000 ms. For example, with 42700 ms left, 42700 / 1000 =
        // 42 and the label shows "42S".
        mCountDownTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                int time = (int) (millisUntilFinished / 1000);
                mLayoutBinding.send.setText(time + "S");
            }

            // Restoring the default label is what lets the send and phone-watcher checks treat the
            // button as idle again.
            public void onFinish() {
                mLayoutBinding.send.setText("获取验证码");
                mLayoutBinding.send.setSelected(true);
            }
        }.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    }

    private void onLogin() {
        ClientHelper.with(this)
                .url("https://api.example/admin.php/Interface/login")
                .isPost(true)
                .isLoading(true)
                .isPrompt(1)
                .setParameter("mobile", mLayoutBinding.phone.getText())
                .setParameter("verify_code", mLayoutBinding.password.getText())
                .clazz(LoginModel.class)
                .request(new OnSuccess<LoginModel>() {
                    @Override
                    public void call(LoginModel model) {
                        if (model.isOk()) {
                            // The phone text is copied into the login model here because the
                            // server response does not come with it.
                            model.phone = mLayoutBinding.phone.getText().toString();
                            requestPersonInfo(model);
                        }
                    }
                });
    }

    /**
     * Uses the member id and token from the login response. On success it saves the profile,
     * copies its authentication flag into the login model, and only then calls UserModel.setLogin.
     * A failed profile request therefore leaves the user not logged in.
     */
    private void requestPersonInfo(LoginModel lModel){
        ClientHelper.with(this)
                .url("https://api.example/admin.php/Interface/memberInfo")
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("member_id", lModel.data.member_id)
                .setParameter("token", lModel.data.token)
                .clazz(PersonModel.class)
                .request(new OnSuccess<PersonModel>() {
                    @Override
                    public void call(PersonModel model) {
                        if (model.isOk()){
                            model.data.save();
                            lModel.identify = model.data.is_authentication;
                            UserModel.setLogin(LoginActivity.this, lModel);
                        }
                    }
                });

    }
}
