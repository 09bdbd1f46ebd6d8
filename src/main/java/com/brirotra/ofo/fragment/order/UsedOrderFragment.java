/*
 * Tracks an active order on a map screen: it binds an AMap view, refreshes the order's cost and
 * parking points, sends door and find-car commands, starts the return flow and warns about leaving
 * a circular fence. onDo code 0, or restored state, supplies orders_id and device_id and sets
 * isFirst. The next location fix then recenters the camera and calls updateOrders, whose callback
 * fills the price views and redraws the fence and parking markers. Every fix also goes to
 * notifyLocationOut. Car commands go through CarController and show a PopUtil popup, which the
 * success callback or onError dismisses with a result message.
 */
package com.brirotra.ofo.fragment.order;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.fence.GeoFence;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.brirotra.library.api.Api;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.presenter.BaseFragment;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.DEVUtils;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.library.util.UIUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.activity.book_car.CarFaultFeedbackActivity;
import com.brirotra.ofo.activity.book_car.OrdersActivity;
import com.brirotra.ofo.activity.returncar.ReturnTipActivity;
import com.brirotra.ofo.databinding.FragmentUsedOrderBinding;
import com.brirotra.ofo.model.CarModel;
import com.brirotra.ofo.model.MarkerStatus;
import com.brirotra.ofo.model.StopCarLocationModel;
import com.brirotra.ofo.model.amap.AMapModel;
import com.brirotra.ofo.model.amap.MapPoint;
import com.brirotra.ofo.model.order.OrdersModel;
import com.brirotra.ofo.model.order.OrdersUpdateModel;
import com.brirotra.ofo.util.AmapUtil;
import com.brirotra.ofo.util.CarController;
import com.brirotra.ofo.util.PopUtil;
import com.brirotra.ofo.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UsedOrderFragment extends BaseFragment<FragmentUsedOrderBinding> implements View.OnClickListener {

    /**
     * Parking points from the last successful update; the list is cleared and refilled on each
     * one.
     */
    private ArrayList<OrdersUpdateModel.Item> mParkData = new ArrayList<>();
    /**
     * Markers drawn for mParkData; the list is replaced by whatever drawMarkers returns.
     */
    private List<Marker> mMarkerList = new ArrayList<>();

    private AMap mAMap;
    private AMapModel mAMapModel;
    /**
     * Latest fix from the map listener; it stays null until the first fix arrives, and until then
     * attemptReturnCar does nothing.
     */
    private Location mLocation;
    /**
     * Set by onDo code 0 or by state restore; the next location fix clears it, so the recenter and
     * updateOrders run once per start.
     */
    private boolean isFirst;
    /**
     * Passed to every CarController call; they come from onDo code 0 or from the saved instance
     * state.
     */
    private String orders_id, device_id;
    private PopUtil mPopUtil;
    /**
     * Circle built by drawCircle; it stays null when no stored order has map data, and then
     * notifyLocationOut returns at once.
     */
    private GeoFence fence;
    /**
     * One-shot flags: each is set after its first check whether or not a dialog was shown, so each
     * fence check runs on at most one fix.
     */
    private boolean isNotify1, isNotify2;
    /**
     * Set only by onDo code 22; until then neither fence check runs and both one-shot flags stay
     * false.
     */
    private boolean isShowTip;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_used_order;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The MapView needs its lifecycle calls forwarded: onCreate here, then onResume, onPause
        // and onDestroy in the matching fragment callbacks.
        mLayoutBinding.mapView.onCreate(savedInstanceState);
        return v;
    }

    @Override
    protected void initUI() {
        mLayoutBinding.btnCurrentOrderRefresh.setOnClickListener(this);
        mLayoutBinding.btnCurrentOrderReport.setOnClickListener(this);
        mLayoutBinding.btnCurrentOrderReturnCar.setOnClickListener(this);
        mLayoutBinding.tvCurrentOrderOpenDoor.setOnClickListener(this);
        mLayoutBinding.tvCurrentOrderOpenLight.setOnClickListener(this);
        mLayoutBinding.tvCurrentOrderCloseDoor.setOnClickListener(this);

        mLayoutBinding.tvCurrentOrderOpenDoor.setEnabled(true);
        mLayoutBinding.tvCurrentOrderOpenDoor.setTextColor(getResources().getColor(R.color.txt_content));

        mLayoutBinding.tvCurrentOrderOpenLight.setEnabled(true);
        mLayoutBinding.tvCurrentOrderOpenLight.setTextColor(getResources().getColor(R.color.txt_content));

        mLayoutBinding.tvCurrentOrderCloseDoor.setEnabled(true);
        mLayoutBinding.tvCurrentOrderCloseDoor.setTextColor(getResources().getColor(R.color.txt_content));
        mAMapModel = new AMapModel(getContext());
        // The returned AMap is the one used for camera moves and the location listener in
        // initData.
        mAMap = mAMapModel.bindMapView(mLayoutBinding.mapView, R.mipmap.car);
        // Returning true marks each marker click as handled, so the map does not run its default
        // behaviour for the click.
        mAMapModel.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // Starts from the last saved coordinates at zoom 21 (20f + 1) until a live fix arrives.
        float lat = FILEUtils.with(Api.getContext()).obtainFloat("location_lat");
        float lng = FILEUtils.with(Api.getContext()).obtainFloat("location_lng");
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(new MapPoint(lat, lng).getLatLng(), 20f + 1, 0, 0));
        mAMap.moveCamera(cu);

        mAMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Every fix is stored, not only the first, so a return or a refresh uses the
                // newest position.
                mLocation = location;
                if (isFirst) {
                    Log.d(TAG, "onMyLocationChange: " + isFirst);
                    CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(new MapPoint(location.getLatitude(), location.getLongitude()).getLatLng(), 20f + 1, 0, 0));
                    mAMap.moveCamera(cu);
                    isFirst = false;
                    // The first fix after a start refreshes the order with a real position instead
                    // of a null one.
                    updateOrders();
                }

                // Runs on every fix; the one-shot flags inside keep it from repeating its dialogs.
                notifyLocationOut();
            }
        });


        // 绑定数据
        CarModel model = DEVUtils.getJsonBean(FILEUtils.with(getContext()).obtainString(CarModel.class.getName()), CarModel.class);
        // The car details come from CarModel JSON stored under its class name; the seat count gets
        // a suffix.
        mLayoutBinding.layout.ivItemParkInfoCar.setUrl(model.img);
        mLayoutBinding.layout.tvItemParkInfoCarType.setText(model.type);
        mLayoutBinding.layout.tvItemParkInfoPlateNumber.setText(model.number);
        mLayoutBinding.layout.tvItemParkInfoCarSeat.setText(model.seat + "座");

        // 绘制围栏
        drawCircle();

        // Created last; the command methods and onError all use this popup.
        mPopUtil = new PopUtil(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The ids are kept so that a recreated fragment can still issue commands for the same
        // order.
        outState.putString("orders_id", orders_id);
        outState.putString("device_id", device_id);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Restoring also sets isFirst, so the next fix refreshes the order just as a fresh
            // start does.
            isFirst = true;
            orders_id = savedInstanceState.getString("orders_id");
            device_id = savedInstanceState.getString("device_id");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map view, the map helper and the popup are released together with the view.
        mLayoutBinding.mapView.onDestroy();
        mAMapModel.onDestory();
        mPopUtil.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_current_order_refresh:
                updateOrders();
                break;
            case R.id.btn_current_order_report:
                CarFaultFeedbackActivity.startAct(getContext());
                break;
            case R.id.tv_current_order_open_door:
                showNormalDialog();
                break;
            case R.id.tv_current_order_open_light:
                attemptOpenLight();
                break;
            case R.id.tv_current_order_close_door:
                attemptCloseDoor();
                break;
            case R.id.btn_current_order_return_car:
                attemptReturnCar();
                break;
        }
    }

    /**
     * Goes straight to the door-open request, with no confirmation step in between.
     */
    private void showNormalDialog() {
        attemptOpenDoor();
    }

    @Override
    public void onDo(int code, Object... objects) {
        switch (code) {
            // objects[0] must be the order id and objects[1] the device id, both Strings; fewer
            // arguments throw an index error.
            case 0://启动

                isFirst = true;
                orders_id = (String) objects[0];
                device_id = (String) objects[1];
                break;
            case 22://显示围栏提示
                isShowTip = true;
                break;
        }
    }

    private void attemptCloseDoor() {
        mPopUtil.show("正在关门中");
        // Uses the same DOOR type as opening; the false flag selects closing.
        CarController.request(this, orders_id, device_id, CarController.Type.DOOR, false, new OnSuccess<BaseModel>() {
            @Override
            public void call(BaseModel model) {
                if (model.isOk()) {
                    mPopUtil.dismiss("关门成功");
                } else {
                    mPopUtil.dismiss("关门失败");
                }
            }
        });
    }

    private void attemptOpenLight() {
        mPopUtil.show("正在寻车中");
        Log.e("wx", "寻车设备id" + device_id);
        // The WHISTLE type with true is sent for the find-car action.
        CarController.request(this, orders_id, device_id, CarController.Type.WHISTLE, true, new OnSuccess<BaseModel>() {
            @Override
            public void call(BaseModel model) {
                if (model.isOk()) {
                    mPopUtil.dismiss("寻车成功");
                } else {
                    mPopUtil.dismiss("寻车失败");
                }
            }
        });
    }

    private void attemptOpenDoor() {
        mPopUtil.show("正在开门中");
        Log.d("open_door", "orders_id==" + orders_id +
                " device_id=" + device_id +
                " type=" + CarController.Type.DOOR);
        CarController.request(this, orders_id, device_id, CarController.Type.DOOR, true, new OnSuccess<BaseModel>() {
            @Override
            public void call(BaseModel model) {
                if (model.isOk()) {
                    mPopUtil.dismiss("开门成功");
                } else {
                    mPopUtil.dismiss("开门失败");
                }

            }
        });
    }

    private void attemptReturnCar() {
        // A tap before any fix has arrived is silently ignored.
        if (mLocation == null) return;
        StopCarLocationModel stopCarLocationModel = new StopCarLocationModel();
        stopCarLocationModel.setLat(mLocation.getLatitude());
        stopCarLocationModel.setLng(mLocation.getLongitude());
        // Stores the stop position as JSON under the model's class name, then opens
        // ReturnTipActivity with the order id.
        FILEUtils.with(getContext()).beginTransaction().holdData(StopCarLocationModel.class.getName(), DEVUtils.getJson(stopCarLocationModel)).commit();
        ReturnTipActivity.startAct(getActivity(), orders_id);
    }

    private void updateOrders() {
        try {
            // mLocation is still null if refresh is tapped before the first fix; the catch covers
            // only exceptions thrown while sending, not inside the callback.
            CarController.update(this, mLocation, orders_id, new OnSuccess<OrdersUpdateModel>() {
                @Override
                public void call(OrdersUpdateModel model) {

                    if (model.isOk()) {
                        // Tells the OrdersActivity presenter, with code 0, that the update
                        // succeeded.
                        PresenterManager.key(OrdersActivity.class).onDo(0);
                        mLayoutBinding.tvCurrentOrderMileage.setText("里程：" + StringUtil.getFormatDistance(model.getData().getMileage()));
                        mLayoutBinding.tvCurrentOrderMoney.setText("¥ " + model.getData().getPrice());
                        mLayoutBinding.tvCurrentOrderTime.setText("时间：" + StringUtil.getTime(model.getData().getTime()));
                        mLayoutBinding.tvStartPrice.setText(String.valueOf(model.getData().getStart_price() + "元/起步价"));
                        mLayoutBinding.tvTimeM.setText(String.valueOf(model.getData().getTime_m() + "元/分钟"));
                        mLayoutBinding.tvMileageM.setText(String.valueOf(model.getData().getMileage_m() + "元/公里"));
                        //去除所有覆盖物
                        mAMapModel.getAMap().clear(true);
                        drawCircle();
                        mParkData.clear();
                        mParkData.addAll(model.stopcar);
                        mMarkerList.clear();
                        mMarkerList = mAMapModel.drawMarkers(createParkMarker2(mParkData), false);//添加新的停车点
                        // Ends each update by centering the camera on the user.
                        mAMapModel.moveCameraToMyLocation();
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the shared static flag on CarController when the fragment is destroyed.
        CarController.isStop = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mLayoutBinding.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        mLayoutBinding.mapView.onPause();

    }

    //创建多个停车点
    private ArrayList<MarkerOptions> createParkMarker(ArrayList<OrdersUpdateModel.Item> parkData) {
        // Builds one marker option per item with a NORMAL-status "P" icon; null or empty input
        // returns null rather than an empty list.
        if (parkData == null || parkData.size() == 0) return null;
        ArrayList<MarkerOptions> result = new ArrayList<>();

        int total = parkData.size();
        for (int i = 0; i < total; i++) {
            OrdersUpdateModel.Item parkBean = parkData.get(i);

            result.add(mAMapModel.createMarkerOption(new MapPoint(parkBean.getLatLng().latitude, parkBean.getLatLng().longitude),
                    mAMapModel.createMarkerIcon(getContext(), MarkerStatus.NORMAL, "P"), parkBean.getStopcar_name(), "", false));

        }

        return result;
    }

    //创建停车点
    private ArrayList<MarkerOptions> createParkMarker2(ArrayList<OrdersUpdateModel.Item> parkData) {
        // Same as createParkMarker, but each icon carries "P" plus the stop name; updateOrders
        // uses this one.
        if (parkData == null || parkData.size() == 0) return null;
        ArrayList<MarkerOptions> result = new ArrayList<>();

        int total = parkData.size();
        for (int i = 0; i < total; i++) {
            OrdersUpdateModel.Item parkBean = parkData.get(i);

            result.add(mAMapModel.createMarkerOption(new MapPoint(parkBean.getLatLng().latitude, parkBean.getLatLng().longitude),
                    mAMapModel.createMarkerIcon(getContext(), "P", parkBean.getStopcar_name()), parkBean.getStopcar_name(), "", false));

        }

        return result;
    }

    @Override
    public void onError() {
        // Any request error closes the popup with a connection-failure message.
        mPopUtil.dismiss("连接失败");
    }

    @Override
    public boolean showError() {
        return true;
    }

    private void drawCircle() {
        // Reads the OrdersModel JSON stored under its class name; with no order or no map data, no
        // fence is set.
        OrdersModel ordersModel = DEVUtils.getJsonBean(FILEUtils.with(getContext()).obtainString(OrdersModel.class.getName()), OrdersModel.class);

        if (ordersModel != null) {
            OrdersModel.MapData mapData = ordersModel.getMap();
            if (mapData != null) {
                fence = new GeoFence();
                //设置中心点
                fence.setCenter(new DPoint(mapData.getLat(), mapData.getLng()));
                //设置半径
                fence.setRadius(mapData.getLimit());
                //创建一个类型为圆形区域围栏
                fence.setType(0);
                // 0xffff0000 is opaque red in ARGB form.
                mAMapModel.drawFence(fence, 0xffff0000, 5, 0);
            }
        }

    }

    private void notifyLocationOut() {
        // Without a fence no distance check is made.
        if (fence == null) return;
        if (isNotify1 == false && isShowTip) {
            // Straight-line distance from the current fix to the fence center, compared below with
            // the fence radius.
            float distance = AmapUtil.calculateLineDistance(
                    new MapPoint(mLocation.getLatitude(), mLocation.getLongitude()),
                    new MapPoint(fence.getCenter().getLatitude(), fence.getCenter().getLongitude()));
            // Example: with radius 5000 and distance 5200, the outside warning shows. A fix inside
            // still sets the flag, so this check is made only once.
            if (distance > fence.getRadius()) {
                UIUtils.showDialog(getContext(), "紧急提示！", "您已开出示例出行设定的电子围栏范围，将按照超出电子围栏高额收费，请及时关注收费详情！\n", (dialog, which) -> dialog.dismiss(), (dialog, which) -> dialog.dismiss());
            }
            isNotify1 = true;
        }
        if (isNotify2 == false && isShowTip) {
            float distance = AmapUtil.calculateLineDistance(
                    new MapPoint(mLocation.getLatitude(), mLocation.getLongitude()),
                    new MapPoint(fence.getCenter().getLatitude(), fence.getCenter().getLongitude()));
            // The warning band is the last 1000 of the radius: radius 5000 warns for 4000 <
            // distance < 5000. A radius of 1000 or less makes the lower bound zero or negative.
            if (distance > fence.getRadius() - 1000 && distance < fence.getRadius()) {
                UIUtils.showDialog(getContext(), "紧急提示！", "前方1公里，即将开出示例出行设定的电子围栏范围，将按照超出电子围栏高额收费，请及时关注收费详情！\n", (dialog, which) -> dialog.dismiss(), (dialog, which) -> dialog.dismiss());
            }
            isNotify2 = true;
        }
    }

}
