/*
 * Shows the user's current car-share order in a two-page pager, with a reservation page and an
 * in-use page. After the pager is set up, the order is fetched by id, and its state string picks
 * the page, the toolbar text and the next step: "1" shows the reservation page and loads car
 * details, "2" and "4" switch to the in-use page, "8" hands off to payment and closes, and "16"
 * only shows a toast. The toolbar menu button runs a cancel flow in state "1" and opens the
 * billing rules in state "4". The cancel flow checks the relay status, asks for confirmation (with
 * the relay penalty amount when a car was received) and then sends a DELETE request.
 */
package com.brirotra.hysharecar.root.root.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.hysharecar.root.root.main.relaycar.RelayPromiseActivity;
import com.brirotra.hysharecar.root.root.person.pay.OrderPayActivity;
import com.brirotra.hysharecar.utils.LogUtil;
import com.brirotra.hysharecar.web.RequestStatus;
import com.brirotra.hysharecar.web.WebManager;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.library.adapter.viewpager.FragmentPagerBindAdapter;
import com.brirotra.library.presenter.BaseFragment;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.DEVUtils;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.library.util.UIUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityCurrentOrdersBinding;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.order.OrdersModel;
import com.brirotra.ofo.model.startnew.PersonInfoModel;
import com.brirotra.ofo.model.startnew.car.CarMoreModel;
import com.brirotra.ofo.model.startnew.order.OrderMoreModel;
import com.brirotra.ofo.model.startnew.relay.RelayStatus;
import com.brirotra.ofo.view.dialog.CustomRoundDialog;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前
 * 订单进行中 , 状态 4
 */

public class OrdersActivity extends BaseOldActivity<ActivityCurrentOrdersBinding> {

    /**
     * The array index is also the pager position: index 0 is the reservation page and index 1 is
     * the in-use page. The onDo codes sent here (15, 16, 17, 18) are read by those fragments.
     */
    BaseFragment[] mFragments = {
            new ReserveOrderFragment(),
            new UsedOrderFragment()};

    /**
     * 当前订单的车辆id
     */
    public String car_id;
    public OrderMoreModel orderMoreModel;
    public CarMoreModel carMoreModel;
    String device_id;
    private String money;
    private String tag;
    /**
     * 订单状态
     */
    String state;
    private String relay_order_id = null;
    public String orders_id;  //订单id
    public boolean isShowUsedOrder = false;  //当前订单的状态  true:进行中  false:预定中

    /**
     * The MainActivity presenter gets code 3 after the activity is started. The overload below
     * sends it before.
     */
    public static void startAct(Context context, String orders_id) {
        Intent intent = new Intent(context, OrdersActivity.class);
        intent.putExtra("orders_id", orders_id);
        context.startActivity(intent);
        PresenterManager.key(MainActivity.class).onDo(3);
    }

    public static void startAct(Context context, String orders_id, String tag) {
        PresenterManager.key(MainActivity.class).onDo(3);
        Intent intent = new Intent(context, OrdersActivity.class);
        intent.putExtra("orders_id", orders_id);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved values replace the orders_id and tag read from the intent or storage, so the fetch
        // below uses the restored id.
        if (savedInstanceState != null) {
            orders_id = (String) savedInstanceState.getCharSequence("orders_id");
            tag = (String) savedInstanceState.getCharSequence("tag");
        }
        mToolbarBinding.title.setText("当前订单");
        // The adapter is built from mFragments in order, so setCurrentItem(0) and
        // setCurrentItem(1) elsewhere select the fragments at those indexes.
        mLayoutBinding.pager.setAdapter(new FragmentPagerBindAdapter(getSupportFragmentManager(), mFragments));
        getOrdersMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads the order and routes on its state. Nothing happens unless data is present, and state
     * handling also needs code 1.
     */
    private void getOrdersMore() {
        ClientHelper.with(this).url("https://api.carshare.example/v1/Orders/" + orders_id).isPost(false).isLoading(false)
                .isPrompt(3)
                .clazz(OrderMoreModel.class)
                .request(new OnSuccess<OrderMoreModel>() {
                    @Override
                    public void call(OrderMoreModel model) {
                        if (model.getData() != null) {
                            // car_id is recorded whenever data is present, even when the code is
                            // not 1.
                            car_id = model.getData().getCar_id();
                            if (model.getCode() == 1) {
                                orderMoreModel = model;
                                state = model.getData().getState();
                                device_id = model.getData().getDevice_no();
                                // The in-use fragment gets the whole model before the state
                                // branches, whatever the state turns out to be.
                                mFragments[1].onDo(15, orderMoreModel);

                                if (state.equals("1")) {
                                    // Posted to the pager's message queue, so the switch back to
                                    // page 0 runs after the current callback finishes on the main
                                    // thread.
                                    mLayoutBinding.pager.post(() -> {
                                        isShowUsedOrder = false;
                                        mLayoutBinding.pager.setCurrentItem(0, false);
                                        mToolbarBinding.menu.setText("取消订单");
                                    });

                                    // Fetches the car details, which later send the car's device
                                    // number to the reservation fragment.
                                    requestCarMore(model.getData().getCar_id());
                                }

                                // A separate chain from the "1" check above; state "1" matches
                                // none of these branches.
                                if (state.equals("2")) {
                                    mToolbarBinding.menu.setText("计费规则");
                                    mToolbarBinding.title.setText("订单进行中");
                                    setUsedFragment();
                                } else if (state.equals("4")) {
                                    mToolbarBinding.menu.setText("计费规则");
                                    mToolbarBinding.title.setText("订单进行中");
                                    // In state "4" the order is persisted as JSON under the
                                    // OrdersModel class name and also saved by the model itself,
                                    // and MainActivity is sent code 3 before the page switch.
                                    FILEUtils.with(OrdersActivity.this)
                                            .beginTransaction()
                                            .holdData(OrdersModel.class.getName(), DEVUtils.getJson(model))
                                            .commit();
                                    model.save(OrdersActivity.this);
                                    PresenterManager.key(MainActivity.class).onDo(3);
                                    setUsedFragment();
                                } else if (state.equals("8")) {
                                    ToastUtil.toast("订单未支付");
                                    mToolbarBinding.menu.setText("计费规则");
                                    // An unpaid order is sent to the payment screen and this
                                    // screen closes, so no page switch is done.
                                    OrderPayActivity.startActivity(OrdersActivity.this, orders_id);
                                    finish();
                                } else if (state.equals("16")) {
                                    mToolbarBinding.menu.setText("计费规则");
                                    ToastUtil.toast("订单已支付");
                                }
                            }
                        }
                    }
                });
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_current_orders;
    }

    @Override
    protected void initUI() {
        saveOnDestroy();
        mToolbarBinding.title.setText("当前订单");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        // setUsedFragment forces state to "4", so an order that arrived in state "2" also opens
        // the billing rules once it is on the in-use page. Any other state does nothing on click.
        mToolbarBinding.menu.setOnClickListener(v -> {
            if ("1".equals(state)) {
                // Cleared so that a relay id left from an earlier attempt cannot open the relay
                // screen after a plain cancel. Only getInfo sets it again.
                relay_order_id = null;
                getHasReceiveCar();
            } else if ("4".equals(state)) {
                Intent intent1 = new Intent(this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", ShareCarURLConstant.chargeRule);
                bundle.putString("title", "计费规则");
                intent1.putExtra("bundle", bundle);
                startActivity(intent1);
            }
        });
    }

    //这里获取个人的信息
    private void getInfo() {
        // Called only on the relay path. It stores the relay order id and amount that
        // cancelOrderHttp later forwards, then asks the user to confirm the penalty.
        ClientHelper.with(this).url("https://api.carshare.example/v1/Users/" + UserModel.getMember_id())
                .isPost(false)
                .isLoading(true)
                .isPrompt(3)
                .clazz(PersonInfoModel.class)
                .request(new OnSuccess<PersonInfoModel>() {
                    @Override
                    public void call(PersonInfoModel model) {
                        if (model.getCode() == 1) {
                            relay_order_id = model.getData().getRelay_order_id();
                            money = model.getData().getRelay_amount();

                            showConfirmDialog(model.getData().getRelay_amount());

                        }
                    }
                });
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // The confirm path when no relay car was received. The DELETE request is sent only from
        // the positive button.
        UIUtils.showDialog(getContext(), "提示", "预约订单当天最高\n可取消5次，确认取消吗", (dialog, which) -> {
            dialog.dismiss();
            cancelOrderHttp();
        });
    }

    /**
     * 取消订单请求
     */
    private void cancelOrderHttp() {
        // The order id is sent twice, once in the URL path and once as the "id" parameter.
        new WebManager(this).useDefaultHead(this)
                .setUrl("https://api.carshare.example/v1/Orders/" + orders_id)
                .setRequestType(WebManager.RequestType.DELETE)
                .setParameter("id", orders_id)
                .request(new RequestStatus() {
                    @Override
                    public void ready() {
                    }

                    @Override
                    public void success(@NotNull String result) {
                        LogUtil.e(result);
                        try {
                            JSONObject object = new JSONObject(result);
                            if (object.getInt("code") == 1) {
                                // relay_order_id is non-null only when getInfo ran in this
                                // attempt, so a plain cancel skips the relay screen.
                                if (relay_order_id != null) {   //有接力的
                                    Intent intent = new Intent(OrdersActivity.this, RelayPromiseActivity.class);
                                    intent.putExtra("relay_order_id", relay_order_id);
                                    intent.putExtra("money", money);
                                    startActivity(intent);
                                }
                                ToastUtil.toast("取消订单成功");
                                PresenterManager.key(MainActivity.class).onDo(3);
                                // Code 16 tells the reservation fragment that the order was
                                // cancelled.
                                mFragments[0].onDo(16);

                            } else {
                                //失败
                                ToastUtil.toast("取消订单失败");
                            }
                        } catch (JSONException e) {
                            // A malformed response is only printed, and the user sees no toast.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(@NotNull IOException e) {
                        LogUtil.e(e);
                        ToastUtil.toast("取消订单失败");
                    }
                });
    }

    /**
     * Decides which confirmation to show before cancelling. If isReceiveCar is true, the relay
     * penalty path (getInfo) is used; otherwise the plain dialog is shown. A code other than 1
     * does nothing.
     */
    private void getHasReceiveCar() {
        ClientHelper.with(this).url("https://api.carshare.example/v1/Cars/ReserverInfoByMember")
                .setJsonrequest(true)
                .isPost(true)
                .isLoading(true)
                .setParameter("type", 1)
                .isPrompt(3)
                .clazz(RelayStatus.class)
                .request(new OnSuccess<RelayStatus>() {
                    @Override
                    public void call(RelayStatus model) {
                        if (model.getCode() == 1) {
                            if (model.getData().isIsReceiveCar()) {  //接收车成功
                                getInfo();
                            } else {
                                cancelOrder();
                            }
                        }
                    }
                });
    }


    private void showConfirmDialog(String relay_amount) {
        CustomRoundDialog customRoundDialog = new CustomRoundDialog(this);
        // For a relay_amount of "5", the dialog says that cancelling costs a relay penalty of 5 元.
        customRoundDialog.setContentStr("如取消当前订单，\n将支付" + relay_amount + "元\n接力违约金");
        customRoundDialog.setCancelText("取消");
        customRoundDialog.setConfirmtext("确定");

        customRoundDialog.setClickBack(new CustomRoundDialog.onClickBack() {
            @Override
            public void confirm() {
                // Confirming deletes the order, and relay_order_id is already set, so the relay
                // screen follows on success. The cancel button only closes the dialog.
                cancelOrderHttp();
            }

            @Override
            public void cancel() {

            }
        });
        customRoundDialog.show();
    }

    /**
     * Runs only for state "1" orders. Replies whose code is not 1, or that have no data, are
     * ignored.
     */
    final void requestCarMore(String car_id) {
        ClientHelper.with(this).url("https://api.carshare.example/v1/cars/" + car_id)
                .isPost(false).isLoading(true)
                .clazz(CarMoreModel.class)
                .request(new OnSuccess<CarMoreModel>() {
                    @Override
                    public void call(CarMoreModel model) {
                        if (model.getCode() != 1 || model.getData() == null) {
                            return;
                        }
                        carMoreModel = model;
                        // The car's device number replaces the one taken from the order, and it is
                        // passed with orders_id to the reservation fragment under code 17.
                        device_id = model.getData().getDevice_no();
                        mFragments[0].onDo(17, orders_id, device_id);
                    }
                });
    }

    @Override
    public void onDo(int code, Object... objects) {
        // Codes 19, 20 and 21 are sent from outside this class. Any other code is ignored.
        switch (code) {
            case 19:
                hideLoading();
                break;
            case 20:
                //已使用
                setUsedFragment();
                break;
            case 21:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 切换进行中订单
     */
    final void setUsedFragment() {
        // Sets the flag, the page and the state together, so the menu click handler treats the
        // order as in use from here on.
        isShowUsedOrder = true;
        mLayoutBinding.pager.setCurrentItem(1, false);
        mToolbarBinding.menu.setText("计费规则");
        state = "4";
        // Code 18 passes the device_id value at the time of the call. In states "2" and "4" this
        // is the order's device number set in getOrdersMore.
        mFragments[1].onDo(18, orders_id, device_id);
    }

    /**
     * 保存订单id，车辆设备号
     */
    private void saveOnDestroy() {
        // The intent takes priority. Storage is read only when the intent has no order id, for
        // example after the activity is recreated without extras.
        orders_id = getIntent().getStringExtra("orders_id");
        tag = getIntent().getStringExtra("tag");
        FILEUtils mUtils = FILEUtils.with(getContext());
        if (TextUtils.isEmpty(orders_id)) {
            orders_id = mUtils.obtainString("orders_id");
            device_id = mUtils.obtainString("device_id");
            tag = mUtils.obtainString("tag");
        } else {
            // When an id did come in the intent, the three values are written back so that a later
            // launch without extras can recover them. device_id is stored as it stands at this
            // point.
            mUtils.beginTransaction()
                    .holdData("orders_id", orders_id)
                    .holdData("device_id", device_id)
                    .holdData("tag", tag)
                    .commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These three values go into the saved state. onCreate reads back orders_id and tag from
        // it.
        outState.putCharSequence("device_id", device_id);
        outState.putCharSequence("orders_id", orders_id);
        outState.putCharSequence("tag", tag);
    }
}
