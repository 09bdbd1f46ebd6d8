/*
 * Shows the current car order on an AMap map, either in booking mode (walk route from the user to
 * the car's end point) or in driving mode (camera follows the user). startAct packs the start
 * point, end point and device id into the Intent, and the rest of the screen reads them back.
 * initData picks the mode from the "tag" extra and then runs initMapView, which creates the
 * AMapModel and registers this activity for location and marker callbacks. In booking mode, each
 * location fix enables the door and light controls only while the user is within SAFE_DISTANCE of
 * the end point. Button clicks send CarController requests with the device id, and a successful
 * door opening switches the screen to the driving panel.
 */
package com.brirotra.ofo.activity.book_car;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.library.util.UIUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityCurrentOrderBinding;
import com.brirotra.ofo.model.MarkerStatus;
import com.brirotra.ofo.model.amap.AMapModel;
import com.brirotra.ofo.model.amap.MapPoint;
import com.brirotra.ofo.util.AmapUtil;
import com.brirotra.ofo.util.CarController;

/**
 * 当前订单
 */
public class CurrentOrderActivity extends BaseActivity<ActivityCurrentOrderBinding> implements AMap.OnMyLocationChangeListener, View.OnClickListener, AMap.OnMarkerClickListener {

    public static void startAct(Context context, MapPoint startPoint, MapPoint endPoint) {
    }

    @Deprecated
    public static void startAct(Context context) {
    }

    /**
     * The extra keys "startPoint", "endPoint" and "deviceid" must match the names read back in
     * onCreateOrder and in open, close and light. MapPoint is read back with getParcelableExtra,
     * so it has to be Parcelable.
     */
    public static void startAct(Context context, MapPoint startPoint, MapPoint endPoint, String deviceid) {
        Intent intent = new Intent(context, CurrentOrderActivity.class);
        intent.putExtra("startPoint", startPoint);
        intent.putExtra("endPoint", endPoint);
        intent.putExtra("deviceid", deviceid);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_current_order;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The AMap MapView has to receive each activity lifecycle call, starting with onCreate and
        // the saved state, before the map can be used.
        mLayoutBinding.mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLayoutBinding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLayoutBinding.mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mLayoutBinding.mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAMapModel.onDestory();
        mLayoutBinding.mapView.onDestroy();
        CarController.isStop = true;
    }


    @Override
    protected void initUI() {
        mToolbarBinding.title.setText("当前订单");
        mToolbarBinding.menu.setText("取消订单");
        mToolbarBinding.menu.setOnClickListener(this);

        mLayoutBinding.btnCurrentOrderRefresh.setOnClickListener(this);
        mLayoutBinding.btnCurrentOrderReport.setOnClickListener(this);
        mLayoutBinding.layout.btnCurrentOrderNavi.setOnClickListener(this);
        mLayoutBinding.layout.btnCurrentOrderReturnCar.setOnClickListener(this);
        mLayoutBinding.layout.tvCurrentOrderOpenDoor.setOnClickListener(this);
        mLayoutBinding.layout.tvCurrentOrderOpenLight.setOnClickListener(this);
        mLayoutBinding.layout.tvCurrentOrderCloseDoor.setOnClickListener(this);

        // initMapView registers listeners on mAMap, so this assignment has to happen before
        // initData calls onUsedOrder or onCreateOrder.
        mAMap = mLayoutBinding.mapView.getMap();
    }


    @Override
    protected void initData() {

        // Only the exact value "tag" selects driving mode. A missing extra gives null, which
        // "tag".equals rejects, so booking mode is used.
        if ("tag".equals(getIntent().getStringExtra("tag"))) {
            onUsedOrder();

            mLayoutBinding.layout.rlCurrentOrderDriving.setVisibility(View.VISIBLE);
            mLayoutBinding.layout.rlCurrentOrderBooking.setVisibility(View.GONE);
        } else {
            onCreateOrder();

            mLayoutBinding.layout.rlCurrentOrderDriving.setVisibility(View.GONE);
            mLayoutBinding.layout.rlCurrentOrderBooking.setVisibility(View.VISIBLE);
        }
        update();
    }

    private void onCreateOrder() {
        initMapView();
        // The Intent's start point serves as the user's position until the first valid location
        // fix replaces it in onMyLocationChange.
        mCurrentPossition = getIntent().getParcelableExtra("startPoint");
        mEndPossition = getIntent().getParcelableExtra("endPoint");
        drawMarker(mEndPossition);
        startRouteSearch();
        // The first framing is deferred by 1000 ms because zoomToSpan reads the MapView's width
        // and height, and both are 0 before layout.
        mLayoutBinding.getRoot().postDelayed(() -> zoomToSpan(), 1000);
        // With isUsed false, zoomToSpan stays active, and location fixes feed the distance check
        // instead of moving the camera.
        isUsed = false;
    }

    /**
     * 已用车
     */
    private void onUsedOrder() {
        initMapView();
        mToolbarBinding.menu.setVisibility(View.GONE);
        setButtonEnable(true);
        isUsed = true;
    }


    /**
     * Frames the current position and the end point with 150 px padding. It does nothing in
     * driving mode, so the refresh button has no effect there.
     */
    private void zoomToSpan() {
        if (!isUsed) {
            mAMapModel.zoomToSpan(mLayoutBinding.mapView.getWidth(), mLayoutBinding.mapView.getHeight(), 150, mCurrentPossition, mEndPossition);
        }
    }

    private void drawMarker(MapPoint point) {
        mAMapModel.drawMarker(point, mAMapModel.createMarkerIcon(this, MarkerStatus.CLICKED, "终"), null, null, false);
    }


    /**
     * While true, location fixes in booking mode turn the door and light controls on or off.
     * open() sets it to false after a successful unlock, which freezes the controls in their
     * current state.
     */
    private boolean isLocation;
    private boolean isUsed;
    /**
     * Threshold compared with AmapUtil.calculateLineDistance between the user and the end point.
     */
    private final int SAFE_DISTANCE = 200; //可操作车辆的安全距离
    private AMap mAMap;
    private AMapModel mAMapModel;
    private MapPoint mCurrentPossition;
    private MapPoint mEndPossition;
    /**
     * Last fix with nonzero coordinates. It stays null until one arrives, which is why open()
     * checks it.
     */
    private Location mLocation;

    private void initMapView() {
        // A new model is created each time this runs. Each initData path calls it once.
        mAMapModel = new AMapModel(this);
        mAMapModel.bindMapView(mLayoutBinding.mapView);
        mAMap.setOnMyLocationChangeListener(this);
        mAMap.setOnMarkerClickListener(this);
        isLocation = true;
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Fixes with a zero latitude or longitude are dropped, so mLocation and mCurrentPossition
        // keep their previous values.
        if (location.getLongitude() == 0 || location.getLatitude() == 0) {
            return;
        }
        mLocation = location;
        if (isUsed) {
            // Re-centres on the user while keeping the current zoom, with tilt and bearing reset
            // to 0.
            CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(new MapPoint(mLocation.getLatitude(), mLocation.getLongitude()).getLatLng(), mAMap.getCameraPosition().zoom, 0, 0));
            mAMap.animateCamera(cu);
        } else {
            mCurrentPossition = new MapPoint(location.getLatitude(), location.getLongitude());
            float distance = AmapUtil.calculateLineDistance(mCurrentPossition, mEndPossition);
            if (isLocation) {
                // The comparison is strict. For example, a distance of 150 against 200 enables the
                // controls, while exactly 200 disables them.
                if (distance < SAFE_DISTANCE) {
                    updateButtonStatus(true);
                } else {
                    updateButtonStatus(false);
                }
            }
        }

    }

    /**
     * Enabled controls use the txt_content colour and disabled ones use txt_hint. Unlike
     * setButtonEnable, this does not touch the visibility of the navigation or return-car buttons.
     */
    private void updateButtonStatus(boolean isAvailable) {
        if (isAvailable) {
            mLayoutBinding.layout.tvCurrentOrderOpenDoor.setEnabled(true);
            mLayoutBinding.layout.tvCurrentOrderOpenDoor.setTextColor(getResources().getColor(R.color.txt_content));
            mLayoutBinding.layout.tvCurrentOrderOpenLight.setEnabled(true);
            mLayoutBinding.layout.tvCurrentOrderOpenLight.setTextColor(getResources().getColor(R.color.txt_content));
            mLayoutBinding.layout.tvCurrentOrderCloseDoor.setEnabled(true);
            mLayoutBinding.layout.tvCurrentOrderCloseDoor.setTextColor(getResources().getColor(R.color.txt_content));
        } else {
            mLayoutBinding.layout.tvCurrentOrderOpenDoor.setEnabled(false);
            mLayoutBinding.layout.tvCurrentOrderOpenDoor.setTextColor(getResources().getColor(R.color.txt_hint));
            mLayoutBinding.layout.tvCurrentOrderOpenLight.setEnabled(false);
            mLayoutBinding.layout.tvCurrentOrderOpenLight.setTextColor(getResources().getColor(R.color.txt_hint));
            mLayoutBinding.layout.tvCurrentOrderCloseDoor.setEnabled(false);
            mLayoutBinding.layout.tvCurrentOrderCloseDoor.setTextColor(getResources().getColor(R.color.txt_hint));
        }
    }

    @Override
    public void onClick(View v) {
        // Any view id not listed here is ignored.
        switch (v.getId()) {
            case R.id.btn_current_order_refresh://刷新地图
                zoomToSpan();
                break;
            case R.id.btn_current_order_report://故障反馈
                CarFaultFeedbackActivity.startAct(this);
                break;
            case R.id.btn_current_order_navi://导航
                attemptNav();
                break;
            case R.id.tv_current_order_open_door://开门
                attemptOpenDoor();
                break;
            case R.id.tv_current_order_open_light://开灯
                attemptOpenLight();
                break;
            case R.id.tv_current_order_close_door://关门
                attemptCloseDoor();
                break;
            case R.id.btn_current_order_return_car://还车
                attemptReturnCar();
                break;
            case R.id.menu:// 取消订单
                // attemptCancelOrder runs only from the dialog's click listener, so the order is
                // cancelled only after the user confirms.
                UIUtils.showDialog(this, "提示", "确认取消该订单吗？", (dialog, which) -> attemptCancelOrder());
                break;
        }
    }

    private void attemptCancelOrder() {
        // Calling finish() leads to onDestroy, which releases the map model and sets
        // CarController.isStop.
        UIUtils.toast(this, "订单取消成功");
        finish();
    }

    private void attemptCloseDoor() {
        close();
    }

    private void attemptOpenLight() {
        light();
    }

    private void attemptOpenDoor() {
        open();
    }

    private void attemptReturnCar() {

    }

    private void attemptNav() {
        // Passes the end point's latitude and longitude to AmapUtil.goLocalNavApp.
        AmapUtil.goLocalNavApp(this, mEndPossition.getLatitude(), mEndPossition.getLongitude());
    }


    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Returning false leaves the click unconsumed, so AMap applies its default marker
        // behaviour.
        return false;
    }


    /**
     * 开始搜索路径
     */
    private void startRouteSearch() {
        // Both callbacks re-frame the map, so the camera covers both points whether or not a route
        // was found.
        mAMapModel.walkRouteSearch(CurrentOrderActivity.this, -1, -1, mCurrentPossition, mEndPossition, new AMapModel.RouteSearchResultListener() {
            @Override
            public void onSuccess() {
                zoomToSpan();
            }

            @Override
            public void onFailed() {
                zoomToSpan();
            }
        });
    }

    /**
     * The parameter shadows the isUsed field. true hides navigation, shows return-car and enables
     * the three door and light controls. false does the reverse.
     */
    private void setButtonEnable(boolean isUsed) {
        if (!isUsed) {
            mLayoutBinding.layout.btnCurrentOrderNavi.setVisibility(View.VISIBLE);
            mLayoutBinding.layout.btnCurrentOrderReturnCar.setVisibility(View.GONE);
            mLayoutBinding.layout.tvCurrentOrderCloseDoor.setEnabled(false);
            mLayoutBinding.layout.tvCurrentOrderCloseDoor.setTextColor(getResources().getColor(R.color.txt_hint));
            mLayoutBinding.layout.tvCurrentOrderOpenLight.setEnabled(false);
            mLayoutBinding.layout.tvCurrentOrderOpenLight.setTextColor(getResources().getColor(R.color.txt_hint));
            mLayoutBinding.layout.tvCurrentOrderOpenDoor.setEnabled(false);
            mLayoutBinding.layout.tvCurrentOrderOpenDoor.setTextColor(getResources().getColor(R.color.txt_hint));
        } else {
            mLayoutBinding.layout.btnCurrentOrderNavi.setVisibility(View.GONE);
            mLayoutBinding.layout.btnCurrentOrderReturnCar.setVisibility(View.VISIBLE);
            mLayoutBinding.layout.tvCurrentOrderCloseDoor.setEnabled(true);
            mLayoutBinding.layout.tvCurrentOrderCloseDoor.setTextColor(getResources().getColor(R.color.txt_content));
            mLayoutBinding.layout.tvCurrentOrderOpenLight.setEnabled(true);
            mLayoutBinding.layout.tvCurrentOrderOpenLight.setTextColor(getResources().getColor(R.color.txt_content));
            mLayoutBinding.layout.tvCurrentOrderOpenDoor.setEnabled(true);
            mLayoutBinding.layout.tvCurrentOrderOpenDoor.setTextColor(getResources().getColor(R.color.txt_content));
        }
    }


    private void open() {
        // Sends a DOOR request with true and the Intent's device id. The UI only changes when the
        // response reports isOk().
        CarController.request(this, "", getIntent().getStringExtra("deviceid"), CarController.Type.DOOR, true, new OnSuccess<BaseModel>() {
            @Override
            public void call(BaseModel model) {
                if (model.isOk()) {
                    // After unlocking, the order can no longer be cancelled from the toolbar.
                    mToolbarBinding.menu.setVisibility(View.GONE);

                    mLayoutBinding.layout.btnCurrentOrderNavi.setVisibility(View.GONE);
                    mLayoutBinding.layout.btnCurrentOrderReturnCar.setVisibility(View.VISIBLE);
                    if (mLocation != null) {
                        // Turning isLocation off stops later fixes from disabling the controls.
                        // isUsed stays false, so the camera still does not follow the user.
                        isLocation = false;
                        // clear(true) removes the end marker and the route while keeping the
                        // my-location layer, then the camera centres on the last known fix.
                        mAMap.clear(true);
                        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(new MapPoint(mLocation.getLatitude(), mLocation.getLongitude()).getLatLng(), mAMap.getCameraPosition().zoom, 0, 0));
                        mAMap.animateCamera(cu);
                    }
                    // Switches to the same driving panel that onUsedOrder's path shows.
                    mLayoutBinding.layout.rlCurrentOrderDriving.setVisibility(View.VISIBLE);
                    mLayoutBinding.layout.rlCurrentOrderBooking.setVisibility(View.GONE);

                }
            }

        });
    }

    private void close() {
        // Sends a DOOR request with false. On an isOk() response, "is_used" is stored as "0"
        // through FILEUtils, and the value is written only when commit() runs.
        CarController.request(this, "", getIntent().getStringExtra("deviceid"), CarController.Type.DOOR, false, new OnSuccess<BaseModel>() {
            @Override
            public void call(BaseModel model) {
                if (model.isOk()) {
                    FILEUtils.with(CurrentOrderActivity.this).beginTransaction().holdData("is_used", "0").commit();
                }
            }
        });
    }

    private void light() {
        // The open-light button sends a WHISTLE request with true for the Intent's device id.
        CarController.request(this, "", getIntent().getStringExtra("deviceid"), CarController.Type.WHISTLE, true, new OnSuccess<BaseModel>() {
            @Override
            public void call(BaseModel model) {
                if (model.isOk()) {

                }
            }
        });
    }

    private void update() {

    }

}
