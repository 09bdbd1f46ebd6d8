/*
 * Logs a user in with a phone number and a 6-digit SMS code. Text watchers use the selected state
 * of the send and login buttons as their enabled flag: send needs 11 phone characters, and login
 * also needs 6 code characters. Requesting a code sends a token made from the MD5 hex of "HY" plus
 * the phone number, and a successful reply starts a 60-second countdown on the send button. A
 * successful login stores the token and member_id, then fetches the profile, saves it and records
 * the user as logged in.
 */
package com.brirotra.hysharecar.root.first.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.library.listener.OnEditViewChangeListener;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.library.util.UIUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityLoginBinding;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.startnew.LoginInfoModel;
import com.brirotra.ofo.model.startnew.PersonInfoModel;
import com.brirotra.ofo.model.startnew.VerificationInfoModel;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LoginActivity extends BaseOldActivity<ActivityLoginBinding> {
    /**
     * Drives the resend countdown on the send button and is cancelled in onDestroy so it stops
     * updating the views after the screen is gone.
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
        mToolbarBinding.toolbar.setVisibility(View.GONE);
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        autoHideSoftBoard();
        mLayoutBinding.send.setOnClickListener(MyListener);
        mLayoutBinding.phone.addTextChangedListener(mPhoneListener);
        mLayoutBinding.password.addTextChangedListener(mVerifyListener);
        mLayoutBinding.tvProtocol.setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this, UserAgreementActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Taps are ignored while send is not selected, which covers both an incomplete phone number
     * and a running countdown.
     */
    private View.OnClickListener MyListener = v -> {
        if (!NetworkUtils.isConnected()) {
            UIUtils.toast(LoginActivity.this, "请检查您的网络是否可用");
            return;
        }
        if (mLayoutBinding.send.isSelected()) {
            String phone = mLayoutBinding.phone.getText().toString();
            String HYphone = "HY" + phone;
            if (TextUtils.isEmpty(phone)) {
                UIUtils.toast(v.getContext(), "请输入手机号");
                return;
            } else {
                MessageDigest md5 = null;
                try {
                    md5 = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                // MD5 yields 16 bytes, which the loop below turns into 32 lowercase hex
                // characters.
                byte[] md5Byte = md5.digest(HYphone.getBytes());// 16位的byte[]
                String result = "";
                for (byte b : md5Byte) {
                    // Masking with 0xff stops sign extension, so byte -1 becomes "ff" instead of
                    // "ffffffff". A single digit is padded, so 0x0a becomes "0a".
                    String temp = Integer.toHexString(b & 0xff);
                    if (temp.length() == 1) {
                        temp = "0" + temp;
                    }
                    result += temp;
                }
                // A code is requested only while the button shows its original label, not a
                // countdown label such as "42S".
                if ("获取验证码".equals(((TextView) v).getText())) {
                    ClientHelper.with(this).url("http://api.carshare.example/v1/mobile/Smss").setJsonrequest(true).isPost(true).isLoading(true)
                            .isPrompt(1)
                            .setParameter("mobile", phone)
                            .setParameter("token", result)
                            .clazz(VerificationInfoModel.class)
                            .request(new OnSuccess<VerificationInfoModel>() {
                                @Override
                                public void call(VerificationInfoModel model) {
                                    ToastUtil.toast(model.getMessage());
                                    if (model.getCode() == 1) {
                                        // On success the button is recoloured and deselected so
                                        // that taps are ignored until onFinish selects it again. A
                                        // failure re-selects it so the user can retry.
                                        mLayoutBinding.send.setTextColor(Color.parseColor("#FFF15F4F"));
                                        mLayoutBinding.send.setSelected(false);
                                        startCountDown();
                                    } else {
                                        mLayoutBinding.send.setSelected(true);
                                    }
                                }
                            });
                }
            }
        }
    };

    private OnEditViewChangeListener mPhoneListener = new OnEditViewChangeListener() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 11) {
                // Re-selects send only when its label is the original one, so editing the number
                // during a countdown does not enable a second request.
                mLayoutBinding.send.setSelected("获取验证码".equals(mLayoutBinding.send.getText()));
                if (mLayoutBinding.password.getText().length() == 6) {
                    mLayoutBinding.login.setSelected(true);
                } else {
                    mLayoutBinding.login.setSelected(false);
                }
            } else {
                mLayoutBinding.login.setSelected(false);
                mLayoutBinding.send.setSelected(false);
            }
        }
    };

    private OnEditViewChangeListener mVerifyListener = new OnEditViewChangeListener() {
        @Override
        public void afterTextChanged(Editable s) {
            // Login is enabled only when the code is exactly 6 characters.
            if (mLayoutBinding.password.getText().length() == 6) {
                mLayoutBinding.login.setSelected(true);
            } else {
                mLayoutBinding.login.setSelected(false);
            }
        }
    };

    /**
     * Checks in order the enabled flag, a non-empty phone, a non-empty code and the agreement
     * checkbox. The login button is then disabled so a second submit cannot start before the
     * reply.
     */
    public void login(View v) {
        if (!mLayoutBinding.login.isSelected()) {
            return;
        }
        if (TextUtils.isEmpty(mLayoutBinding.phone.getText())) {
            UIUtils.toast(v.getContext(), "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(mLayoutBinding.password.getText())) {
            UIUtils.toast(v.getContext(), "请输入验证码");
            return;
        }
        if (!mLayoutBinding.checkbox.isChecked()) {
            UIUtils.toast(v.getContext(), "请同意会员注册协议");
            return;
        }
        mLayoutBinding.login.setEnabled(false);
        gologin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void startCountDown() {
        // Counts 60000 ms in 1000 ms ticks. A tick at 42300 ms left shows "42S", because integer
        // division drops the fraction.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int time = (int) (millisUntilFinished / 1000);
                mLayoutBinding.send.setText(time + "S");
            }

            @Override
            public void onFinish() {
                mLayoutBinding.send.setText("获取验证码");
                mLayoutBinding.send.setSelected(true);
            }
        }.start();
    }

    final void returnLoginStatus() {
        // Posts the re-enable to the UI thread so it works whichever thread calls it.
        LoginActivity.this.runOnUiThread(() -> mLayoutBinding.login.setEnabled(true));
    }

    private void gologin() {
        ClientHelper.with(this).url("http://api.carshare.example/v1/Users/login").setJsonrequest(true).isPost(true).isLoading(true)
                .isPrompt(1)
                .setParameter("mobile", mLayoutBinding.phone.getText())
                .setParameter("verify_code", mLayoutBinding.password.getText())
                .setParameter("device_type", 2)
                .clazz(LoginInfoModel.class)
                .request(new OnSuccess<LoginInfoModel>() {
                    @Override
                    public void call(LoginInfoModel model) {
                        // The button is re-enabled before the code is checked, so a failed login
                        // can be retried.
                        returnLoginStatus();
                        if (model.getCode() == 1) {
                            mLayoutBinding.login.setEnabled(true);
                            LoginActivity.this.runOnUiThread(() -> {
                                // The phone number is stored on the model here because
                                // requestPersonInfo later hands that model to UserModel.setLogin.
                                model.phone = mLayoutBinding.phone.getText().toString();
                                requestPersonInfo(model);
                            });
                        } else {
                            if (!TextUtils.isEmpty(model.getMessage())) {
                                ToastUtil.toast(model.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Token and member_id are committed before the profile request, which uses member_id in its
     * path. Only a reply with code 1 saves the profile, copies audit_state into lModel.identify
     * and marks the user as logged in.
     */
    final void requestPersonInfo(LoginInfoModel lModel) {
        FILEUtils.with(LoginActivity.this).beginTransaction()
                .holdData("token", lModel.getData().getToken())
                .holdData("member_id", lModel.getData().getMember_id())
                .commit();
        ClientHelper.with(LoginActivity.this)
                .url("http://api.carshare.example/v1/Users/" + lModel.getData().getMember_id())
                .isPost(false)
                .isLoading(true)
                .isPrompt(3)
                .clazz(PersonInfoModel.class)
                .request(new OnSuccess<PersonInfoModel>() {
                    @Override
                    public void call(PersonInfoModel model) {
                        if (model.getCode() == 1) {
                            model.getData().save();
                            lModel.identify = model.getData().getAudit_state();
                            UserModel.setLogin(LoginActivity.this, lModel);
                        }
                    }
                });
    }
}
