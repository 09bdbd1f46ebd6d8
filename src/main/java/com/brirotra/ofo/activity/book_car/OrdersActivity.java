/*
 * Shows the user's current order on a two-page pager: the first page is for a reserved order and
 * the second for one in use. The order id, device id and an optional tag come from the launching
 * intent and are mirrored to FILEUtils storage, so a relaunch without extras can recover them.
 * initData picks the page once the pager is laid out. A non-empty tag or an order state of "0"
 * opens the reserve page with a cancel menu, and any other state opens the used page. Fragments
 * report back through onDo codes.
 */
package com.brirotra.ofo.activity.book_car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.brirotra.library.adapter.viewpager.FragmentPagerBindAdapter;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.presenter.BaseFragment;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.library.util.UIUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityCurrentOrdersBinding;
import com.brirotra.ofo.fragment.order.ReserveOrderFragment;
import com.brirotra.ofo.fragment.order.UsedOrderFragment;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.order.OrdersModel;

public class OrdersActivity extends BaseActivity<ActivityCurrentOrdersBinding> {

    /**
     * Index 0 is the reserve page and index 1 the used page; every onDo call below addresses a
     * fragment by its position.
     */
    private BaseFragment mFragments[] = new BaseFragment[]{new ReserveOrderFragment(), new UsedOrderFragment()};
    private String orders_id;
    private String device_id;
    private String tag;
    private OrdersModel mOrdersModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the values written by onSaveInstanceState.
        if (savedInstanceState != null) {
            device_id = (String) savedInstanceState.getCharSequence("device_id");
            orders_id = (String) savedInstanceState.getCharSequence("orders_id");
            tag = (String) savedInstanceState.getCharSequence("tag");
        }
    }

    /**
     * Starts without a tag, so initData decides the page from the cached OrdersModel order state.
     */
    public static void startAct(Context context, String orders_id, String device_id) {
        Intent intent = new Intent(context, OrdersActivity.class);
        intent.putExtra("orders_id", orders_id);
        intent.putExtra("device_id", device_id);
        context.startActivity(intent);
    }

    /**
     * A non-empty tag makes initData open the reserve page directly, without reading OrdersModel.
     */
    public static void startAct(Context context, String orders_id, String device_id, String tag) {
        Intent intent = new Intent(context, OrdersActivity.class);
        intent.putExtra("orders_id", orders_id);
        intent.putExtra("device_id", device_id);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_current_orders;
    }

    @Override
    protected void initUI() {
        // Runs before the menu listener and initData, since both read orders_id, device_id and
        // tag.
        saveOnDestroy();
        mToolbarBinding.title.setText("当前订单");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        // Confirming the dialog posts orders_id with the stored member id and token, and the
        // activity finishes only when the request succeeds.
        mToolbarBinding.menu.setOnClickListener(v -> UIUtils.showDialog(getContext(), "提示", "一个用户一天最多可以预定三次，确定取消当前订单吗？", (dialog, which) -> {
                    dialog.dismiss();
                    ClientHelper.with(this)
                            .url("https://service.example/admin.php/Interface/orders_del")
                            .isPost(true)
                            .isLoading(true)
                            .isPrompt(1)
                            .clazz(BaseModel.class)
                            .setParameter("member_id", UserModel.getMember_id())
                            .setParameter("token", UserModel.getToken())
                            .setParameter("orders_id", orders_id)
                            .request(new OnSuccess<BaseModel>() {
                                @Override
                                public void call(BaseModel model) {
                                    finish();
                                }
                            });
                }
        ));
    }

    @Override
    protected void initData() {
        showLoading();
        // Deferred with post, so the adapter is set and the page chosen after the pager is
        // attached.
        mLayoutBinding.pager.post(() -> {
            mLayoutBinding.pager.setAdapter(new FragmentPagerBindAdapter(getSupportFragmentManager(), mFragments));
            if (!TextUtils.isEmpty(tag)) {
                mLayoutBinding.pager.setCurrentItem(0, false);
                // Code 1 hands the reserve fragment the order and device ids.
                mFragments[0].onDo(1, orders_id, device_id);
                mToolbarBinding.menu.setText("取消订单");
            } else {
                mOrdersModel = BaseModel.getModel(getContext(), OrdersModel.class);
                // When the cached model is not ok, no page is chosen and the menu text stays
                // unset.
                if (mOrdersModel.isOk()) {
                    // State "0" is treated as reserved; "1", or any other value, goes to the used
                    // page.
                    if ("0".equals(mOrdersModel.getData().getOrder_state())) {
                        mLayoutBinding.pager.setCurrentItem(0, false);
                        // Code 0 passes the order data first, then code 1 passes the ids.
                        mFragments[0].onDo(0, mOrdersModel.getData());
                        mFragments[0].onDo(1, orders_id, device_id);
                        mToolbarBinding.menu.setText("取消订单");
                    } else {
                        setUsedFragment();
                    }
                }
            }
        });
    }

    @Override
    public void onDo(int code, Object... objects) {
        // Code 0 hides the loading shown in initData, 11 switches to the used page, 111 is
        // forwarded to the reserve fragment and 112 closes the screen; any other code is ignored.
        switch (code) {
            case 0:
                hideLoading();
                break;
            case 11:
                setUsedFragment();
                break;
            case 111:
                mFragments[0].onDo(111);
                break;
            case 112:
                finish();
                break;
            default:
                break;
        }
    }

    private void setUsedFragment() {
        // Reads the cached model again into a local, so the fee dialog shows prices from the model
        // as read at this call.
        OrdersModel ordersModel = BaseModel.getModel(getContext(), OrdersModel.class);
        mLayoutBinding.pager.setCurrentItem(1, false);
        mToolbarBinding.menu.setText("计费须知");
        mToolbarBinding.menu.setVisibility(View.VISIBLE);
        // Replaces the cancel-order listener set in initUI, so on the used page the menu only
        // opens the billing dialog.
        mToolbarBinding.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the fee text from the start price, per-minute rate and per-kilometre rate
                // inside the electronic fence, then outside it with the _w rates; the start price
                // is the same in both sections.
                UIUtils.showDialog(getContext(), "计费须知", "一，电子围栏内计费方式\n" +
                                "    " + ordersModel.getData().getStart_price() + "元/起步价\n" +
                                "    " + ordersModel.getData().getTime_m() + "元/分钟\n" +
                                "    " + ordersModel.getData().getMileage_m() + "元/公里\n" +
                                "二，超出电子围栏计费方式\n" +
                                "    " + ordersModel.getData().getStart_price() + "元/起步价\n" +
                                "    " + ordersModel.getData().getTime_m_w() + "元/分钟\n" +
                                "    " + ordersModel.getData().getMileage_m_w() + "元/公里",
                        (dialog, which) -> dialog.dismiss(), (dialog, which) -> dialog.dismiss());
            }
        });
        // Passes the ids together with the field mOrdersModel, which initData assigns in its
        // untagged branch, and then sends code 22.
        mFragments[1].onDo(0, orders_id, device_id, mOrdersModel);
        mFragments[1].onDo(22);
    }

    private void saveOnDestroy() {
        // Intent extras win; when orders_id is empty, all three values are read back from storage,
        // otherwise the new values overwrite storage, so the three stay paired.
        orders_id = getIntent().getStringExtra("orders_id");
        device_id = getIntent().getStringExtra("device_id");
        tag = getIntent().getStringExtra("tag");
        FILEUtils mUtils = FILEUtils.with(getContext());
        if (TextUtils.isEmpty(orders_id)) {
            orders_id = mUtils.obtainString("orders_id");
            device_id = mUtils.obtainString("device_id");
            tag = mUtils.obtainString("tag");
        } else {
            mUtils.beginTransaction()
                    .holdData("orders_id", orders_id)
                    .holdData("device_id", device_id)
                    .holdData("tag", tag)
                    .commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored as CharSequence, and cast back to String in onCreate.
        super.onSaveInstanceState(outState);
        outState.putCharSequence("device_id", device_id);
        outState.putCharSequence("orders_id", orders_id);
        outState.putCharSequence("tag", tag);
    }
}
