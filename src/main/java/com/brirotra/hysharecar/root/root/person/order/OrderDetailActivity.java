/*
 * Shows one order's details over a map. startActivity puts the order id in the intent; initData
 * reads it back and requests the order, and showOrderInfo fills the bottom sheet from the
 * response. That sheet holds the route, the car, the fee breakdown and the payment lines, and some
 * sections are shown or hidden by the order's state. initUI titles the toolbar, whose menu opens a
 * customer-service page, opens the bottom sheet and centers the map on a saved location. onDo can
 * also show a lottery dialog that leads to a web page.
 */
package com.brirotra.hysharecar.root.root.person.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.root.root.person.GuideActivity;
import com.brirotra.hysharecar.utils.DensityUtils;
import com.brirotra.hysharecar.utils.StringUtil;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.library.api.Api;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityOrderDetailBinding;
import com.brirotra.ofo.model.amap.AMapModel;
import com.brirotra.ofo.model.amap.MapPoint;
import com.brirotra.ofo.model.person.order.Order;
import com.brirotra.ofo.view.ScrollLayout;
import com.brirotra.ofo.view.dialog.LotterDialog;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BaseOldActivity<ActivityOrderDetailBinding> implements View.OnClickListener {

    /**
     * Binds the map view and is kept as the owner of that binding for the activity's life.
     */
    private AMapModel mAMapModel;
    /**
     * Map controller taken from the bound MapView; camera moves and the my-location layer go
     * through it.
     */
    private AMap aMap;
    /**
     * Controls the bottom sheet found in initUI; showBottomSheet flips its state.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Id read from the "orderId" extra in initData and used to build the request path.
     */
    private String mOrderId;
    /**
     * Holds the last order handed to showOrderInfo.
     */
    private Order mOrder;

    /**
     * Scroll listener that only logs progress and the final status; child scroll offsets are
     * ignored.
     */
    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScrollProgressChanged(float currentProgress) {
            Log.d(TAG, "onScrollProgressChanged: " + currentProgress);
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            Log.d(TAG, "onScrollFinished: " + currentStatus);
        }

        @Override
        public void onChildScroll(int top) {
        }
    };

    /**
     * Flips the sheet between hidden and collapsed. Only STATE_HIDDEN leads to collapsed, and any
     * other state, expanded included, leads to hidden. For example, initUI first sets hidden and
     * then calls this, so the sheet ends up collapsed.
     */
    private void showBottomSheet(BottomSheetBehavior b) {
        if (b.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            b.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            b.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * Use this to open the page. The "orderId" key must match the key initData reads, or the
     * request path ends in null.
     */
    public static void startActivity(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The AMap MapView needs its host's onCreate forwarded, with the saved state, so that it
        // can restore and draw the map.
        super.onCreate(savedInstanceState);
        mLayoutBinding.mapOrderDetail.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwarded so the MapView can release its map resources along with the activity.
        mLayoutBinding.mapOrderDetail.onDestroy();
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The toolbar menu text is a complaint entry, and its clicks go to this activity's
        // onClick, which opens the customer-service page.
        mToolbarBinding.title.setText("订单详情");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        mToolbarBinding.menu.setText("投诉");
        mToolbarBinding.menu.setOnClickListener(this);
        ImageView share = (ImageView) findViewById(R.id.share);
        View bottomSheet = mLayoutBinding.getRoot().findViewById(R.id.bottomSheetLayout);
        // The layout's bottom sheet view must carry a BottomSheetBehavior, or from() throws.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // The sheet was just set to hidden, so this call makes it collapsed and shows it at its
        // peek height.
        showBottomSheet(bottomSheetBehavior);
        // The map is set up before any order data arrives, so the map shows the saved location
        // while the request runs.
        initMapView();
        initScrollLayout();
    }

    @Override
    protected void initData() {
        super.initData();
        // May be null if the activity was started without the helper; the value is used as is.
        mOrderId = getIntent().getStringExtra("orderId");
        requestData(mOrderId);
    }

    private void requestData(String orderId) {
        // GET request with a loading indicator shown. On success the parsed Order goes to
        // showOrderInfo. No failure callback is given here.
        ClientHelper.with(this)
                .url("http://api.carshare.example/v1/Orders/" + orderId)
                .isPost(false)
                .isLoading(true)
                .isPrompt(3)
                .clazz(Order.class)
                .request(new OnSuccess<Order>() {
                    @Override
                    public void call(Order model) {
                        showOrderInfo(model);
                    }
                });
    }

    private void showOrderInfo(Order model) {
        mOrder = model;
        // Every field below is read from getDataX(), so the response must carry that data object.
        mLayoutBinding.tvOrderId.setText("订单号：" + model.getDataX().getNo());
        mLayoutBinding.stateText.setText(model.getDataX().getState_text());

        // All the views below are looked up inside the bottom sheet, so ids that repeat elsewhere
        // in the layout resolve to the sheet's copies.
        View bottomSheet = mLayoutBinding.getRoot().findViewById(R.id.bottomSheetLayout);

        // State "2" shows the cancel view and hides both the detail and share sections. State "4"
        // hides only the share section. Any other state keeps the layout's defaults.
        if ("2".equals(model.getDataX().getState())) {
            bottomSheet.findViewById(R.id.order_cancel).setVisibility(View.VISIBLE);
            bottomSheet.findViewById(R.id.order_detail).setVisibility(View.GONE);
            bottomSheet.findViewById(R.id.share_root).setVisibility(View.GONE);
        } else if ("4".equals(model.getDataX().getState())) {
            bottomSheet.findViewById(R.id.share_root).setVisibility(View.GONE);
        }

        View lessView = bottomSheet.findViewById(R.id.less_view);

        TextView banlance = (TextView) bottomSheet.findViewById(R.id.banlance_num);
        TextView paytype = (TextView) bottomSheet.findViewById(R.id.pay_type);
        TextView real_pay_money = (TextView) bottomSheet.findViewById(R.id.real_pay_money);
        ImageView ivOrderDetail = (ImageView) bottomSheet.findViewById(R.id.iv_order_detail);
        TextView carBrand = (TextView) bottomSheet.findViewById(R.id.brand_name);
        TextView tvOrderDetailTime = (TextView) bottomSheet.findViewById(R.id.iv_order_detail_time);
        TextView tvOrderDetailCarInfo = (TextView) bottomSheet.findViewById(R.id.iv_order_detail_car_info);

        TextView tvSeatNum = (TextView) bottomSheet.findViewById(R.id.tv_seat_num);
        TextView pay = (TextView) bottomSheet.findViewById(R.id.pay);
        TextView ivOrderDetailDistance = (TextView) bottomSheet.findViewById(R.id.iv_order_detail_distance);
        TextView startText = (TextView) bottomSheet.findViewById(R.id.tv_start);
        TextView endText = (TextView) bottomSheet.findViewById(R.id.tv_end);

        // The one formatted value feeds both the distance text and the mileage label, so they
        // agree.
        String distance = DensityUtils.doublelFormat(StringUtil.getDouble(model.getDataX().getSum_mileage()), 1);
        ivOrderDetailDistance.setText(distance + "公里");
        TextView voucher_amount = (TextView) bottomSheet.findViewById(R.id.voucher_amount);
        final LinearLayout linearLayout = (LinearLayout) bottomSheet.findViewById(R.id.triggeRoot);

        final ImageView triggerIcon = (ImageView) bottomSheet.findViewById(R.id.triggerIcon);
        // Each fee label and value below is copied as the raw string from the response. Only the
        // mileage figure is reformatted.
        TextView star_amount = (TextView) bottomSheet.findViewById(R.id.start_amount);
        star_amount.setText(model.getDataX().getStart_amount());
        TextView mileagelable = (TextView) bottomSheet.findViewById(R.id.mileagelable);
        mileagelable.setText("里程（" + distance + "公里）");
        TextView tvmileage = (TextView) bottomSheet.findViewById(R.id.tvmileage);
        tvmileage.setText("￥" + model.getDataX().getMileage_amount());
        TextView timelable = (TextView) bottomSheet.findViewById(R.id.timelable);
        timelable.setText("时长（" + model.getDataX().getSum_drive_time_text() + "）");
        TextView tvtime = (TextView) bottomSheet.findViewById(R.id.tvtime);
        tvtime.setText("￥" + model.getDataX().getTime_amount());

        // The discount row appears only when the parsed discount is above zero. It is never hidden
        // here, so a later call with no discount leaves it as it was.
        if (StringUtil.getDouble(model.getDataX().getDiscount_amount()) > 0) {
            lessView.setVisibility(View.VISIBLE);
        }

        // Clicking the total fee toggles the fee breakdown. isShown also needs every ancestor to
        // be visible, so a visible breakdown is collapsed (with the expand icon) and in any other
        // case it is shown (with the stop icon). Calling this again replaces the previous
        // listener.
        findViewById(R.id.tv_order_detail_total_fee).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linearLayout.isShown()) {
                    linearLayout.setVisibility(View.GONE);
                    triggerIcon.setImageResource(R.mipmap.expand);
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                    triggerIcon.setImageResource(R.mipmap.stop);
                }
            }
        });
        startText.setText(model.getDataX().getStart_address());
        endText.setText(model.getDataX().getEnd_address());
        carBrand.setText(model.getDataX().getCar_brand());

        // The default car icon shows while the image loads and also when it fails to load.
        Glide.with(this)
                .load(model.getDataX().getCar_image_path())
                .placeholder(R.mipmap.readyorder_caricon)
                .error(R.mipmap.readyorder_caricon)
                .into(ivOrderDetail);
        tvOrderDetailTime.setText(model.getDataX().getSum_drive_time_text());
        tvOrderDetailCarInfo.setText(model.getDataX().getCar_no());
        pay.setText(model.getDataX().getAmount() + "元");
        tvSeatNum.setText(model.getDataX().getCar_seat_num() + "座");
        // The voucher and balance amounts are written with a leading minus because they are
        // deductions, shown next to the order amount and the amount actually paid.
        voucher_amount.setText("-" + model.getDataX().getVoucher_amount() + "元");
        tvOrderDetailCarInfo.setText(model.getDataX().getCar_no());
        real_pay_money.setText(model.getDataX().getPay_amount() + "元");
        paytype.setText(model.getDataX().getPay_type_text());
        banlance.setText("-" + model.getDataX().getBalance_amount() + "元");
    }

    private void initScrollLayout() {

    }

    private void initMapView() {
        // The model binds the map view before getMap is read, so aMap belongs to that same bound
        // view.
        mAMapModel = new AMapModel(this);
        mAMapModel.bindMapView(mLayoutBinding.mapOrderDetail);
        aMap = mLayoutBinding.mapOrderDetail.getMap();
        // The last location saved in local storage under these two keys gives the starting camera
        // target.
        float lat = FILEUtils.with(Api.getContext()).obtainFloat("location_lat");
        float lng = FILEUtils.with(Api.getContext()).obtainFloat("location_lng");
        // Keeps the map's current zoom level and resets tilt and bearing to 0, so only the center
        // moves.
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(new MapPoint(lat, lng).getLatLng(),
                aMap.getCameraPosition().zoom, 0, 0));
        aMap.moveCamera(cu);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(3000);
        myLocationStyle.myLocationType(1);
        // Both circle colors are transparent, so only the custom location icon is drawn.
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.light)));
        aMap.setMyLocationStyle(myLocationStyle);
        // Turned on after the style is applied, so the first location fix already uses the custom
        // icon.
        aMap.setMyLocationEnabled(true);

    }

    @Override
    public void onClick(View v) {
        // Only the toolbar menu id is handled. Other views that send clicks here do nothing.
        switch (v.getId()) {
            case R.id.menu: {
                // GuideActivity gets its url and title inside a nested Bundle stored under the
                // "bundle" key, not as top-level extras.
                Intent intent = new Intent(v.getContext(), GuideActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", ShareCarURLConstant.MyCustomer);
                bundle.putString("title", "我的客服");
                intent.putExtra("bundle", bundle);
                this.startActivity(intent);
            }
            break;
        }
    }

    @Override
    public void onDo(int code, Object... obj) {
        // The base class handles the code first. Only code 1011 adds behavior here.
        super.onDo(code, obj);
        switch (code) {
            case 1011:
                LotterDialog lotterDialog = new LotterDialog(this);
                // Confirming opens the prize page in WebViewActivity, with a title and menu text,
                // in the same nested "bundle" form. Cancelling only dismisses.
                lotterDialog.setClickBack(new LotterDialog.onClickBack() {
                    @Override
                    public void confirm() {
                        Intent intent = new Intent(OrderDetailActivity.this, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", ShareCarURLConstant.prize);
                        bundle.putString("title", "抽奖");
                        bundle.putString("menu", "大转盘活动规则");
                        intent.putExtra("bundle", bundle);
                        OrderDetailActivity.this.startActivity(intent);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                lotterDialog.show();
                break;

        }

    }
}
