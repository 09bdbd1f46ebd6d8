/*
 * Drives a modal progress dialog in two phases. show starts one worker that creeps the bar toward
 * 800 and another that cycles trailing dots on the message; dismiss or dismiss2 then starts a
 * worker that pushes the bar from that point to 1000, closes the dialog and shows an optional
 * toast. The workers only post messages, every view change happens in mHandler, and the boolean
 * fields are the switches that end each worker loop.
 */
package com.brirotra.hysharecar.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brirotra.library.api.Api;
import com.brirotra.library.util.UIUtils;
import com.brirotra.ofo.R;

public class PopUtil {
    private ProgressBar mBar;
    int i;
    private boolean isProgress;
    private boolean isRunning;
    private AlertDialog mDialog;
    private int index, position;
    private String mMessage;
    private TextView mText;
    private String[] strs = {".", "..", "..."};
    private boolean isLoading;
    private int txt_index;
    private boolean isFirst;
    private String out_txt;

    /**
     * Construct on the main thread, because mHandler binds to the Looper of the constructing
     * thread and touches views.
     */
    public PopUtil(Context mContext) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_progress, null);
        mDialog = UIUtils.showDialogNoShow(mContext, v, false);
        mBar = v.findViewById(R.id.pr);//水平百分比
        mText = v.findViewById(R.id.txt); //百分比下面文字
    }

    public void show(String message) {
        //对话框已显示时不重新弹框
        if (mDialog != null && !mDialog.isShowing()) {
            mText.setText(mMessage = message);
            index = 0; //保证每次进入时重新初始化此值
            isRunning = true;
            mDialog.show();
            new Thread() {
                @Override
                public void run() {
                    while (isRunning) {
                        mHandler.sendEmptyMessage(-1);
                        index++;
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.start();
            //控制进行中的文本
            isLoading = true;
            // Starting at -1 makes the first tick show a single dot.
            txt_index = -1;
            new Thread() {
                @Override
                public void run() {
                    while (isLoading) {
                        txt_index++;
                        mHandler.sendEmptyMessage(-2);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * Clearing isRunning stops the creeping worker, so position stays where it got to; i then
     * counts up about once per millisecond and is sent as the message code. dismiss2 is the same
     * except it sleeps 2 ms per step.
     */
    public void dismiss(String txt) {
        out_txt=txt;
        if (mDialog != null && mDialog.isShowing()) {
            isProgress = true;
            isRunning = false;
            i = 0;
            isFirst = true;
            new Thread() {
                @Override
                public void run() {
                    while (isProgress) {
                        mHandler.sendEmptyMessage(i);
                        i++;
                        try {
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.start();
        }
    }

    public void dismiss2(String txt) {
        out_txt=txt;
        if (mDialog != null && mDialog.isShowing()) {
            isProgress = true;
            isRunning = false;
            i = 0;
            isFirst = true;
            new Thread() {
                @Override
                public void run() {
                    while (isProgress) {
                        mHandler.sendEmptyMessage(i);
                        i++;
                        try {
                            Thread.sleep(2);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.start();
        }
    }
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -1) {
                // index advances every 10 ms, so after 500 ticks, about 5 s, the bar sits at 798
                // (499 / 500 * 800) and the worker is told to stop.
                if (index < 500) {//进度条缓慢前进到80%
                    mBar.setProgress(position = (int) (index / 500f * 800));
                } else {
                    isRunning = false;
                }
            } else if (msg.what == -2) {
                // txt_index % 3 cycles ".", "..", "..." once per second.
                mText.setText(mMessage + " " + strs[txt_index % 3]);
            } else {
                // Any non-negative code is a finishing step: from position 400 the bar hits 1000
                // at i = 600, about 0.6 s with dismiss or 1.2 s with dismiss2.
                int num = position + msg.what;
                mBar.setProgress(num);
                if (num >= 1000) {
                    mDialog.dismiss();
                    isProgress = false;
                    isRunning = false;
                    // Messages already queued keep arriving after num reaches 1000, so isFirst
                    // makes the dot worker stop and the toast appear only once.
                    if (isFirst) {
                        isFirst = false;
                        isLoading = false;
                        if (!TextUtils.isEmpty(out_txt))
                            UIUtils.toast(Api.getContext(),out_txt);
                    }
                }
            }
        }
    };

    /**
     * Clears every loop flag so all workers exit.
     */
    public void onDestroy() {
        isRunning = false;
        isProgress = false;
        isFirst = false;
        isLoading = false;
    }
}
