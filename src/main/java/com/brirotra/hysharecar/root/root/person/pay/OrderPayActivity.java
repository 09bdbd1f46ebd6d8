/*
 * Shows the bill for one order, lets the user apply a coupon, and submits payment from the account
 * balance, through Alipay or WeChat, or both. initData starts two requests: one checks whether a
 * balance password exists, the other loads the order and fills the screen. A coupon picked in
 * DiscountActivity comes back through onActivityResult, which computes the reduced amount into
 * tmpMoney. submit then routes to the pay-method sheet, the password dialog or the password-setup
 * prompt; each path ends in pay(), which posts the order. The answer either opens
 * PaySuccessActivity or hands a payload to PayUtils, whose result returns through the static
 * callBack into onDo. The amount fields, mModel, banlancePay, payPwd and payCount are shared by
 * all these steps, so their order of updates matters.
 */
package com.brirotra.hysharecar.root.root.person.pay;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brirotra.hysharecar.root.root.person.discount.DiscountActivity;
import com.brirotra.hysharecar.root.root.person.settting.PayPwdActivity;
import com.brirotra.hysharecar.utils.DensityUtils;
import com.brirotra.hysharecar.utils.StringUtil;
import com.brirotra.library.model.impl.DataModel;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.presenter.Presenter;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.PayUtils;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityPayBinding;
import com.brirotra.ofo.model.discount.DiscountModel;
import com.brirotra.ofo.model.startnew.order.OrderInfoModel;
import com.brirotra.ofo.model.startnew.order.OrderPayModel;
import com.brirotra.ofo.view.dialog.CustomRoundDialog;
import com.brirotra.ofo.view.dialog.InputPwdDialog;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

public class OrderPayActivity extends BaseActivity<ActivityPayBinding>
        implements View.OnClickListener {

    /**
     * Coupon returned by DiscountActivity, or null when none is chosen; when set, tmpMoney rather
     * than mTotalMoney is the amount charged and shown on the success screen.
     */
    private DiscountModel.DataBean.RowsBean mModel = null;

    /**
     * Order amount before any coupon; it is passed on as "money" to the success screen when no
     * coupon is set.
     */
    private double mPayMoney;
    /**
     * True only after PasswordExists answered code 1 with data "1"; until that answer arrives,
     * submit treats the password as missing.
     */
    private boolean payPwdCheck;

    /**
     * Counts responses with code 300110; submit refuses balance payment once this exceeds 3, that
     * is, from the fourth such response on.
     */
    private int payCount = 0;
    /**
     * Password typed in InputPwdDialog, sent as balance_password; null until the dialog returns.
     */
    private String payPwd;
    /**
     * Sent as is_balance_pay: "1" when the balance checkbox is ticked at submit, "2" otherwise.
     */
    private String banlancePay;

    private OrderInfoModel mInfoModel;
    /**
     * Current amount to charge; it starts as the order amount and submit or pay overwrite it with
     * tmpMoney when a coupon is set.
     */
    private double mTotalMoney;
    /**
     * Amount after the coupon; it is written only in onActivityResult and can be zero or negative
     * when a voucher exceeds the total. pay() treats that case as fully covered.
     */
    private double tmpMoney = 0.1;
    /**
     * Bound only when showPayDialog inflates its sheet, and rebound on every opening; pay() sends
     * pay_type 1 while these are still null.
     */
    CheckBox alipaybtn;
    CheckBox weixipaybtn;

    /**
     * Extra key sent as true to DiscountActivity.
     */
    public final String isUse = "isUse";


    /**
     * The orders_id extra is read again by getOrderInfo, by pay and by every success intent.
     */
    public static void startActivity(Context context, String orders_id) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("orders_id", orders_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_pay;
    }


    @Override
    protected void initUI() {
        super.initUI();
        mToolbarBinding.title.setText("订单支付");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        mLayoutBinding.rlDiscount.setOnClickListener(this);
        mLayoutBinding.btnOrderPay.setOnClickListener(this);
        mLayoutBinding.banlanceRoot.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // When a coupon is already set, the amount is restored before a new coupon is chosen,
            // because submit may have replaced mTotalMoney with tmpMoney. Request code 666 is the
            // one onActivityResult checks.
            case R.id.rl_discount:
                Intent intent = new Intent(this, DiscountActivity.class);
                if (mModel != null) {
                    mTotalMoney = mPayMoney;
                }
                intent.putExtra(isUse, true);
                startActivityForResult(intent, 666);

                break;

            case R.id.btnOrderPay:
                submit();
                break;

            case R.id.banlanceRoot:
                // The whole row toggles the checkbox, so tapping the box itself is not needed.
                mLayoutBinding.balanceCheck.setChecked(!mLayoutBinding.balanceCheck.isChecked());
                break;

            default:
                break;
        }
    }


    /**
     * 提交
     */
    private void submit() {
        // With the balance ticked, the user must have a password and fewer than four wrong
        // attempts. If the amount exceeds the balance, the method sheet opens to cover the rest;
        // otherwise the password is asked. For example, amount 50 with balance 30 opens the sheet,
        // and amount 20 opens the password dialog. Nothing happens while the order info has not
        // loaded.
        if (mLayoutBinding.balanceCheck.isChecked()) {
            banlancePay = "1";
            if (payPwdCheck) {
                if (payCount > 3) {
                    ToastUtil.toast("您输入错误的密码已超过三次!请稍后再试");
                } else {
                    if (mModel != null) {
                        mTotalMoney = tmpMoney;
                    }
                    if (mInfoModel != null) {
                        if (mTotalMoney>Double.valueOf(mInfoModel.getData().getBalance())) {
                            showPayDialog();
                        }else {
                            showInputDialog();
                        }
                    }
                }

            } else {
                showSettingDialog();
            }
        } else {
            banlancePay = "2";

            showPayDialog();

        }

    }

    /**
     * Bottom sheet for choosing Alipay or WeChat; tapping a row checks its box and clears the
     * other, so at most one is checked.
     */
    private void showPayDialog() {
        final android.support.design.widget.BottomSheetDialog dialog = new android.support.design.widget.BottomSheetDialog(OrderPayActivity.this);
        final View view = getLayoutInflater().inflate(R.layout.fragment_custom_bottom_sheet_dialog2, null);
        View rlalipay = view.findViewById(R.id.rl_alipay);
        View rlweixinpay = view.findViewById(R.id.rl_weixinpay);
        alipaybtn = (CheckBox) view.findViewById(R.id.cb_order_pay_alipay);
        weixipaybtn = (CheckBox) view.findViewById(R.id.cb_order_pay_wx);
        TextView tvconfrim = (TextView) view.findViewById(R.id.confirm);
        rlalipay.setOnClickListener(v -> {
            alipaybtn.setChecked(true);
            weixipaybtn.setChecked(false);
        });
        rlweixinpay.setOnClickListener(v -> {
            alipaybtn.setChecked(false);
            weixipaybtn.setChecked(true);
        });

        TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);
        // Without balance, the sheet shows the coupon amount clamped at 0 to two decimals, or the
        // raw total. With balance, it shows only the remainder past the balance, clamped at 0 to
        // one decimal: total 50 and balance 30.5 show 19.5.
        if (!mLayoutBinding.balanceCheck.isChecked()) {
            if (mModel != null) {
                double num = tmpMoney > 0 ? tmpMoney : 0;
                tvMoney.setText(DensityUtils.doublelFormat(num, 2));
            } else {
                tvMoney.setText(mTotalMoney + "");
            }
        } else {
            double num = mTotalMoney - StringUtil.getDouble(mInfoModel.getData().getBalance());
            if (!(num > 0))
                num = 0;
            tvMoney.setText(DensityUtils.doublelFormat(num, 1));
        }

        ImageView canceImageView = (ImageView) view.findViewById(R.id.cancel);
        canceImageView.setOnClickListener(v -> dialog.dismiss());

        // With balance, confirming asks for the password, and the password callback runs pay()
        // with the method chosen here. Without balance, pay() runs at once and the sheet stays
        // open.
        tvconfrim.setOnClickListener(v -> {
            if (mLayoutBinding.balanceCheck.isChecked()) {
                showInputDialog();
                dialog.dismiss();
            } else {
                pay();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * 验证是否有支付密码
     */
    private void checkPwd() {

        // Only a code 1 answer updates payPwdCheck; any other code leaves the previous value. It
        // runs at start and again when onDo receives code 30.
        ClientHelper.with(this)
                .url("https://api.carrental.example/v1/MemberCapitals/PasswordExists")
                .setJsonrequest(true)
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .clazz(DataModel.class)
                .request(new OnSuccess<DataModel>() {
                    @Override
                    public void call(DataModel model) {
                        if (model.getCode() == 1) {
                            payPwdCheck = "1".equals(model.getData());
                        }
                    }
                });
    }


    /**
     * 输入密码
     */
    private void showInputDialog() {
        // Each password entered stores payPwd and then posts the payment.
        final InputPwdDialog inputPwdDialog = new InputPwdDialog(this);
        inputPwdDialog.setPwdback(new InputPwdDialog.Pwdback() {
            @Override
            public void onResult(String string) {
                payPwd = string;
                pay();
            }
        });
        inputPwdDialog.show();
        // After 1000 ms the Timer's own thread calls showInputManager, then cancels the timer so
        // that thread ends after this single run.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                inputPwdDialog.showInputManager();
                timer.cancel();
            }
        };
        timer.schedule(task, 1000);
    }


    private void showSettingDialog() {
        // Confirming opens PayPwdActivity with isOrderPay true so a password can be set;
        // cancelling just closes the prompt.
        final CustomRoundDialog dialog = new CustomRoundDialog(this);
        dialog.setContentStr("您还未设置余额的支付密码");
        dialog.setClickBack(new CustomRoundDialog.onClickBack() {
            @Override
            public void confirm() {
                Intent intent = new Intent(OrderPayActivity.this, PayPwdActivity.class);
                intent.putExtra("isOrderPay", true);
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    protected void initData() {
        super.initData();
        // The two requests start together and neither waits for the other, so a submit made before
        // both answer sees default state.
        checkPwd();
        getOrderInfo();
    }


    /**
     * 获取细账单信息
     */
    private void getOrderInfo() {
        // Posts the order id; on code 1 it stores the model, sets both mTotalMoney and mPayMoney
        // to the amount, and fills the bill rows.
        ClientHelper.with(this)
                .url("https://api.carrental.example/v1/orders/OrderPayInfo")
                .setJsonrequest(true)
                .setParameter("id", getIntent().getStringExtra("orders_id"))
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .clazz(OrderInfoModel.class)
                .request(new OnSuccess<OrderInfoModel>() {
                    @Override
                    public void call(OrderInfoModel model) {
                        if (model.getCode() == 1) {
                            mInfoModel = model;
                            mTotalMoney = StringUtil.getDouble(model.getData().getAmount());
                            mPayMoney = mTotalMoney;

                            Glide.with(OrderPayActivity.this)
                                    .load(model.getData().getImage_path())
                                    .placeholder(R.mipmap.readyorder_caricon)
                                    .into(mLayoutBinding.carAvatar);
                            mLayoutBinding.carNo.setText(model.getData().getCar_no());
                            mLayoutBinding.seat.setText(model.getData().getCar_name() + "  " + model.getData().getSeat_num() + "座");
                            mLayoutBinding.starPrice.setText("￥" + model.getData().getStart_amount());
                            mLayoutBinding.tvMileage.setText("里程（"+DensityUtils.doublelFormat( StringUtil.getDouble(model.getData().getSum_mileage()), 1) + "公里)");
                            mLayoutBinding.detancePrice.setText("￥" + model.getData().getSum_mileage_amount());

                            // The discount row shows only for a non-empty, non-zero amount.
                            String discount = model.getData().getEnclosure_discount_amount();
                            if (!TextUtils.isEmpty(discount)) {
                                if (Double.valueOf(discount) != 0) {
                                    mLayoutBinding.saveMoneyLayout.setVisibility(View.VISIBLE);
                                    mLayoutBinding.saveMoney.setText("-￥" + model.getData().getEnclosure_discount_amount());
                                } else {
                                    mLayoutBinding.saveMoneyLayout.setVisibility(View.GONE);
                                }
                            } else {
                                mLayoutBinding.saveMoneyLayout.setVisibility(View.GONE);
                            }
                            // A null drive time is shown as "0".
                            String s = model.getData().getSum_drive_time_text() == null ? "0" : model.getData().getSum_drive_time_text();
                            mLayoutBinding.tvTime.setText("时长（" + s + ")");
                            mLayoutBinding.timePrice.setText("￥" + model.getData().getSum_time_amount());
                            mLayoutBinding.couponNum.setText("可用" + model.getData().getCoupon_num() + "张");
                            mLayoutBinding.tvBalanceNum.setText("￥" + model.getData().getBalance());
                            mLayoutBinding.tvMoney.setText(mTotalMoney + "");
                            // The button text rounds half up to two places, for example 12.345
                            // becomes 12.35, while tvMoney above shows the raw double.
                            BigDecimal b = BigDecimal.valueOf(mTotalMoney);
                            double value = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            mLayoutBinding.btnOrderPay.setText("去支付  " + value + "   元");

                            if (!TextUtils.isEmpty(model.getData().getTotal_point())) {
                                // Integer division gives the yuan value: 125 points show 12.
                                mLayoutBinding.tvIntegral.setText("您可以使用积分" + model.getData().getTotal_point() + ",使用可抵扣" + Integer.parseInt(model.getData().getTotal_point()) / 10 + "人民币");
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 666 applies a coupon; a cancelled pick keeps the previous
        // coupon.
        if (resultCode == RESULT_OK) {
            if (requestCode == 666) {
                mModel = (DiscountModel.DataBean.RowsBean) data.getSerializableExtra(DiscountModel.class.getSimpleName());
                // Keeps the total before this coupon is applied, so another pick starts from it.
                mPayMoney = mTotalMoney;
                // Voucher: the amount is subtracted. For total 30 and voucher 50, tmpMoney is -20
                // and the button shows 0.
                if (mModel.getDiscount_type().equals("1")) {//代金券逻辑的处理
                    double money = mTotalMoney - StringUtil.getDouble(mModel.getAmount());
                    tmpMoney = money;
                    mLayoutBinding.btnOrderPay.setText("去支付  " + (money > 0 ? DensityUtils.doublelFormat(money, 2) : 0) + "   元");
                    mLayoutBinding.couponNum.setText("-" + mModel.getAmount());

                } else {//折扣券之类的逻辑处理
                    // Discount coupon: the discount is read in tenths, so 8 means 20% off. Total
                    // 100 gives 100 × (10 − 8) × 0.1 = 20, capped at a non-zero upper limit: with
                    // a limit of 15 the saving is 15 and tmpMoney is 85.
                    double upper;
                    double discountMoney;
                    double money;
                    upper = StringUtil.getDouble(mModel.getAmount_upper_limit());
                    double discount = StringUtil.getDouble(mModel.getDiscount());
                    discountMoney = Double.valueOf(DensityUtils.doublelFormat(mTotalMoney * (10 - discount) * 0.1, 2));
                    if (upper != 0) {
                        if (discountMoney > upper) {
                            discountMoney = upper;
                            mLayoutBinding.couponNum.setText("- " + discountMoney + "（此单最高抵用" + upper + "元）");

                        } else {
                            mLayoutBinding.couponNum.setText("- " + discountMoney);
                        }
                    } else {
                        mLayoutBinding.couponNum.setText("- " + discountMoney);

                    }
                    money = mTotalMoney - discountMoney;
                    tmpMoney = money;
                    mLayoutBinding.btnOrderPay.setText("去支付  " + DensityUtils.doublelFormat(money, 2));
                }

            }

        }
    }

    /**
     * 支付
     */
    private void pay() {

        // pay_type is 2 only when the Alipay box is checked, and 1 for WeChat or when no sheet was
        // opened.
        int mPayType = 1;
        if (alipaybtn != null) {
            mPayType = alipaybtn.isChecked() ? 2 : 1;

        }
        ClientHelper clientHelper = ClientHelper.with(this)
                .url("https://api.carrental.example/v1/Orders/OrderPay")
                .setJsonrequest(true)
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .clazz(OrderPayModel.class)
                .setParameter("id", getIntent().getStringExtra("orders_id"))
                .setParameter("pay_type", mPayType)
                .setParameter("is_balance_pay", banlancePay)
                .setParameter("balance_password", payPwd);
        // coupon_id is added only when a coupon is chosen.
        if (mModel != null)
            clientHelper.setParameter("coupon_id", mModel.getId());
        clientHelper.request(new OnSuccess<OrderPayModel>() {
            @Override
            public void call(OrderPayModel model) {
                if (model.getCode() == 1) {
                    // A coupon that covers the whole amount needs no further payment, so the
                    // success screen opens with money 0.0.
                    if (mModel != null && tmpMoney <= 0) {
                        Intent intent = new Intent(OrderPayActivity.this, PaySuccessActivity.class);
                        intent.putExtra("orderid", getIntent().getStringExtra("orders_id"));
                        intent.putExtra("mileage", mInfoModel.getData().getSum_mileage());
                        intent.putExtra("time", mInfoModel.getData().getSum_drive_time_text());
                        intent.putExtra("money", 0.0);
                        startActivity(intent);
                        finish();
                    } else {
                        // This repeats submit's substitution, because the no-balance path never
                        // ran it.
                        if (mModel != null) {
                            mTotalMoney = tmpMoney;
                        }
                        if (mLayoutBinding.balanceCheck.isChecked()) {
                            // If the balance is short, the remainder goes to the external payment
                            // with the server's Android payload, and its outcome arrives later
                            // through callBack. Otherwise the balance paid everything and the
                            // success screen opens directly.
                            if (mTotalMoney>Double.valueOf(mInfoModel.getData().getBalance())) {
                                PayUtils.with(OrderPayActivity.this)
                                        .pay(getContext(), alipaybtn.isChecked() ? PayUtils.Type.Alipay : PayUtils.Type.WxPay, model.getData().getAndroid());
                            }else {
                                Intent intent = new Intent(OrderPayActivity.this, PaySuccessActivity.class);
                                intent.putExtra("orderid", getIntent().getStringExtra("orders_id"));
                                intent.putExtra("mileage", mInfoModel.getData().getSum_mileage());
                                intent.putExtra("time", mInfoModel.getData().getSum_drive_time_text());
                                if (mModel != null) {
                                    intent.putExtra("money", tmpMoney);
                                } else {
                                    intent.putExtra("money", mPayMoney);
                                }
                                startActivity(intent);
                                finish();
                            }
                        }else {
                            PayUtils.with(OrderPayActivity.this)
                                    .pay(getContext(), alipaybtn.isChecked() ? PayUtils.Type.Alipay : PayUtils.Type.WxPay, model.getData().getAndroid());
                        }
                    }
                } else if (model.getCode() == 300110) {
                    // Only this code counts toward the attempt limit checked in submit; other
                    // failure codes are left to the request helper's prompt.
                    payCount++;
                }
            }
        });
    }

    @Override
    public void onDo(int code, Object... objects) {
        switch (code) {
            // Code 200 arrives through callBack after an external payment. The money passed on is
            // the coupon-adjusted total when a coupon is set.
            case 200:
                Intent intent = new Intent(this, PaySuccessActivity.class);
                intent.putExtra("orderid", getIntent().getStringExtra("orders_id"));
                intent.putExtra("mileage", mInfoModel.getData().getSum_mileage());
                intent.putExtra("time", mInfoModel.getData().getSum_drive_time_text());
                if (mModel != null) {
                    intent.putExtra("money", tmpMoney);
                } else {
                    intent.putExtra("money", mPayMoney);
                }
                startActivity(intent);
                finish();
                break;
            // Code 30 re-runs the password check, so a password set after launch lets submit go
            // ahead.
            case 30:
                checkPwd();
                break;
            default:
                break;
        }
    }

    /**
     * 支付回调
     */
    public static void callBack(int code) {
        // The code is delivered only if a Presenter is registered under this class; otherwise it
        // is dropped.
        Presenter presenter = PresenterManager.key(OrderPayActivity.class);
        if (presenter != null) {
            presenter.onDo(code);
        }
    }
}
