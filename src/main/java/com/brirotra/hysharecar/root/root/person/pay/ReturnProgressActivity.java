/*
 * Draws the deposit refund timeline from the pay_time, create_time, is_delete and state string
 * extras, and lets the user withdraw a pending refund. create_time marks the application and
 * in-progress steps done, and pay_time marks the success and finish steps done. is_delete "1"
 * relabels the last two steps as a closed refund. The revoke button ends visible only when
 * pay_time is empty, is_delete is not "1" and state is not "4". Revoking posts to the server and,
 * on code 1, shows a dialog whose only button closes the screen.
 */
package com.brirotra.hysharecar.root.root.person.pay;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityReturnProgressBinding;

public class ReturnProgressActivity extends BaseOldActivity<ActivityReturnProgressBinding> {

    /**
     * All four fields are raw extras read once in initUI, and any of them may be null.
     */
    private String pay_time;
    private String create_time;
    private String isDelete;
    private String state;

    @Override
    public int getLayoutID() {
        return R.layout.activity_return_progress;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mToolbarBinding.title.setText("退还进度");


        pay_time = getIntent().getStringExtra("pay_time");
        create_time = getIntent().getStringExtra("create_time");
        isDelete = getIntent().getStringExtra("is_delete");
        state = getIntent().getStringExtra("state");


        //退款申请时间和退款发起中时间
        if (!TextUtils.isEmpty(create_time)){
            mLayoutBinding.ongoingTime.setText(create_time);
            mLayoutBinding.startTime.setText(create_time);
            mLayoutBinding.ongoingTime.setVisibility(View.VISIBLE);
            mLayoutBinding.startTime.setVisibility(View.VISIBLE);
            //颜色
            mLayoutBinding.ongoingTv.setTextColor(Color.parseColor("#333333"));
            mLayoutBinding.startTv.setTextColor(Color.parseColor("#333333"));
            mLayoutBinding.progressOngoing.setImageResource(R.mipmap.icon_return_status_success);
            mLayoutBinding.progressStart.setImageResource(R.mipmap.icon_return_status_success);
        }else {
            //不显示申请时间
            mLayoutBinding.ongoingTime.setVisibility(View.INVISIBLE);
            mLayoutBinding.startTime.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(pay_time)){
            mLayoutBinding.successTime.setText(pay_time);
            mLayoutBinding.finishTime.setText(pay_time);
            mLayoutBinding.successTime.setVisibility(View.VISIBLE);
            mLayoutBinding.finishTime.setVisibility(View.VISIBLE);

            //颜色变化
            mLayoutBinding.successTv.setTextColor(Color.parseColor("#333333"));
            mLayoutBinding.finishTv.setTextColor(Color.parseColor("#333333"));
            mLayoutBinding.progressSuccess.setImageResource(R.mipmap.icon_return_status_success);
            mLayoutBinding.progressFinish.setImageResource(R.mipmap.icon_return_status_success);

            //已经完成退款,没有撤销按钮
            mLayoutBinding.revokeReturn.setVisibility(View.GONE);
        }else {
            //不显示完成时间
            mLayoutBinding.successTime.setVisibility(View.INVISIBLE);
            mLayoutBinding.finishTime.setVisibility(View.INVISIBLE);
        }

        //退款已关闭
        if ("1".equals(isDelete)){
            //没有撤销退还按钮
            mLayoutBinding.revokeReturn.setVisibility(View.GONE);
            mLayoutBinding.successTv.setText("退款已关闭");
            mLayoutBinding.finishTv.setText("用户取消退款");
        }else {
            // The GONE set for a non-empty pay_time above is kept. The button ends hidden when
            // pay_time is set, is_delete is "1" or state is "4".
            if (TextUtils.isEmpty(pay_time)){
                mLayoutBinding.revokeReturn.setVisibility(View.VISIBLE);
            }
            //退款成功
            mLayoutBinding.successTv.setText("退款成功");
            //审核完成
            mLayoutBinding.finishTv.setText("审核完成");
        }

        // This runs last, so it overrides the VISIBLE set above. For example, pay_time empty,
        // is_delete "0" and state "4" leaves the button hidden, while state "2" leaves it shown.
        if (!TextUtils.isEmpty(state)){
            if (state.equals("4")){
                mLayoutBinding.revokeReturn.setVisibility(View.GONE);
            }
        }
        // The listener is set whatever the visibility; a GONE button receives no taps.
        mLayoutBinding.revokeReturn.setOnClickListener(view -> cancelReturn());
    }

    //取消退款
    private void cancelReturn(){
        // No parameters are set on this request.
        ClientHelper.with(this)
                .url("https://api.carshare.example/v1/Deposits/Revoke")
                .isPost(true)
                .isLoading(true)
                .clazz(BaseModel.class)
                .request(new OnSuccess<BaseModel>() {
                    @Override
                    public void call(BaseModel model) {
                        // Code 1 confirms the withdrawal in a dialog. Any other code only shows
                        // the server's message and keeps the screen open.
                        if (model.getCode() == 1){
                            showCancelDialog();
                        }else {
                            ToastUtil.toast(model.getMessage());
                        }
                    }
                });
    }

    //撤销成功弹窗提示
    private void showCancelDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so Back or an outside tap cannot dismiss it. Confirming is
        // the only way out, and it finishes this screen.
        builder.setMessage("已经为您撤销退还保证金\n您可以继续使用畅行共享汽车")
                .setCancelable(false)
                .setTitle("撤销成功")
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    finish();
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
