/*
 * Pays for a finished rental order. initData loads the order summary into db and fills the car and
 * fee views; until that succeeds, both the voucher link and pay do nothing. The user picks Alipay
 * or WeChat Pay with two check boxes that onClick keeps mutually exclusive, and can choose a
 * voucher in DiscountActivity; the chosen voucher comes back through onActivityResult and is kept
 * in the model field. pay sends the order id, the payment method, the voucher id and the amount,
 * then hands the Android payload from the reply to PayUtils. The screen closes when the server
 * returns status 16, or when callBack(200) reaches it through PresenterManager.
 */
package com.brirotra.ofo.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.presenter.Presenter;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.PayUtils;
import com.brirotra.library.util.UIUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.activity.discount.DiscountActivity;
import com.brirotra.ofo.databinding.ActivityOrderPayBinding;
import com.brirotra.ofo.model.discount.DiscountModel;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.order.OrdersPayModel;
import com.brirotra.ofo.model.pay.DepositModel;
import com.brirotra.ofo.util.StringUtil;

public class OrderPayActivity extends BaseActivity<ActivityOrderPayBinding> implements View.OnClickListener {

    /**
     * The order id is read from this extra both when loading the order and when paying.
     */
    public static void startActivity(Context context, String orders_id) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("orders_id", orders_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mToolbarBinding.title.setText("订单支付");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        mLayoutBinding.cbOrderPayAlipay.setOnClickListener(this);
        mLayoutBinding.cbOrderPayWx.setOnClickListener(this);
        mLayoutBinding.tvOrderPayQuan.setOnClickListener(v -> {
            // db is null until the order has loaded, so tapping the voucher link earlier does
            // nothing; the voucher screen is given the order amount.
            if (db != null)
                DiscountActivity.startActivity(this, db.getOrder_amount());
        });
        mLayoutBinding.btnOrderPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The check boxes are set by hand so that one tap leaves exactly one checked; tapping the
        // box that is already checked keeps it checked.
        switch (v.getId()) {
            case R.id.cb_order_pay_alipay:
                mLayoutBinding.cbOrderPayAlipay.setChecked(true);
                mLayoutBinding.cbOrderPayWx.setChecked(false);
                break;
            case R.id.cb_order_pay_wx:
                mLayoutBinding.cbOrderPayAlipay.setChecked(false);
                mLayoutBinding.cbOrderPayWx.setChecked(true);
                break;
            case R.id.btn_order_pay:
                pay();
                break;
        }
    }

    /**
     * The chosen voucher; while null, pay sends a null voucher_id.
     */
    private DiscountModel.DataBean model;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 222 is treated as a chosen voucher, and the request code is not
        // checked.
        if (222 == resultCode) {
            model = (DiscountModel.DataBean) data.getSerializableExtra(DiscountModel.class.getSimpleName());
            mLayoutBinding.tvOrderPayQuan.setRightText("-" + getString(R.string.rmb) + model.getVoucher_price());
            // Negative totals are clamped to zero: an amount of 30.00 with a 50 voucher gives -20,
            // shown as "0.00", while a 5 voucher gives "25.00". Only the display changes, and pay
            // still sends the full order amount along with the voucher id.
            double price = StringUtil.getDouble(db.getOrder_amount()) - StringUtil.getDouble(model.getVoucher_price());
            mLayoutBinding.tvOrderPayTotalFee.setText("合计：" + String.format("%.2f", price < 0 ? 0 : price));
        }
    }

    /**
     * Null until initData gets a successful reply; pay and the voucher link both check it before
     * use.
     */
    private OrdersPayModel.DataBean db;

    @Override
    protected void initData() {
        ClientHelper.with(this)
                .url("https://rental.example/admin.php/Interface/return_car_two")
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .clazz(OrdersPayModel.class)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("token", UserModel.getToken())
                .setParameter("orders_id", getIntent().getStringExtra("orders_id"))
                .request(new OnSuccess<OrdersPayModel>() {
                    @Override
                    public void call(OrdersPayModel model) {
                        // A reply that is not ok leaves db null, so the screen stays unable to
                        // pay.
                        if (model.isOk()) {
                            db = model.getData();
                            mLayoutBinding.layoutCarInfo.time.setText(UIUtils.getCurrentDate(db.getLock_time()));
                            mLayoutBinding.layoutCarInfo.status.setText(UIUtils.getOrdersStatus(db.getOrder_state()));
                            mLayoutBinding.layoutCarInfo.image.setUrl(db.getImg());
                            mLayoutBinding.layoutCarInfo.plate.setText(db.getCar_number());
                            mLayoutBinding.layoutCarInfo.type.setText(db.getCar_type());
                            mLayoutBinding.layoutCarInfo.period.setText(StringUtil.getTime(UIUtils.getTime(db.getUse_time())));
                            mLayoutBinding.layoutCarInfo.distance.setText(StringUtil.getFormatDistance(db.getSum_mileage()));
                            mLayoutBinding.tvOrderPayCountFee.setRightText(getString(R.string.rmb) + db.getOrder_amount());
                            // The total shows the raw amount here, and gets the prefix and
                            // discount only after a voucher is chosen.
                            mLayoutBinding.tvOrderPayTotalFee.setText(db.getOrder_amount());
                            mLayoutBinding.tvOrderDetailStartFee.setRightText(model.getData().start_price + "元");
                            mLayoutBinding.tvOrderDetailTimeFee.setRightText(model.getData().time_price + "元");
                            mLayoutBinding.tvOrderDetailDistanceFee.setRightText(model.getData().mileage_price + "元");
                        }
                    }
                });
    }

    private void pay() {
        // Payment waits until the order summary has loaded.
        if (db == null)
            return;
        ClientHelper.with(this)
                .url("https://rental.example/admin.php/Interface/order_pay_api")
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .clazz(DepositModel.class)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("orders_id", getIntent().getStringExtra("orders_id"))
                .setParameter("type", mLayoutBinding.cbOrderPayAlipay.isChecked() ? "alipay" : "wxpay")
                .setParameter("voucher_id", model != null ? model.voucher_id : null)
                .setParameter("order_amount", db.getOrder_amount())
                .request(new OnSuccess<DepositModel>() {
                    @Override
                    public void call(DepositModel model) {
                        if (model.isOk()) {
                            PayUtils.with(OrderPayActivity.this)
                                    .pay(getContext(),
                                            mLayoutBinding.cbOrderPayAlipay.isChecked() ? PayUtils.Type.Alipay : PayUtils.Type.WxPay,
                                            model.getData().getAndroid());
                        }

                        // Status 16 closes the screen whether or not the reply is ok.
                        if (model.status == 16)
                            finish();
                    }
                });
    }

    @Override
    public void onDo(int code, Object... objects) {
        switch (code) {
            case 200:
                finish();
                break;
        }
    }

    /**
     * Passes a result code to the open order pay screen, if any.
     */
    public static void callBack(int code) {
        // The lookup is by class, so the code only reaches a screen that PresenterManager has
        // registered; with none registered, the code is dropped.
        Presenter presenter = PresenterManager.key(OrderPayActivity.class);
        if (presenter != null)
            presenter.onDo(code);
    }
}
