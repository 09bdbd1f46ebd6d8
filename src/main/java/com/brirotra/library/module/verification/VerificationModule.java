/*
 * Turns a TextView into a send-code button with a 60-second countdown. start saves the label and
 * registers this module as the click listener. A click with a non-empty phone field starts a
 * once-a-second Timer whose ticks go through a Handler to down, which shows the seconds left and,
 * at zero, restores the label and stops the timer.
 */
package com.brirotra.library.module.verification;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brirotra.library.util.UIUtils;

import java.util.Timer;
import java.util.TimerTask;

public class VerificationModule implements View.OnClickListener {

    /**
     * Label captured by start; the view showing exactly this text means no countdown is running.
     */
    private String verification;
    private View.OnClickListener mOnClickListener;
    private TextView mVerification;
    private EditText mPhoneView;
    private Timer mTimer;
    int index;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            down( msg.what);
        }
    };

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void start(EditText phone, TextView verification) {
        mVerification = verification;
        mPhoneView = phone;
        this.verification = verification.getText().toString();
        verification.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(mPhoneView.getText())) {
            UIUtils.toast(view.getContext(), "请输入手机号");
        } else {
            // While counting, the label reads something like "42S", so a further click starts no
            // second timer.
            if (verification.equals(mVerification.getText())) {
                // Ticks show 60S down to 1S, and the 61st tick, about 60 s after the click,
                // restores the label.
                index = 60;
                mTimer = new Timer();
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(0);
                    }
                }, 0, 1000);
            }
            // Runs on every click that has a phone number, whether or not a countdown began.
            if (mOnClickListener != null) {
                mOnClickListener.onClick(view);
            }
        }
    }

    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Shows the current value before lowering it, and only message 0 is acted on.
     */
    public void down(int i) {
        if (i == 0) {
            if (index == 0) {
                mVerification.setText(verification);
                mVerification.setSelected(true);
                mTimer.cancel();
            } else {
                mVerification.setText(index + "S");
                index--;
            }
        }

    }

}
