/*
 * Runs the return check and then the return confirmation for one order, whose id comes from the
 * orders_id extra. On start it posts the member and order ids to the check endpoint behind a
 * progress popup and binds any returned data. It also looks up a street address for a stop
 * location read as JSON under the StopCarLocationModel class name. commit posts the same ids to
 * the confirm endpoint and, on success, opens payment and closes this screen. Every request shows
 * the shared popup, and each answer or onError closes it.
 */
package com.brirotra.ofo.activity.returncar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.DEVUtils;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.activity.book_car.OrdersActivity;
import com.brirotra.ofo.activity.pay.OrderPayActivity;
import com.brirotra.ofo.databinding.ActivityReturnCarBinding;
import com.brirotra.ofo.model.StopCarLocationModel;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.order.ReturnModel;
import com.brirotra.ofo.util.PopUtil;

public class ReturnCarActivity extends BaseActivity<ActivityReturnCarBinding> implements GeocodeSearch.OnGeocodeSearchListener {
    private PopUtil mPopUtil;
    private StopCarLocationModel mStopCarLocation;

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
        mToolbarBinding.title.setText("确认还车");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        mPopUtil = new PopUtil(getContext());
        // Opens the dialer with the number filled in rather than placing the call, so no call
        // permission is needed.
        mLayoutBinding.tvPhone.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:4000000000");
            intent.setData(data);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        mPopUtil.show("还车检测中");
        // 检测车辆
        Log.d("jiance", "url_api=" + "https://carrental.example/admin.php/Interface/return_car_api" + " member_id=" + UserModel.getMember_id() + " orders_id=" + getIntent().getStringExtra("orders_id"));
        ClientHelper.with(this).url("https://carrental.example/admin.php/Interface/return_car_api").isPost(true).isLoading(false).isPrompt(2).clazz(ReturnModel.class).setParameter("member_id", UserModel.getMember_id()).setParameter("orders_id", getIntent().getStringExtra("orders_id")).request(new OnSuccess<ReturnModel>() {
            @Override
            public void call(ReturnModel model) {
                // Data is bound before the ok check, so whatever details and belt icon the server
                // returns appear even when the check fails.
                if (model.getData() != null) {
                    mLayoutBinding.setModel(model);
                    mLayoutBinding.beltI.setImageResource(model.beltIcon());
                }
                // A failed check closes the popup through dismiss2 with the server's out_txt,
                // while a pass uses dismiss with an empty message.
                if (model.isOk()) {
                    mPopUtil.dismiss("");
                } else {
                    mPopUtil.dismiss2(model.out_txt);
                }
            }
        });
        // When nothing parses to a model, the lookup is skipped and the address view keeps its
        // layout text.
        mStopCarLocation = DEVUtils.getJsonBean(FILEUtils.with(getContext()).obtainString(StopCarLocationModel.class.getName()), StopCarLocationModel.class);
        if (mStopCarLocation != null) {
            GeocodeSearch geocodeSearch = new GeocodeSearch(getContext());
            geocodeSearch.setOnGeocodeSearchListener(this);
            // Searches within 200 metres of the point, with the coordinates given as AMap's
            // autonavi type. The answer arrives later in onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(mStopCarLocation.getLat(), mStopCarLocation.getLng())
                    , 200, "autonavi");
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    public void commit(View v) {
        mPopUtil.show("还车确认中");
        // 确认还车
        Log.d("jiance", "url_config=" + "https://carrental.example/admin.php/Interface/return_car_confirm" + " member_id=" + UserModel.getMember_id() + " orders_id" + getIntent().getStringExtra("orders_id"));
        ClientHelper.with(this).url("https://carrental.example/admin.php/Interface/return_car_confirm").isPost(true).isLoading(false).isPrompt(2).clazz(ReturnModel.class).setParameter("member_id", UserModel.getMember_id()).setParameter("orders_id", getIntent().getStringExtra("orders_id")).request(new OnSuccess<ReturnModel>() {
            @Override
            public void call(ReturnModel model) {
                if (model.getData() != null) {
                    mLayoutBinding.setModel(model);
                }
                // Payment opens with the order id from the server's answer, not the intent extra.
                // finish after it removes this screen from the back stack.
                if (model.isOk()) {// 跳转到支付
                    OrderPayActivity.startActivity(getContext(), model.getOrders_id());
                    PresenterManager.key(OrdersActivity.class).onDo(112);
                    finish();
                }
                // On failure this screen stays open with the server's out_txt shown, so commit can
                // be tried again.
                if (model.isOk()) {
                    mPopUtil.dismiss("");
                } else {
                    mPopUtil.dismiss(model.out_txt);
                }
            }
        });
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 is the AMap search success code. The text joins district, township, street and
        // house number with no separators.
        if (rCode == 1000) {
            RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
            mLayoutBinding.address.setText("地址：" + address.getDistrict() + address.getTownship() + address.getStreetNumber().getStreet() + address.getStreetNumber().getNumber());
        } else {
            mLayoutBinding.address.setText("暂无详细位置信息");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    /**
     * Base-class hook for a failed request, which closes whichever popup is open with a
     * connection-failed message.
     */
    @Override
    public void onError() {
        mPopUtil.dismiss("连接失败");
    }

    @Override
    public boolean showError() {
        return true;
    }
}
