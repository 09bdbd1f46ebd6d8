/*
 * Reports the outcome of a deposit refund request and lets the user revoke it. The caller's "code"
 * extra chooses which explanation fills the four text views. The toolbar menu jumps to the deposit
 * history. The cancel button sends a revoke request, and a dialog confirms its success and then
 * closes this screen.
 */
package com.brirotra.hysharecar.root.root.person.pay;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityDepositeReturnResultBinding;

public class DepositeReturnResultActivity extends BaseOldActivity<ActivityDepositeReturnResultBinding> {
    private int code;

    @Override
    public int getLayoutID() {
        return R.layout.activity_deposite_return_result;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mToolbarBinding.title.setText("违章保证金");
        mToolbarBinding.menu.setText("明细");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        // Opening the history also finishes this screen, so pressing Back from the history does
        // not come back here.
        mToolbarBinding.menu.setOnClickListener(v -> {
            DetailedActivity.startActivity(this);
            finish();
        });
        // A missing extra reads as 0. That value, like any code other than 1 or 30111, leaves the
        // layout's own texts in place.
        code = getIntent().getIntExtra("code", 0);
        if (code == 1) {
            mLayoutBinding.tv1.setText("您的退还申请我们已经受理");
            mLayoutBinding.tv2.setText("审核通过后会立即将您的违章保证金原路退还");
            mLayoutBinding.tv3.setText("具体退还进度可通过 明细 查询，望您理解");
            mLayoutBinding.tv4.setText("如您近期有用车需求，可点击下方“撤消退还”按钮，系统将停止退还违章保证金，便可继续用车");
        } else if (code == 30111) {
            mLayoutBinding.tv1.setText("您的退还申请我们已经受理");
            mLayoutBinding.tv2.setText("由于您最近25天内有用车记录，系统正在检查您是否有违章记录，检测通过后会立即将您的违章保证金原路退还");
            mLayoutBinding.tv3.setText("具体退还进度可通过 明细 查询，望您理解");
            mLayoutBinding.tv4.setVisibility(View.GONE);
        }
        mLayoutBinding.cancel.setOnClickListener(v -> cancelReturn());
    }


    private void cancelReturn() {
        // The revoke request carries no parameters. A code of 1 leads to the confirmation dialog;
        // any other code shows the server's message as a toast and leaves the screen open.
        ClientHelper.with(this)
                .url("https://api.carshare.example/v1/Deposits/Revoke")
                .isPost(true)
                .isLoading(true)
                .clazz(BaseModel.class)
                .request(new OnSuccess<BaseModel>() {
                    @Override
                    public void call(BaseModel model) {
                        if (model.getCode() == 1) {
                            showCancelDialog();
                        } else {
                            ToastUtil.toast(model.getMessage());
                        }
                    }
                });
    }

    private void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be dismissed with Back or an outside tap, so its single button is the
        // only way out, and that button also finishes the activity.
        builder.setMessage("已经为您撤销退还保证金\n您可以继续使用示例出行")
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
