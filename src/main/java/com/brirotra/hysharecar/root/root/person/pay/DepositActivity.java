/*
 * Shows the user's violation-deposit balance and offers recharge, withdrawal or cancelling a
 * pending refund, depending on the current state. Callers open it through startActivity, which
 * puts the balance, the withdraw flag and the owed amount in the intent, and initUI reads them.
 * Each onResume fetches the required deposit amount, and setUI then picks a DepositType and a
 * money_status and changes view visibility and texts. onClick reads those two fields to decide
 * what the bottom button does. withdrawals and cancelReturn post to the server and branch on the
 * response code.
 */
package com.brirotra.hysharecar.root.root.person.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.hysharecar.root.root.person.FoulActivity;
import com.brirotra.hysharecar.root.root.person.ZhiMaIdentifyActivity;
import com.brirotra.hysharecar.root.root.person.order.OrderListActivity;
import com.brirotra.hysharecar.utils.DensityUtils;
import com.brirotra.hysharecar.utils.StringUtil;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.library.util.UIUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityDepositBinding;
import com.brirotra.ofo.model.ImageModel;
import com.brirotra.ofo.model.RollInfoModel;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.person.wallet.WalletModel;

/**
 * 违章保证金页面
 */

public class DepositActivity extends BaseOldActivity<ActivityDepositBinding> implements View.OnClickListener{

    /**
     * The TIPS_*, RETURN_MONEY, NO_RECHARGE and NO_ENOUGH texts go into the tips view in setUI;
     * the two DIALOG_* texts are passed to showDialog from onClick.
     */
    public static final String TIPS_NOT_500 = "请保持良好的用车记录\n且达到畅途出行信用分500分\n（其中芝麻认证100分）\n将为您免除违章保证金,并可继续用车";
    public static final String TIPS_ABOVE_500_WITH_NO_DEPOSIT = "您的畅途出行信用分已达到500分\n（其中芝麻认证100分）\n您可免违章保证金使用畅途出行";
    public static final String RETURN_MONEY = "您的违章保证金正在退还中\n具体退还进度可通过明细查询\n您也可以一键“撤销退还”，继续用车";
    public static final String NO_RECHARGE = "您还未缴纳“违章保证金”\n暂时还无法使用车辆，请您尽快充值";
    public static final String NO_ENOUGH = "您的违章保证金余额不足\n请您及时充值才能使用车辆";
    public static final String DIALOG_CAN_USE = "您的畅途出行信用分已经达到500分\n（其中芝麻认证100分）\n提取违章保证金后，可继续使用车辆";
    public static final String DIALOG_NO_USE = "提取违章保证金后，您将不能使用车辆\n再次用车时，您需要重新充值违章保证金";

    /**
     * Action codes for the addmoney button, written by setUI and read by onClick. MONEY_INIT and
     * MONEY_RECHARGE have no case there, so in those states a click on addmoney does nothing.
     */
    private static final int MONEY_INIT = 0;
    private static final int MONEY_RECHARGE = 1;
    private static final int MONEY_RETURN = 2;
    private static final int MONEY_CANCEL = 3;
    private static final int MONEY_RECHARGE_OR_RETURN = 4;

    /**
     * Set together with money_status in setUI; onClick reads it only in the MONEY_RETURN state, to
     * choose the confirmation text.
     */
    public enum DepositType{
        /**
         * 未缴纳
         */
        NO_PAID,

        /**
         * 缴纳违章保证金,且余额不足
         */
        PAID_NO_ENOUGH,

        /**
         * 已缴纳
         */
        PAID,

        /**
         * 信用分达到500分 已支付违章保证金
         */
        ABOVE_500_PAID,

        /**
         * 信用分达到500分 未支付违章保证金
         */
        ABOVE_500_NO_PAID,

        /**
         * 正在退押金
         */
        RETURNING,
    }

    /**
     * Read from the intent; when true, setUI shows the refund-in-progress state whatever the
     * credit score is.
     */
    private boolean isWithdraw;
    private DepositType depositType;
    /**
     * Balance passed in by the caller, defaulting to 0; getData changes only the displayed text,
     * never this field.
     */
    private float money;
    private int money_status;

    /**
     * Required deposit amount from getDeposit; it stays 0 until that request succeeds.
     */
    private double mDeposit;
    /**
     * Owed amount from the intent, possibly null; getData replaces it only with a positive server
     * value.
     */
    private String lackDeposit;

    @Override
    public int getLayoutID() {
        return R.layout.activity_deposit;
    }

    /**
     * Every caller should go through here so the extra keys match what initUI reads.
     */
    public static void startActivity(Context context, float money, String deposit, boolean isWithdraw,String lackDeposit) {
        Intent intent = new Intent(context, DepositActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("deposit", deposit);
        intent.putExtra("isWithdraw", isWithdraw);
        intent.putExtra("lack_deposit", lackDeposit);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        // The defaults MONEY_INIT and NO_PAID make an addmoney click a no-op until setUI has run.
        mToolbarBinding.title.setText("违章保证金");
        money_status = MONEY_INIT;
        depositType = DepositType.NO_PAID;
        mToolbarBinding.menu.setText("明细");
        mToolbarBinding.menu.setVisibility(View.VISIBLE);
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        // The detail menu opens DetailedActivity and closes this screen.
        mToolbarBinding.menu.setOnClickListener(v -> {
            DetailedActivity.startActivity(this);
            finish();
        });
        mLayoutBinding.tixian.setOnClickListener(this);
        mLayoutBinding.addmoney.setOnClickListener(this);
        mLayoutBinding.depositRule.setOnClickListener(this);

        money = getIntent().getFloatExtra("money", 0.0f);
        isWithdraw = getIntent().getBooleanExtra("isWithdraw", false);
        /* 欠缴的保证金 */
        lackDeposit = getIntent().getStringExtra("lack_deposit");

        // getData runs only when the intent carries MainJump=true, which startActivity above never
        // sets.
        if (getIntent().getBooleanExtra("MainJump", false)) {
            getData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so setUI always works with a freshly fetched
        // mDeposit.
        getDeposit();
    }

    /**
     * 加载图片链接
     */
    private void loadImage() {
        ClientHelper.with(this).url(ShareCarURLConstant.GetInfoBySign).isPost(true).setJsonrequest(true)
                .clazz(ImageModel.class)
                .setParameter("sign", 8)
                .request(new OnSuccess<ImageModel>() {
                    @Override
                    public void call(ImageModel model) {
                        if (model.getCode() == 1 && model.getData() != null && !TextUtils.isEmpty(model.getData().getImage())) {

                        }

                    }
                });
    }

    /**
     * 获取当前违章保证金
     */
    private void getDeposit() {
        // Asks the server for the configured value named "deposit" and parses it into mDeposit.
        // setUI is called only when the code is 1, so a failed request leaves the layout's initial
        // state.
        ClientHelper.with(this).url(ShareCarURLConstant.InfoByName).setJsonrequest(true).isPost(true)
                .isLoading(true).isPrompt(1)
                .setParameter("name", "deposit")
                .clazz(RollInfoModel.class).request(new OnSuccess<RollInfoModel>() {
            @Override
            public void call(RollInfoModel model) {
                if (model.getCode() == 1) {
                    mDeposit = StringUtil.getDouble(model.getData().getValue());
                    setUI();
                }
            }
        });
    }

    /**
     * @description 设置UI
     */
    private void setUI() {
        // Works through a decision tree: the withdraw flag first, then the credit score, then the
        // balance. Example below 500 with mDeposit 199: money 0 gives NO_PAID; money 99 gives
        // 99-199<0, so PAID_NO_ENOUGH with a recharge button; money 199 gives 0, which is not
        // below zero, so PAID with a refund button.
        mLayoutBinding.money.setText(DensityUtils.doublelFormat(money, 2));

        if (isWithdraw){
            mLayoutBinding.centerIcon.setVisibility(View.GONE);
            mLayoutBinding.depositRule.setVisibility(View.GONE);
            mLayoutBinding.tixian.setVisibility(View.GONE);
            mLayoutBinding.topImg.setVisibility(View.VISIBLE);
            mLayoutBinding.tips.setText(RETURN_MONEY);
            // Sets MONEY_CANCEL so that the same addmoney button calls cancelReturn instead of
            // recharging.
            mLayoutBinding.addmoney.setText("撤销退还");
            money_status = MONEY_CANCEL;
            depositType = DepositType.RETURNING;
        }else {

            if (!UserModel.isOver500()) {
                //信用分未超过500,且未缴纳保证金
                if (money <= 0) {
                    mLayoutBinding.centerIcon.setVisibility(View.VISIBLE);
                    mLayoutBinding.topImg.setVisibility(View.GONE);
                    mLayoutBinding.moneyIcon.setVisibility(View.GONE);
                    mLayoutBinding.grayLine.setVisibility(View.GONE);
                    mLayoutBinding.money.setVisibility(View.GONE);
                    mLayoutBinding.bottomLayout.setVisibility(View.GONE);
                    mLayoutBinding.tips.setText(NO_RECHARGE);
                    mLayoutBinding.centerIcon.setOnClickListener(v -> recharge());
                    money_status = MONEY_RECHARGE;
                    depositType = DepositType.NO_PAID;
                    mLayoutBinding.imgvHint1.setVisibility(View.VISIBLE);
                    // The hint image leads to ZhiMa identification, which the NO_PAID text ties to
                    // reaching the 500 score.
                    mLayoutBinding.imgvHint1.setOnClickListener(view -> {
                        ZhiMaIdentifyActivity.startActivity(this);
                        finish();
                    });
                    //信用分未达到500,且余额不足
                } else {
                    mLayoutBinding.topImg.setVisibility(View.VISIBLE);
                    // Compares the float balance with the double requirement; any shortfall shows
                    // both tixian and a recharge button.
                    if (money - mDeposit < 0) {
                        mLayoutBinding.centerIcon.setVisibility(View.GONE);
                        mLayoutBinding.tixian.setVisibility(View.VISIBLE);
                        mLayoutBinding.tips.setText(NO_ENOUGH);
                        mLayoutBinding.addmoney.setText("充值");
                        money_status = MONEY_RECHARGE_OR_RETURN;
                        depositType = DepositType.PAID_NO_ENOUGH;
                        //信用分未达到500,且金额充足
                    } else {
                        mLayoutBinding.centerIcon.setVisibility(View.GONE);
                        mLayoutBinding.tixian.setVisibility(View.GONE);
                        mLayoutBinding.tips.setText(TIPS_NOT_500);
                        mLayoutBinding.addmoney.setText("退还违章保证金");
                        money_status = MONEY_RETURN;
                        depositType = DepositType.PAID;
                    }
                }
                //信用分已达到500
            } else {
                //已支付违章保证金
                if (money > 0) {
                    mLayoutBinding.topImg.setVisibility(View.VISIBLE);
                    mLayoutBinding.centerIcon.setVisibility(View.GONE);
                    mLayoutBinding.tixian.setVisibility(View.GONE);
                    mLayoutBinding.tips.setText(TIPS_ABOVE_500_WITH_NO_DEPOSIT);
                    mLayoutBinding.addmoney.setText("退还违章保证金");
                    money_status = MONEY_RETURN;
                    depositType = DepositType.ABOVE_500_PAID;
                    //未支付违章保证金
                } else {
                    mLayoutBinding.centerIcon.setVisibility(View.VISIBLE);
                    mLayoutBinding.topImg.setVisibility(View.GONE);
                    mLayoutBinding.moneyIcon.setVisibility(View.GONE);
                    mLayoutBinding.grayLine.setVisibility(View.GONE);
                    mLayoutBinding.money.setVisibility(View.GONE);
                    mLayoutBinding.bottomLayout.setVisibility(View.GONE);
                    mLayoutBinding.tips.setText(TIPS_ABOVE_500_WITH_NO_DEPOSIT);
                    // With no balance, the centre icon is replaced by the use-car image and leads
                    // to MainActivity. money_status stays MONEY_INIT, so addmoney is inert, and
                    // the bottom layout is hidden as well.
                    mLayoutBinding.centerIcon.setImageResource(R.mipmap.use_car);
                    mLayoutBinding.centerIcon.setOnClickListener(v -> {
                        Intent intent = new Intent(DepositActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    });
                    money_status = MONEY_INIT;
                    depositType = DepositType.ABOVE_500_NO_PAID;
                }
            }
        }
    }

    /**
     * @description 页面数据加载
     */
    private void getData() {
        // Fetches the wallet detail for the current member and writes the server's deposit string
        // straight into the money view. Because getDeposit also ends in setUI, which formats
        // money, whichever response arrives last decides the text shown.
        ClientHelper.with(this).url("https://api.carshare.example/v1/MemberCapitals/detail").isPost(false)
                .isLoading(false).isPrompt(3)
                .setParameter("member_id", UserModel.getMember_id())
                .clazz(WalletModel.class).request(new OnSuccess<WalletModel>() {
            @Override
            public void call(WalletModel model) {
                if (model.getCode() == 1) {
                    mLayoutBinding.money.setText(model.data.deposit);
                    mLayoutBinding.money.setPadding(0, 20, 0, 0);
                    if (!TextUtils.isEmpty(model.data.lack_deposit)) {
                        // lack_deposit is parsed as an int, so the server value must be whole
                        // digits. Zero or a negative value keeps the intent's lackDeposit.
                        int lack = Integer.parseInt(model.data.lack_deposit);
                        if (lack > 0) {
                            lackDeposit = model.data.lack_deposit;
                        }

                    }
                }
            }
        });
    }

    /**
     * @description 点击退还按钮进行下一步处理
     */
    public void commit(View v) {
        // Casts mDeposit to float before comparing. Example: money 199 and deposit 199 pass the
        // test and open a confirmation whose message depends on the 500 score. Money 150 fails it
        // and goes straight to recharge.
        if (money >= (float) mDeposit) {
            String dialog_msg;
            if (UserModel.isOver500()) {
                dialog_msg = "提现后，可继续使用车辆";
            } else {
                dialog_msg = "提现后不能再继续使用车辆";
            }
            new AlertDialog.Builder(this).setTitle("确定提现押金？").setMessage(dialog_msg)
                    .setPositiveButton("确定", (dialog, which) -> withdrawals())
                    .setNegativeButton("取消", null).setCancelable(true).show();
        } else {
            recharge();
        }
    }

    /**
     * @description 点击充值按钮进行下一步处理
     */
    private void recharge() {
        // The second argument is the owed amount when one is known, otherwise the current balance.
        // The screen then closes, so the next visit rebuilds its state.
        if (lackDeposit != null){
            RechargeActivity.startActivity(this, String.valueOf(mDeposit),String.valueOf(lackDeposit));
        }else {
            RechargeActivity.startActivity(this, String.valueOf(mDeposit), String.valueOf(money));
        }
        finish();
    }

    /**
     * @description 违章保证金提现
     */
    private void withdrawals() {
        // Posts the refund with no parameters. Codes 1 and 30111 both open the result screen and
        // pass the code along. 30052 and 30099 show dialogs that link to FoulActivity or
        // OrderListActivity. 30108 opens ToCashActivity. Any other code takes no action in this
        // callback.
        ClientHelper.with(this).url(ShareCarURLConstant.deposit_refund).isPost(true)
                .setJsonrequest(true).isLoading(true).isPrompt(2).clazz(BaseModel.class)
                .request(new OnSuccess<BaseModel>() {
                    @Override
                    public void call(BaseModel model) {
                        switch (model.code) {
                            case 1:
                            case 30111:
                                Intent intent = new Intent(DepositActivity.this, DepositeReturnResultActivity.class);
                                intent.putExtra("code", model.code);
                                startActivity(intent);
                                finish();
                                break;
                            case 30052:
                                //有未处理的肇事
                                UIUtils.showDialog(DepositActivity.this, 0, null, "您有未处理的肇事，请先处理", "去处理", (dialog1, which) -> {
                                    FoulActivity.startActivity(DepositActivity.this);
                                    dialog1.dismiss();
                                });
                                break;
                            case 30099:
                                //有未支付的订单
                                UIUtils.showDialog(DepositActivity.this, 0, null, "您有未支付的订单，请先支付", "去支付", (dialog1, which) -> {
                                    OrderListActivity.startActivity(DepositActivity.this);
                                    dialog1.dismiss();
                                });
                                break;
                            case 30108:
                                startActivity(new Intent(DepositActivity.this, ToCashActivity.class));
                                finish();
                                break;
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // For addmoney the branch is chosen first by money_status, then by depositType. In
        // MONEY_RETURN, setUI only ever sets PAID or ABOVE_500_PAID, and the default branch does
        // nothing.
        switch (v.getId()) {
            case R.id.addmoney:
                switch (money_status) {
                    case MONEY_RETURN:
                        switch (depositType) {
                            case PAID_NO_ENOUGH:
                            case PAID:
                                showDialog(DIALOG_NO_USE);
                                break;
                            case ABOVE_500_PAID:
                                showDialog(DIALOG_CAN_USE);
                                break;
                            default:

                                break;
                        }
                        break;
                    case MONEY_CANCEL:
                        //撤销退还
                        cancelReturn();
                        break;
                    case MONEY_RECHARGE_OR_RETURN:
                        //充值
                        recharge();
                        break;
                }
                break;
            case R.id.deposit_rule:
                //违章保证金规则
                Intent intent2 = new Intent(this, WebViewActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", ShareCarURLConstant.DepositRule);
                bundle1.putString("title", "违章保证金规则");
                intent2.putExtra("bundle", bundle1);
                startActivity(intent2);
                break;
            case R.id.icon:
                //抽奖
                Intent intent1 = new Intent(this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", ShareCarURLConstant.prize);
                bundle.putString("title", "抽奖");
                intent1.putExtra("bundle", bundle);
                startActivity(intent1);
                break;
            // tixian is visible only in the PAID_NO_ENOUGH state, which is below the 500 score, so
            // the warning that the user can no longer ride is always used.
            case R.id.tixian:
                //提取违章保证金
                showDialog(DIALOG_NO_USE);
                break;
        }
    }

    /**
     * @description 退还、提现
     */
    private void showDialog(String msg) {
        // The dialog cannot be dismissed by back or by touching outside it. The button labelled 确定
        // sits in the negative slot and is the one that calls withdrawals; 取消 only closes the
        // dialog.
        new AlertDialog.Builder(this).setTitle("确认提取违章保证金").setMessage(msg)
                .setCancelable(false)
                .setNegativeButton("确定", (dialog, which) -> withdrawals())
                .setPositiveButton("取消", null).show();
    }

    /**
     * @description 撤销退还按钮 点击操作
     */
    private void cancelReturn() {
        // Posts the revoke request with no parameters. Code 1 shows the success dialog; any other
        // code shows the server message in a toast and leaves the screen as it is.
        ClientHelper.with(this).url("https://api.carshare.example/v1/Deposits/Revoke").isPost(true).isLoading(true)
                .clazz(BaseModel.class).request(new OnSuccess<BaseModel>() {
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
        // The dialog cannot be cancelled, so the user must press OK, which dismisses it and closes
        // this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("已经为您撤销退还保证金\n您可以继续使用畅途出行")
                .setCancelable(false).setTitle("撤销成功")
                .setPositiveButton("确定", (dialog1, which) -> {
                    dialog1.dismiss();
                    finish();
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
