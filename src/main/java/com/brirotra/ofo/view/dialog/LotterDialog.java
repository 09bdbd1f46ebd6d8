/*
 * Shows a confirm-or-cancel dialog at 80% of the screen width. Either button first reports the tap
 * to the callback given through setClickBack, if one is set, and then closes the dialog. Without a
 * callback, a tap only dismisses it.
 */
package com.brirotra.ofo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brirotra.ofo.R;

/**
 * 抽奖弹窗: tells the user a lottery draw was won and offers to go to the prize page.
 */
public class LotterDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private onClickBack mClickBack;

    public LotterDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public void setClickBack(onClickBack clickBack) {
        mClickBack = clickBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with a null parent, so its root's own layout size is not applied;
        // the window attributes set below decide the dialog's size.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lotter_layout, null);
        // This must come before setContentView, because the platform refuses window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        view.findViewById(R.id.lotter_confirm).setOnClickListener(this);
        view.findViewById(R.id.lotter_cancel).setOnClickListener(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // For example, a 1080-pixel-wide screen gives an 864-pixel-wide dialog; the int cast drops
        // any fraction.
        lp.width = (int) (d.widthPixels * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        if (mClickBack != null) {
            // Any clicked view other than lotter_confirm is reported as cancel, so a new view
            // wired to this listener would count as cancel.
            if (v.getId() == R.id.lotter_confirm) {
                mClickBack.confirm();
            } else {
                mClickBack.cancel();
            }
        }
        // The dialog is dismissed after the callback runs, whether or not a callback was set.
        dismiss();
    }

    public interface onClickBack {
        //去抽奖
        void confirm();

        //取消
        void cancel();
    }
}
