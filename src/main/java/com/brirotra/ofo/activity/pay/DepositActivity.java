/*
 * Shows the rental deposit screen and lets the user either pay the deposit or withdraw it,
 * depending on the float "money" extra handed to startActivity. initUI reads that amount once into
 * a field, and a nonzero value switches the layout to its paid look and makes commit ask the
 * server whether a withdrawal may start; zero sends the user to RechargeActivity instead. The
 * status in that server reply picks one of three dialogs. Only the confirm button of the status 1
 * dialog goes on to send the refund request in tixian. The toolbar menu opens the deposit detail
 * list.
 */
package com.brirotra.ofo.activity.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.brirotra.library.databinding.LayoutDialogBinding;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.model.impl.SimpleDialogModel;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.UIUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityDepositBinding;
import com.brirotra.ofo.model.login.UserModel;

public class DepositActivity extends BaseActivity<ActivityDepositBinding> {

    /**
     * Both extras are read back in initUI, and "deposit" is also passed on to RechargeActivity; if
     * "money" is missing it reads as 0, which means the unpaid state.
     */
    public static void startActivity(Context context, float money, String deposit) {
        Intent intent = new Intent(context, DepositActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("deposit", deposit);
        context.startActivity(intent);
    }

    /**
     * Set only in initUI and read by commit, so the button text and the action it triggers always
     * come from the same value.
     */
    private float money;

    @Override
    public int getLayoutID() {
        return R.layout.activity_deposit;
    }

    @Override
    protected void initUI() {
        mToolbarBinding.title.setText("租车押金");
        mToolbarBinding.menu.setText("明细");
        mToolbarBinding.menu.setVisibility(View.VISIBLE);
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        mToolbarBinding.menu.setOnClickListener(v -> DetailedActivity.startActivity(this));

        mLayoutBinding.deposit.setText(getIntent().getStringExtra("deposit"));

        money = getIntent().getFloatExtra("money", 0);
        // This is an exact comparison with 0, so any nonzero amount counts as paid; for example
        // 199.5 is shown as "199.50" and the button switches to withdrawal.
        if (money != 0) {
            mLayoutBinding.money.setText(String.format("%.2f", money));
            mLayoutBinding.prompt.setVisibility(View.GONE);
            mLayoutBinding.commit.setText("提现");
            mLayoutBinding.icon.setBackgroundResource(R.mipmap.mine_deposit_succ);
        }
    }

    /**
     * Uses the same zero test as initUI, so a screen showing the paid state always withdraws and
     * an unpaid one always recharges.
     */
    public void commit(View v) {
        if (money != 0) {
            withdrawals();
        } else {
            recharge();
        }
    }

    private void recharge() {
        RechargeActivity.startActivity(this, getIntent().getStringExtra("deposit"));
        // Closing this screen means leaving the recharge screen does not return to a deposit view
        // that is still showing the old unpaid state.
        finish();
    }

    private void withdrawals() {
        // Checks with the server whether a withdrawal can start before asking the user to confirm
        // it.
        ClientHelper.with(this)
                .url("https://rental.example/admin.php/Interface/deposit_query")
                .isPost(true)
                .isLoading(true)
                .isPrompt(2)
                .setParameter("member_id", UserModel.getMember_id())
                .clazz(BaseModel.class)
                .request(new OnSuccess<BaseModel>() {
                    @Override
                    public void call(BaseModel model) {
                        // Status 1 asks the user to confirm, status 2 says the car was used within
                        // 25 days and must be checked for violations, and status 4 says the
                        // request was accepted and awaits review; any other status shows no
                        // dialog.
                        switch (model.status) {
                            case 1:
                                LayoutDialogBinding b = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_dialog, null, false);
                                SimpleDialogModel sm = new SimpleDialogModel(0, "温馨提示", "提现提交审核后将不能使用汽车，确定提现吗？", "取消", "确定");
                                b.setModel(sm);
                                b.cancel.setVisibility(View.VISIBLE);
                                b.center.setVisibility(View.GONE);
                                Dialog d = UIUtils.showDialog(DepositActivity.this, b.getRoot(), false);
                                b.cancel.setOnClickListener(v -> d.dismiss());
                                // The dialog is dismissed before the refund request is sent, so it
                                // is gone whatever the request then shows.
                                b.sure.setOnClickListener(v -> {
                                    d.dismiss();
                                    tixian();
                                });
                                break;
                            case 2:
                                LayoutDialogBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_dialog, null, false);
                                SimpleDialogModel m = new SimpleDialogModel(0, "25天内有用车记录", "需要等待检查是否有违章", "", "好");
                                binding.setModel(m);
                                binding.cancel.setVisibility(View.GONE);
                                binding.center.setVisibility(View.GONE);
                                Dialog dialog = UIUtils.showDialog(DepositActivity.this, binding.getRoot(), false);
                                binding.sure.setOnClickListener(v -> dialog.dismiss());
                                break;
                            case 4:
                                LayoutDialogBinding binding1 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_dialog, null, false);
                                SimpleDialogModel m1 = new SimpleDialogModel(0, "温馨提示", "提现申请成功，请耐心等待后台审核", "", "好");
                                binding1.setModel(m1);
                                binding1.cancel.setVisibility(View.GONE);
                                binding1.center.setVisibility(View.GONE);
                                Dialog dialog1 = UIUtils.showDialog(DepositActivity.this, binding1.getRoot(), false);
                                binding1.sure.setOnClickListener(v -> dialog1.dismiss());
                                break;
                        }
                    }
                });
    }

    /**
     * Only the status 1 confirm button calls this; its success callback ignores the response, so
     * no UI change follows the refund.
     */
    final void tixian() {
        ClientHelper.with(this)
                .url("https://rental.example/admin.php/Interface/deposit_refund")
                .isPost(true)
                .isLoading(true)
                .isPrompt(1)
                .setParameter("member_id", UserModel.getMember_id())
                .clazz(BaseModel.class)
                .request(new OnSuccess<BaseModel>() {
                    @Override
                    public void call(BaseModel model) {

                    }
                });
    }
}
