/*
 * Confirm/cancel dialog whose content text, button labels and button colours must be set before it
 * is first shown. onCreate inflates the layout and init copies those fields onto the views, so
 * setters called after creation do not reach them. Each button notifies the optional onClickBack
 * listener and then dismisses the dialog, whose window is sized to 80% of screen width.
 */
package com.brirotra.ofo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brirotra.ofo.R;

/**
 * 圆角自定义弹窗
 */
public class CustomRoundDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private TextView cancel;
    private TextView confirm;
    private TextView mCententText;
    private String contentStr;
    private onClickBack mClickBack;
    private String cancelText;
    private String confirmText;

    /**
     * A value of -1 means no colour override; any other value is treated as a color resource id
     * and resolved in init.
     */
    private int rightColor=-1;
    private int leftColor=-1;

    public CustomRoundDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context=context;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public void setCancelText(String contentStr) {
        this.cancelText = contentStr;
    }

    public void setConfirmtext(String contentStr) {
        this.confirmText = contentStr;
    }

    public int getRightColor() {
        return rightColor;
    }

    public void setRightColor(@ColorRes int rightColor) {
        this.rightColor = rightColor;
    }

    public int getLeftColor() {
        return leftColor;
    }

    public void setLeftColor(@ColorRes int leftColor) {
        this.leftColor = leftColor;
    }

    public void setClickBack(onClickBack clickBack) {
        mClickBack = clickBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the window size is set explicitly in init rather than
        // taken from the layout root.
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_round_layout, null);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        init(view);
    }

    private void init(View view) {
        confirm = view.findViewById(R.id.determine);
        cancel = view.findViewById(R.id.cancel);
        mCententText = view.findViewById(R.id.tv_centent);
        // A null or empty value leaves the layout's default text in place.
        if (!TextUtils.isEmpty(contentStr)){
            mCententText.setText(contentStr);
        }
        if (!TextUtils.isEmpty(cancelText)){
            cancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)){
            confirm.setText(confirmText);
        }
        // The right colour applies to the confirm button and the left colour to cancel.
        if (rightColor!=-1){
            confirm.setTextColor(context.getResources().getColor(rightColor));
        }
        if (leftColor!=-1){
            cancel.setTextColor(context.getResources().getColor(leftColor));
        }
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Width is 80% of the screen, so a 1080-pixel-wide display gives 864 pixels.
        lp.width = (int) (d.widthPixels * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The listener is called before dismiss, so the callback runs while the dialog is
            // still showing.
            case R.id.cancel:
                if (mClickBack!=null){
                    mClickBack.cancel();
                }
                dismiss();
                break;
            case R.id.determine:
                if (mClickBack!=null){
                    mClickBack.confirm();
                }
                dismiss();
                break;
                default:
        }
    }

    /**
     * The listener receives one callback per button; confirm maps to the determine view.
     */
    public interface onClickBack{
        //确认
        void confirm();
        //取消
        void cancel();
    }
}
