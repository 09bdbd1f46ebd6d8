/*
 * Checks a verification code before letting the user reset or change the payment password. The
 * send button requests a code and, on success, starts a 60-second countdown shown on the button.
 * While the user types, a listener marks submit as active only for a 6-character code. Submit
 * posts the code and, on code 1, opens PayPwdActivity flagged as a forgotten-password flow and
 * closes this screen. One countdown timer is shared by send, startCountDown and onDestroy.
 */
package com.brirotra.hysharecar.root.root.person.settting;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.brirotra.library.listener.OnEditViewChangeListener;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.model.impl.DataModel;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityForgetPasswordBinding;
import com.brirotra.ofo.model.login.UserModel;

public class ForgetPasswordActivity extends BaseActivity<ActivityForgetPasswordBinding> implements View.OnClickListener {
    @Override
    public int getLayoutID() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The modify extra only changes the title; the verify and submit flow is the same either
        // way.
        if (getIntent().getBooleanExtra("modify", false))
            mToolbarBinding.title.setText("修改支付密码");
        else {
            mToolbarBinding.title.setText("找回支付密码");
        }
        mLayoutBinding.phone.setText(UserModel.getPhone());
        mLayoutBinding.verificationCode.addTextChangedListener(mVerifyListener);
        // The selected state serves as the ready look: send starts selected, loses it while the
        // countdown runs and gets it back when the countdown ends or a send fails.
        mLayoutBinding.send.setSelected(true);
        mLayoutBinding.submit.setOnClickListener(this);
        mLayoutBinding.send.setOnClickListener(this);
    }

    private OnEditViewChangeListener mVerifyListener = new OnEditViewChangeListener() {
        @Override
        public void afterTextChanged(Editable s) {
            // Exactly six characters selects submit; five or seven deselect it. This only changes
            // its look, since submit() checks for emptiness alone.
            if (mLayoutBinding.verificationCode.getText().length() == 6) {
                mLayoutBinding.submit.setSelected(true);
            } else {
                mLayoutBinding.submit.setSelected(false);
            }
        }
    };

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send:
                send();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Only an empty field is rejected here; a code of any other length is still sent, and the
        // server's reply code decides.
        if (TextUtils.isEmpty(mLayoutBinding.verificationCode.getText().toString())) {
            ToastUtil.toast("请先输入6位数的验证码");
        } else {
            ClientHelper.with(this)
                    .url("https://api.rental.example/v1/MemberCapitals/verify")
                    .isPost(true)
                    .setJsonrequest(true)
                    .setParameter("verify_code", mLayoutBinding.verificationCode.getText().toString())
                    .isLoading(true)
                    .isPrompt(3)
                    .clazz(DataModel.class)
                    .request(new OnSuccess<DataModel>() {
                        @Override
                        public void call(DataModel dataModel) {
                            if (dataModel.getCode() == 1) {
                                Intent intent = new Intent(ForgetPasswordActivity.this, PayPwdActivity.class);
                                // isForget tells PayPwdActivity it is opened after a successful
                                // code check.
                                intent.putExtra("isForget", true);
                                startActivity(intent);
                                finish();
                            }
                        }
                    });
        }
    }

    private void startCountDown() {
        // Cancelling the previous timer keeps one countdown running at a time, so a second
        // successful send restarts from 60 instead of two timers writing to the button.
        if (mMCountDownTimer != null)
            mMCountDownTimer.cancel();
        mMCountDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 42500 ms left shows "42S".
                int time = (int) (millisUntilFinished / 1000L);
                mLayoutBinding.send.setText(time + "S");
            }

            @Override
            public void onFinish() {
                // When the minute ends, the label and selected state return to their initial
                // values so another code can be requested.
                mLayoutBinding.send.setText("获取验证码");
                mLayoutBinding.send.setSelected(true);
            }
        }.start();// 倒数1分钟
    }

    private CountDownTimer mMCountDownTimer;

    private void send() {
        ClientHelper.with(this)
                .url("https://api.rental.example/v1/MemberCapitals/VerifyCode")
                .isPost(false)
                .isLoading(true)
                .isPrompt(3)
                .clazz(BaseModel.class)
                .request(new OnSuccess<BaseModel>() {
                    @Override
                    public void call(BaseModel dataModel) {
                        if (dataModel.getCode() == 1) {
                            mLayoutBinding.send.setTextColor(Color.parseColor("#FFF15F4F"));
                            // On success the button is deselected and recolored for the countdown;
                            // on failure it stays selected so the user can try again.
                            mLayoutBinding.send.setSelected(false);
                            startCountDown();
                        } else { // 发送失败
                            mLayoutBinding.send.setSelected(true);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled here so its callbacks stop writing to the button once the
        // activity is destroyed.
        if (mMCountDownTimer != null)
            mMCountDownTimer.cancel();
    }
}
