/*
 * Shows a return-car checklist for one order, whose id arrives as the "orders_id" extra, and fills
 * it from two server calls. initData starts a status request whose reply toggles seven checklist
 * icons. It also reverse-geocodes a stop location cached in local storage to show a street
 * address. commit, a click handler taking a View, posts the return confirmation; on code 1 it
 * opens payment, signals the orders screen and possibly an IM peer, then closes. Both requests
 * share one Handler that arms a 60-second timeout message on the progress popup, and each reply,
 * onError and onDestroy clear it so a stale timeout cannot fire later.
 */
package com.brirotra.hysharecar.root.root.order.returncar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.hysharecar.base.FuckStatic;
import com.brirotra.hysharecar.library.im.IMManage;
import com.brirotra.hysharecar.root.root.order.OrdersActivity;
import com.brirotra.hysharecar.root.root.person.pay.OrderPayActivity;
import com.brirotra.hysharecar.utils.PopUtil;
import com.brirotra.library.presenter.Presenter;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.DEVUtils;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityReturnCarBinding;
import com.brirotra.ofo.model.StopCarLocationModel;
import com.brirotra.ofo.model.startnew.order.OrderReturnModel;

/**
 * Implements the geocode listener so the reverse lookup started in initData reports back to
 * onRegeocodeSearched on this same activity.
 */
public class ReturnCarActivity extends BaseOldActivity<ActivityReturnCarBinding>
        implements GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Progress popup shared by both requests; the timeouts dismiss it with a failure message,
     * while replies and onError dismiss it with an empty string.
     */
    private PopUtil mPopUtil;
    // 还车位置
    private StopCarLocationModel mStopCarLocation;
    private TextView hintText;
    /**
     * Created with the constructing thread's looper, so timeout lambdas run on the UI thread; it
     * holds at most one pending timeout because every scheduling first clears all callbacks.
     */
    private Handler handler = new Handler();

    /**
     * Both requests read the id back with getStringExtra("orders_id"), so callers must pass it
     * under exactly this key; a missing extra is sent as null.
     */
    public static void startAct(Activity context, String orders_id) {
        Intent intent = new Intent(context, ReturnCarActivity.class);
        intent.putExtra("orders_id", orders_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_return_car;
    }

    @Override
    protected void initUI() {
        hintText = (TextView) findViewById(R.id.hint_text);
        mToolbarBinding.title.setText("确认还车");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        // initData calls mPopUtil.show immediately, so it relies on initUI having created the
        // popup first.
        mPopUtil = new PopUtil(getContext());
        hintText.setText("还车须知：请确保以下操作完成，方可成功还车，谢谢！！！");

        // 还车检查项默认选中
        mLayoutBinding.executePendingBindings();
        ((ActivityReturnCarBinding) mLayoutBinding).hotI.setSelected(true);
        ((ActivityReturnCarBinding) mLayoutBinding).doorI.setSelected(true);
        ((ActivityReturnCarBinding) mLayoutBinding).pI.setSelected(true);
        ((ActivityReturnCarBinding) mLayoutBinding).handI.setSelected(true);
        ((ActivityReturnCarBinding) mLayoutBinding).lightI.setSelected(true);
        ((ActivityReturnCarBinding) mLayoutBinding).windowI.setSelected(true);
        ((ActivityReturnCarBinding) mLayoutBinding).beltI.setSelected(true);

        // 客服热线
        ((ActivityReturnCarBinding) mLayoutBinding).tvPhone.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:4000000000");
            intent.setData(data);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        mPopUtil.show("正在检查车辆状态");
        // Clears any earlier timeout before arming a new one, so only the latest request's
        // 60-second limit can fire.
        handler.removeCallbacksAndMessages(null);
        // If no reply arrives within 60000 ms the popup closes with the failure text; the success
        // callback and onError both cancel this.
        handler.postDelayed(() -> mPopUtil.dismiss("检查车辆状态失败，请重试"), 60000);
        // Posts the order id as a JSON body; the reply is parsed into OrderReturnModel and handed
        // to call below.
        ClientHelper.with(this).url("https://api.carshare.example/v1/Orders/Return").setJsonrequest(true).isPost(true).isLoading(false)
                .clazz(OrderReturnModel.class)
                .setParameter("id", getIntent().getStringExtra("orders_id"))
                .request(new OnSuccess<OrderReturnModel>() {
                    @Override
                    public void call(OrderReturnModel model) {
                        mPopUtil.dismiss("");
                        handler.removeCallbacksAndMessages(null);
                        // Codes 1 and 0 both carry vehicle status here; any other code leaves the
                        // checklist as initUI set it, with all seven items selected.
                        if (model.getCode() == 1 || model.getCode() == 0) {
                            OrderReturnModel.DataBeanX.DataBean dataBeanX = model.getData().getData();
                            // A null inner status is treated as an invalid order: the tip screen
                            // and orders list are signalled, and this screen closes without
                            // showing the checklist.
                            if (dataBeanX == null) {
                                ToastUtil.toast("订单已失效");
                                // PresenterManager.key returns null when that screen is not
                                // registered, and the null checks skip it in that case.
                                Presenter returnTip = PresenterManager.key(ReturnTipActivity.class);
                                if (returnTip!=null)returnTip.onDo(22);
                                Presenter order = PresenterManager.key(OrdersActivity.class);
                                if (order!=null)order.onDo(21);
                                ReturnCarActivity.this.finish();
                            } else {
                                // 熄火
                                if (dataBeanX.getAcc() == 0) {
                                    ((ActivityReturnCarBinding) mLayoutBinding).hotI.setSelected(true);
                                } else {
                                    ((ActivityReturnCarBinding) mLayoutBinding).hotI.setSelected(false);
                                }
                                // 车门
                                if (dataBeanX.getDoorSum()) {
                                    ((ActivityReturnCarBinding) mLayoutBinding).doorI.setSelected(true);
                                } else {
                                    ((ActivityReturnCarBinding) mLayoutBinding).doorI.setSelected(false);
                                }
                                // 档位
                                if (dataBeanX.get_$Switch_gear18() == 0) {
                                    ((ActivityReturnCarBinding) mLayoutBinding).pI.setSelected(true);
                                } else {
                                    ((ActivityReturnCarBinding) mLayoutBinding).pI.setSelected(false);
                                }
                                // 手刹
                                if (dataBeanX.getSafe_hand_brake() == 0) {
                                    ((ActivityReturnCarBinding) mLayoutBinding).handI.setSelected(true);
                                } else {
                                    ((ActivityReturnCarBinding) mLayoutBinding).handI.setSelected(false);
                                }
                                // 车灯
                                if (dataBeanX.getLight_far() == 0 && dataBeanX.getLight_near() == 0) {
                                    ((ActivityReturnCarBinding) mLayoutBinding).lightI.setSelected(true);
                                } else {
                                    ((ActivityReturnCarBinding) mLayoutBinding).lightI.setSelected(false);
                                }
                                // 车窗
                                if (model.getData().getLock() == 1) {
                                    ((ActivityReturnCarBinding) mLayoutBinding).windowI.setSelected(true);
                                } else {
                                    ((ActivityReturnCarBinding) mLayoutBinding).windowI.setSelected(false);
                                }
                                // 安全带
                                if (dataBeanX.getSafety_belt() == 0) {
                                    ((ActivityReturnCarBinding) mLayoutBinding).beltI.setSelected(true);
                                } else {
                                    ((ActivityReturnCarBinding) mLayoutBinding).beltI.setSelected(false);
                                }
                            }
                        }
                    }
                });

        // 获取停车点
        mStopCarLocation = DEVUtils.getJsonBean(FILEUtils.with(getContext())
                .obtainString(StopCarLocationModel.class.getName()), StopCarLocationModel.class);
        // Reverse geocoding runs only when a stop location was cached; otherwise the address view
        // keeps whatever text the layout gives it.
        if (mStopCarLocation != null) {
            GeocodeSearch mGeocodeSearch = new GeocodeSearch(getContext());
            mGeocodeSearch.setOnGeocodeSearchListener(this);
            // Searches within 200 metres of the cached point, with the coordinates taken as
            // AMap-system values; note LatLonPoint takes latitude first, then longitude.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(mStopCarLocation.getLat(),
                    mStopCarLocation.getLng()), 200, GeocodeSearch.AMAP);
            // The lookup is asynchronous, so the address may appear before or after the status
            // reply arrives.
            mGeocodeSearch.getFromLocationAsyn(query);
        }
    }

    /**
     * Forward geocoding is never requested here, so this callback has nothing to do.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    /**
     * The address is district, township, street and number joined with no separators; for example
     * district A, township B, street C and number 5 give "地址：ABC5".
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // 1000 表示查询成功
        if (i == 1000) {
            RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
            ((ActivityReturnCarBinding) mLayoutBinding).address.setText("地址：" + address.getDistrict()
                    + address.getTownship() + address.getStreetNumber().getStreet()
                    + address.getStreetNumber().getNumber());
        } else {
            ((ActivityReturnCarBinding) mLayoutBinding).address.setText("暂无详细位置信息");
        }
    }

    /**
     * Confirms the return; unlike the status check, only code 1 counts as success, and any other
     * code shows the server message and redraws the checklist from the returned status.
     */
    public void commit(View view) {
        mPopUtil.show("正在还车，请等待");
        handler.removeCallbacksAndMessages(null);
        // Same single-timeout pattern as initData, but with the return-failure text.
        handler.postDelayed(() -> mPopUtil.dismiss("还车失败，请重试"), 60000);
        // 确认还车
        ClientHelper.with(this).url("https://api.carshare.example/v1/Orders/ReturnConfirm")
                .setJsonrequest(true).isPost(true).isLoading(false).isPrompt(2)
                .clazz(OrderReturnModel.class)
                .setParameter("id", getIntent().getStringExtra("orders_id"))
                .request(new OnSuccess<OrderReturnModel>() {
                    @Override
                    public void call(OrderReturnModel model) {
                        // The timeout is removed before the popup is dismissed so its failure
                        // message cannot appear after this reply.
                        handler.removeCallbacksAndMessages(null);
                        mPopUtil.dismiss("");
                        if (model.getCode() == 1) {
                            Intent intent = new Intent(getContext(), OrderPayActivity.class);
                            // Payment uses the order id from the reply rather than the intent
                            // extra.
                            intent.putExtra("orders_id", model.getData().getOrder_id());
                            // isDiscount is true only when FuckStatic.toUserId is non-empty; the
                            // same test gates the IM notice below.
                            intent.putExtra("isDiscount", !TextUtils.isEmpty(FuckStatic.toUserId));
                            startActivity(intent);
                            Presenter orders = PresenterManager.key(OrdersActivity.class);
                            // Signals the orders list before this screen closes so it can react to
                            // the completed return.
                            if (orders != null) orders.onDo(21);
                            // 发送消息
                            if (!TextUtils.isEmpty(FuckStatic.toUserId)) {
                                IMManage.sendReturnCar(FuckStatic.toUserId);
                            }
                            // Closes only after the payment screen has been started, so the user
                            // lands on payment rather than the previous screen.
                            ReturnCarActivity.this.finish();
                        } else {
                            // Other codes always show the server message first, even when no
                            // status data follows.
                            ToastUtil.toast(model.getMessage());
                            // Without a data object there is no status to redraw, so only the
                            // message toast remains.
                            if (model.getData() == null) return;
                            OrderReturnModel.DataBeanX.DataBean dataBeanX = model.getData().getData();
                            // Same invalid-order handling as in initData: signal the tip screen
                            // and orders list if registered, then close.
                            if (dataBeanX == null) {
                                ToastUtil.toast("订单已失效");
                                Presenter returnTip = PresenterManager.key(ReturnTipActivity.class);
                                if (returnTip!=null)returnTip.onDo(22);
                                Presenter order = PresenterManager.key(OrdersActivity.class);
                                if (order!=null)order.onDo(21);
                                ReturnCarActivity.this.finish();
                            } else {
                                // 熄火
                                if (dataBeanX.getAcc() == 0) {
                                    ((ActivityReturnCarBinding) mLayoutBinding).hotI.setSelected(true);
                                } else {
                                    ((ActivityReturnCarBinding) mLayoutBinding).hotI.setSelected(false);
                                }
                                // 车门
                                if (dataBeanX.getDoorSum()) {
                                    ((ActivityReturnCarBinding) mLayoutBinding).doorI.setSelected(true);
                                } else {
                                    ((ActivityReturnCarBinding) mLayoutBinding).doorI.setSelected(false);
                                }
                                // 档位
                                if (dataBeanX.get_$Switch_gear18() == 0) {
                                    ((ActivityReturnCarBinding) mLayoutBinding).pI.setSelected(true);
                                } else {
                                    ((ActivityReturnCarBinding) mLayoutBinding).pI.setSelected(false);
                                }
                                // 手刹
                                if (dataBeanX.getSafe_hand_brake() == 0) {
                                    ((ActivityReturnCarBinding) mLayoutBinding).handI.setSelected(true);
                                } else {
                                    ((ActivityReturnCarBinding) mLayoutBinding).handI.setSelected(false);
                                }
                                // 车灯
                                if (dataBeanX.getLight_far() == 0 && dataBeanX.getLight_near() == 0) {
                                    ((ActivityReturnCarBinding) mLayoutBinding).lightI.setSelected(true);
                                } else {
                                    ((ActivityReturnCarBinding) mLayoutBinding).lightI.setSelected(false);
                                }
                                // 车窗
                                if (model.getData().getLock() == 1) {
                                    ((ActivityReturnCarBinding) mLayoutBinding).windowI.setSelected(true);
                                } else {
                                    ((ActivityReturnCarBinding) mLayoutBinding).windowI.setSelected(false);
                                }
                                // 安全带
                                if (dataBeanX.getSafety_belt() == 0) {
                                    ((ActivityReturnCarBinding) mLayoutBinding).beltI.setSelected(true);
                                } else {
                                    ((ActivityReturnCarBinding) mLayoutBinding).beltI.setSelected(false);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public boolean showError() {
        return true;
    }

    /**
     * Cancels the pending timeout and closes the popup, so a failed request does not leave the
     * popup up until the 60-second failure message appears.
     */
    @Override
    public void onError() {
        handler.removeCallbacksAndMessages(null);
        mPopUtil.dismiss("");
    }

    @Override
    protected void onDestroy() {
        // Removes any pending timeout so it cannot touch the popup after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
