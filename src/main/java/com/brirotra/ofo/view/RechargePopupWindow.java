/*
 * A popup anchored to the bottom of the screen for choosing a payment method and confirming a
 * recharge amount. showPopupWindow dims the host activity's window to alpha 0.7 before showing,
 * and the overridden dismiss restores alpha 1.0. Clicks on the two payment rows keep exactly one
 * checkbox checked. Pay sends a type code through SelectPayType and then closes the popup.
 */
package com.brirotra.ofo.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brirotra.ofo.R;

public class RechargePopupWindow extends PopupWindow implements View.OnClickListener {
    private CheckBox aliBox,wechatBox;
    private TextView mTvMoney;
    /**
     * Optional callback. When it is null, Pay only closes the popup.
     */
    private SelectPayType back;
    private String num,type = "1";
    private Context mContext;


    /**
     * The context must be an Activity, because dismiss and setGrayBg cast it to reach its window
     * attributes.
     */
    public RechargePopupWindow(Context context, View resView) {
        this.mContext = context;
        initView();
    }

    public void setBack(SelectPayType back) {
        this.back = back;
    }

    private void initView() {
        View view = View.inflate(mContext,R.layout.popupwindow_recharge,null);
        aliBox = (CheckBox) view.findViewById(R.id.alipay_img);
        wechatBox = (CheckBox) view.findViewById(R.id.wechat_img);
        mTvMoney = (TextView) view.findViewById(R.id.money);
        view.findViewById(R.id.iv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_pay).setOnClickListener(this);
        view.findViewById(R.id.alipay_root).setOnClickListener(this);
        view.findViewById(R.id.wechat_pay_root).setOnClickListener(this);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key and touch input away from the activity while it is shown.
        setFocusable(true);
        setOutsideTouchable(false);
        setContentView(view);
    }

    public String getNum() {
        return num;
    }


    /**
     * Adds the ￥ prefix only when it is missing: "50" shows as "￥50" and "￥50" stays as is. Null
     * leaves the text unchanged, and the raw argument is what getNum returns.
     */
    public void setNum(String num) {
        if(num !=null){
            if(num.contains("￥")){
                mTvMoney.setText(num);
            }else {
                mTvMoney.setText("￥"+num);
            }
        }
        this.num = num;
    }
    /**
     * Restoring full opacity here covers every way the popup closes, not only the cancel button.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        final WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 1f;     //这句就是设置窗口里崆件的透明度的．０.０全透明．１.０全不透明．
        ((Activity) mContext).getWindow().setAttributes(lp);
    }
    public void closePopupWindow() {
        dismiss();
    }
    /**
     * Works as a toggle: a call while the popup is showing hides it.
     */
    public void showPopupWindow(View resView) {
        if (!isShowing()) {
            setGrayBg();
            showAtLocation(resView, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }

    private void setGrayBg() {
        final WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 0.7f;     //这句就是设置窗口里崆件的透明度的．０.０全透明．１.０全不透明．
        ((Activity) mContext).getWindow().setAttributes(lp);    //当要显示popupwindow时，把背景设置一个透明度
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                closePopupWindow();
                break;
            case R.id.tv_pay:
                if(back!=null){
                    // Sends "2" when the Alipay box is checked and "1" otherwise, including when
                    // neither box is checked.
                    back.payType(aliBox.isChecked()? "2" : "1");
                }
                closePopupWindow();
                break;
            // Each row click checks its own box and clears the other, so the two checkboxes act as
            // a single choice.
            case R.id.alipay_root:
                aliBox.setChecked(true);
                wechatBox.setChecked(false);
                break;
            case R.id.wechat_pay_root:
                wechatBox.setChecked(true);
                aliBox.setChecked(false);
                break;

            default:
                break;
        }
    }

    public interface SelectPayType{
        void payType(String type);
    }
}
