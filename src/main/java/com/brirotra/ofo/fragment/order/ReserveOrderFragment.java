/*
 * Shows a reserved car order: a map, the car's details, prices and address, and a countdown for
 * the reservation. Car and order data are read from JSON stored under their class names. Each
 * location fix turns the open-door and find-car buttons on or off by distance to the car, and the
 * first fix also plans a walking route. Opening the door goes through a prompt dialog, a
 * permission check and a liveness page. The actual door request runs when onDo receives code 111,
 * using the order and device ids delivered earlier through onDo code 1.
 */
package com.brirotra.ofo.fragment.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.util.ConUtil;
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
import com.brirotra.ofo.activity.face.FaceResultActivity;
import com.brirotra.ofo.databinding.FragmentReserveOrderBinding;
import com.brirotra.ofo.face.LivenessActivity;
import com.brirotra.ofo.model.CarModel;
import com.brirotra.ofo.model.MarkerStatus;
import com.brirotra.ofo.model.amap.AMapModel;
import com.brirotra.ofo.model.amap.MapPoint;
import com.brirotra.ofo.model.order.OrdersModel;
import com.brirotra.ofo.util.AmapUtil;
import com.brirotra.ofo.util.CarController;
import com.brirotra.ofo.util.PopUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 预约订单
 */
public class ReserveOrderFragment extends BaseFragment<FragmentReserveOrderBinding> implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Map from the binding's map view, fetched in initUI; the location-change listener is
     * registered on it.
     */
    private AMap mAMap;
    private AMapModel mAMapModel;
    /**
     * Latest user position, replaced on every location fix and used as the route start and span
     * corner.
     */
    private MapPoint mCurrentPossition;
    /**
     * Threshold compared against AmapUtil.calculateLineDistance between user and car; below it the
     * open-door and find-car buttons are marked selected.
     */
    private final int SAFE_DISTANCE = 100;//默认解锁距离
    /**
     * Car position, set in initUI only when a stored CarModel exists; it is the route end, marker
     * point, geocode point and navigation target.
     */
    private MapPoint mEndPossition;
    private OrdersModel mOrdersModel;
    private PopUtil mPopUtil;
    /**
     * Request code for the liveness page, matched again in onActivityResult.
     */
    private static final int PAGE_INTO_LIVENESS = 100;
    /**
     * Built lazily by startTimer and set back to null by cancelTimer, so the next startTimer
     * builds a fresh one.
     */
    private MyCountDownTimer timer;
    /**
     * Overwritten in startTimer with the countdown length in milliseconds before the timer is
     * built.
     */
    private long TIME = 1 * 1000;
    private final long INTERVAL = 1 * 1000;
    /**
     * Order's create_time, parsed as a whole number of seconds for the countdown.
     */
    private String mCreate_time;
    /**
     * Set by onDo code 1 and kept across recreation through the saved instance state; passed to
     * every CarController request.
     */
    private String orders_id;
    private String device_id;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_reserve_order;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The map view needs its lifecycle forwarded by hand; this onCreate pairs with the
        // onResume, onPause and onDestroy calls further down.
        mLayoutBinding.mapView.onCreate(savedInstanceState);
        return v;
    }

    @Override
    protected void initUI() {
        //添加点击事件
        mLayoutBinding.btnCurrentOrderRefresh.setOnClickListener(this);
        mLayoutBinding.btnCurrentOrderReport.setOnClickListener(this);
        mLayoutBinding.btnCurrentOrderNavi.setOnClickListener(this);
        mLayoutBinding.tvCurrentOrderOpenDoor.setOnClickListener(this);
        mLayoutBinding.tvCurrentOrderOpenLight.setOnClickListener(this);
        mLayoutBinding.tvCurrentOrderCloseDoor.setOnClickListener(this);
        mAMap = mLayoutBinding.mapView.getMap();
        mAMapModel = new AMapModel(getContext());
        mAMapModel.bindMapView(mLayoutBinding.mapView);
        // DEVUtils.getJsonBean can yield null here, so both beans are null-checked below before
        // use.
        String carModelStr = FILEUtils.with(getContext()).obtainString(CarModel.class.getName());
        CarModel model = DEVUtils.getJsonBean(carModelStr, CarModel.class);
        String json = FILEUtils.with(getContext()).obtainString(OrdersModel.class.getName());
        mOrdersModel = DEVUtils.getJsonBean(json, OrdersModel.class);
        if (model != null) {
            mLayoutBinding.layout.ivItemParkInfoCar.setUrl(model.img);
            mLayoutBinding.layout.tvItemParkInfoCarType.setText(model.type);
            mLayoutBinding.layout.tvItemParkInfoPlateNumber.setText(model.number);
            mLayoutBinding.layout.tvItemParkInfoCarSeat.setText(model.seat);
            //开启计时器方法
            startTimer();
            mEndPossition = new MapPoint(model.getLatLng());
        }
        if (mOrdersModel != null) {
            // Prices come from the order data with a unit suffix appended, e.g. a start price of
            // 10 becomes "10元/起步价".
            mLayoutBinding.tvStartPrice.setText(String.valueOf(mOrdersModel.getData().getStart_price() + "元/起步价"));
            mLayoutBinding.tvTimeM.setText(String.valueOf(mOrdersModel.getData().getTime_m() + "元/分钟"));
            mLayoutBinding.tvMileageM.setText(String.valueOf(mOrdersModel.getData().getMileage_m() + "元/公里"));
        }
        mAMap.setOnMyLocationChangeListener(location -> {
            //定位变化时根据与车辆的距离更新按钮状态
            mCurrentPossition = new MapPoint(location.getLatitude(), location.getLongitude());
            // Re-evaluated on every fix, so the buttons follow the user as they walk toward or
            // away from the car.
            if (AmapUtil.calculateLineDistance(mCurrentPossition, mEndPossition) < SAFE_DISTANCE) {
                updateButtonStatus(true);
            } else {
                updateButtonStatus(false);
            }
            // The route is planned automatically only once; after that the refresh button replans
            // it.
            if (isFirst) {
                planLines();
                isFirst = false;
            }
        });
        // Camera starts at the last location stored in FILEUtils, keeping the map's current zoom
        // with tilt and bearing 0.
        float latitude = FILEUtils.with(getContext()).obtainFloat("location_lat");
        float longitude = FILEUtils.with(getContext()).obtainFloat("location_lng");
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(new MapPoint(latitude, longitude).getLatLng(), mAMap.getCameraPosition().zoom, 0, 0));
        mAMap.moveCamera(cu);
        mPopUtil = new PopUtil(getActivity());
    }

    /**
     * 开启计时器
     */
    private void startTimer() {
        // With an order, the countdown length comes from create_time; without one, a 15-minute
        // default is used.
        if (mOrdersModel != null) {
            mCreate_time = mOrdersModel.getCreate_time();
            Log.d("time_time", "时间=" + mCreate_time);
            // A missing or empty create_time returns without starting any countdown.
            if (mCreate_time == null || "".equals(mCreate_time))
                return;
            // Only the first call builds the timer; later calls restart the existing one from its
            // original length.
            if (timer == null) {
                // Example: create_time "600" gives 600 × 1000 = 600000 ms, a 10-minute countdown.
                TIME = 1 * 1000 * Integer.parseInt(mCreate_time);
                timer = new MyCountDownTimer(TIME, INTERVAL);
            }
            Log.d("stopcar", "create_time==" + mCreate_time);
            timer.start();
        } else {
            if (timer == null) {
                // 1000 × 60 × 15 = 900000 ms, fifteen minutes.
                TIME = 1 * 1000 * 60 * 15;
                timer = new MyCountDownTimer(TIME, INTERVAL);
            }
            timer.start();
        }
    }


    /**
     * 取消计时器
     */
    private void cancelTimer() {
        if (timer != null) {
            // Nulling after cancel lets startTimer build a new timer next time instead of reusing
            // a cancelled one.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Receives the licensing thread's result: 0 shows the authorization-failed toast, 1 needs no
     * action.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    UIUtils.toast(getContext(), "人脸识别授权失败");
                    break;
                case 1:
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        //逆地理编码，获取车辆位置地址
        if (mEndPossition != null) {
            GeocodeSearch mGeocodeSearch = new GeocodeSearch(getContext());
            mGeocodeSearch.setOnGeocodeSearchListener(this);
            // Reverse geocodes the car position within a 200 m radius, treating it as AMap
            // coordinates; the answer arrives in onRegeocodeSearched.
            final RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(mEndPossition.getLatitude(), mEndPossition.getLongitude()), 200, "autonavi");
            mGeocodeSearch.getFromLocationAsyn(query);
        }
        //人脸识别网络授权
        netWorkWarranty();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Ids are saved so a door request made after the fragment is recreated still targets the
        // same order and device.
        outState.putString("orders_id", orders_id);
        outState.putString("device_id", device_id);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            orders_id = savedInstanceState.getString("orders_id");
            device_id = savedInstanceState.getString("device_id");
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is stopped first so onTick cannot write to the binding while the view is being
        // torn down.
        cancelTimer();
        super.onDestroyView();
        mLayoutBinding.mapView.onDestroy();
        mAMapModel.onDestory();
        mPopUtil.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_current_order_refresh://重新规划
                planLines();
                break;
            case R.id.btn_current_order_report://故障上报
                CarFaultFeedbackActivity.startAct(getContext());
                break;
            case R.id.btn_current_order_navi://调用外部地图导航
                attemptNav();
                break;
            case R.id.tv_current_order_open_door:
                // The selected state is set by updateButtonStatus only when within range; out of
                // range the button stays enabled, so the click still arrives and shows the toast.
                if (mLayoutBinding.tvCurrentOrderOpenDoor.isSelected())
                    attemptOpenDoor();//开门
                else
                    UIUtils.toast(getContext(), "超出预定范围");
                break;
            case R.id.tv_current_order_open_light:
                if (mLayoutBinding.tvCurrentOrderOpenLight.isSelected())
                    attemptOpenLight();
                else
                    UIUtils.toast(getContext(), "超出预定范围");
                break;//寻车
            case R.id.tv_current_order_close_door:
                // Close-door has no range check here, but updateButtonStatus leaves this button
                // disabled in both branches.
                attemptCloseDoor();
                break;//关门
        }
    }

    @Override
    public void onDo(int code, Object... objects) {
        switch (code) {
            case 1://收到数据更新通知
                // Code 1 carries exactly two strings, order id then device id, in that order.
                orders_id = (String) objects[0];
                device_id = (String) objects[1];
                break;
            case 111://开门
                // Code 111 sends the real unlock request, separate from the face-scan flow started
                // by the open-door button.
                openDoor();
                break;
        }
    }

    /**
     * 是否为首次定位，首次定位时规划路线
     */
    private boolean isFirst = true;

    /**
     * 规划路线
     */
    private void planLines() {
        // Both success and failure run zoomToSpan, so the map frames user and car even when no
        // route is found.
        mAMapModel.walkRouteSearch(getContext(), -1, -1, mCurrentPossition, mEndPossition, new AMapModel.RouteSearchResultListener() {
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


    private void zoomToSpan() {
        // Fits both points in the map view with 150 of padding, marks the car with an end marker
        // labelled "终", then sends code 0 to the OrdersActivity presenter.
        mAMapModel.zoomToSpan(mLayoutBinding.mapView.getWidth(), mLayoutBinding.mapView.getHeight(), 150, mCurrentPossition, mEndPossition);
        mAMapModel.drawMarker(mEndPossition, mAMapModel.createMarkerIcon(getContext(), MarkerStatus.CLICKED, "终"), null, null, false);
        PresenterManager.key(OrdersActivity.class).onDo(0);
    }

    /**
     * 更新车辆操作按钮状态
     *
     * @param status 是否在可操作范围内
     */
    private void updateButtonStatus(boolean status) {
        // The two branches differ only in the selected flag: both keep open-door and find-car
        // enabled with content colour and close-door disabled with hint colour.
        if (status) {
            mLayoutBinding.tvCurrentOrderOpenDoor.setEnabled(true);
            mLayoutBinding.tvCurrentOrderOpenDoor.setSelected(true);
            mLayoutBinding.tvCurrentOrderOpenDoor.setTextColor(getResources().getColor(R.color.txt_content));

            mLayoutBinding.tvCurrentOrderOpenLight.setEnabled(true);
            mLayoutBinding.tvCurrentOrderOpenLight.setSelected(true);
            mLayoutBinding.tvCurrentOrderOpenLight.setTextColor(getResources().getColor(R.color.txt_content));

            mLayoutBinding.tvCurrentOrderCloseDoor.setEnabled(false);
            mLayoutBinding.tvCurrentOrderCloseDoor.setSelected(false);
            mLayoutBinding.tvCurrentOrderCloseDoor.setTextColor(getResources().getColor(R.color.txt_hint));
        } else {
            mLayoutBinding.tvCurrentOrderOpenDoor.setEnabled(true);
            mLayoutBinding.tvCurrentOrderOpenDoor.setSelected(false);
            mLayoutBinding.tvCurrentOrderOpenDoor.setTextColor(getResources().getColor(R.color.txt_content));

            mLayoutBinding.tvCurrentOrderOpenLight.setEnabled(true);
            mLayoutBinding.tvCurrentOrderOpenLight.setSelected(false);
            mLayoutBinding.tvCurrentOrderOpenLight.setTextColor(getResources().getColor(R.color.txt_content));

            mLayoutBinding.tvCurrentOrderCloseDoor.setEnabled(false);
            mLayoutBinding.tvCurrentOrderCloseDoor.setSelected(false);
            mLayoutBinding.tvCurrentOrderCloseDoor.setTextColor(getResources().getColor(R.color.txt_hint));
        }
    }

    private void attemptCloseDoor() {//关门
        mPopUtil.show("正在关门中");
        // DOOR with false asks the car to close the door; the popup shows progress until the
        // callback replaces it with success or failure text.
        CarController.request(this, orders_id, device_id, CarController.Type.DOOR, false, new OnSuccess<BaseModel>() {
            @Override
            public void call(BaseModel model) {
                if (model.isOk()) mPopUtil.dismiss("关门成功");
                else mPopUtil.dismiss("关门失败");
            }
        });
    }

    private void attemptOpenLight() {
        mPopUtil.show("正在寻车中");
        // WHISTLE with true is the find-car request, gated on range in onClick.
        CarController.request(this, orders_id, device_id, CarController.Type.WHISTLE, true, new OnSuccess<BaseModel>() {
            @Override
            public void call(BaseModel model) {
                if (model.isOk()) mPopUtil.dismiss("寻车成功");
                else mPopUtil.dismiss("寻车失败");
            }
        });
    }


    /**
     * 尝试去人脸识别开门页面
     */
    private void attemptOpenDoor() {
        LayoutInflater inflater = android.view.LayoutInflater.from(getActivity());
        final View view = inflater.inflate(R.layout.dialog_face_id, null);
        // The dialog only offers a start button; tapping it dismisses the dialog before the
        // permission step begins.
        final Dialog dialog = UIUtils.showDialog(getActivity(), view, true);
        view.findViewById(R.id.btn_dialog_face_id_startScan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                attemptFaceScan();
            }
        });
    }


    /**
     * 开始执行去人脸识别页面
     */
    private void attemptFaceScan() {
        //申请相机权限，并检查定位权限
        AndPermission.with(ReserveOrderFragment.this)
                .requestCode(200)
                .permission(Permission.CAMERA)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if (AndPermission.hasPermission(getActivity(), Permission.LOCATION)) {
                            enterFaceScanPage();
                        } else {
                            //没有定位权限时，弹出设置提示
                            AndPermission.defaultSettingDialog(getActivity(), requestCode).show();
                        }

                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if (AndPermission.hasPermission(getActivity(), Permission.LOCATION)) {
                            enterFaceScanPage();
                        } else {
                            Toast.makeText(getActivity(), "请授予应用定位权限", Toast.LENGTH_SHORT).show();
                            AndPermission.defaultSettingDialog(ReserveOrderFragment.this, requestCode).show();
                        }
                    }
                }).start();
    }

    /**
     * 网络授权联网查看
     */
    private void netWorkWarranty() {
        //网络授权联网查看
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on its own thread because fetching the license goes over the network. A
                // cached license count above 0 posts 1, anything else posts 0.
                Manager manager = new Manager(getActivity());
                LivenessLicenseManager licenseManager = new LivenessLicenseManager(getActivity());
                manager.registerLicenseManager(licenseManager);
                manager.takeLicenseFromNetwork(ConUtil.getUUIDString(getContext()));
                if (licenseManager.checkCachedLicense() > 0) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            }
        }).start();
    }


    /**
     * 进入人脸识别页面
     */
    private void enterFaceScanPage() {
        Intent intent = new Intent(getActivity(), LivenessActivity.class);
        // The liveness result returns to onActivityResult under PAGE_INTO_LIVENESS.
        startActivityForResult(intent, PAGE_INTO_LIVENESS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: ");
        if (requestCode == PAGE_INTO_LIVENESS) {
            if (resultCode == Activity.RESULT_OK) {
                //获取到扫描结果，将结果进行解析
                String result = data.getStringExtra("result");
                parseFaceScanResult(result);
            }
        }
    }

    /**
     * 解析人脸识别结果Json
     *
     * @param resultJson
     */
    private void parseFaceScanResult(String resultJson) {
        try {
            // FaceResultActivity opens only if the JSON parses and has a "result" key. A missing
            // "resultcode" still throws afterwards, but the page has already been started; the
            // exception is caught and printed.
            JSONObject jsonObject = new JSONObject(resultJson);
            Log.d(TAG, "parseFaceScanResult: " + jsonObject.getString("result"));
            FaceResultActivity.startAct(getContext(), false);
            jsonObject.getInt("resultcode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开门
     */
    private void openDoor() {
        // The popup may not exist yet if onDo 111 arrives before initUI has run.
        if (mPopUtil != null)
            mPopUtil.show("正在开门中");
        Log.d("open_door", "orders_id=" + orders_id + " device_id=" + device_id + " type=" + CarController.Type.DOOR);
        // Same DOOR type as closing, but with true, which asks the car to open.
        CarController.request(this, orders_id, device_id, CarController.Type.DOOR, true, new OnSuccess<BaseModel>() {
            @Override
            public void call(BaseModel model) {
                // On success the OrdersActivity presenter gets code 11. Status 4 means the order
                // is no longer valid: the host activity is finished and the popup shows that.
                if (model.isOk()) {
                    mPopUtil.dismiss("开门成功");
                    PresenterManager.key(OrdersActivity.class).onDo(11);
                } else if (4 == model.status) {
                    getActivity().finish();
                    mPopUtil.dismiss("该订单已失效");
                } else {
                    mPopUtil.dismiss("开门失败");
                }
            }
        });
    }

    private void attemptNav() {//调用外部地图导航
        // Hands the car coordinates to an external map app for navigation.
        AmapUtil.goLocalNavApp(getContext(), mEndPossition.getLatitude(), mEndPossition.getLongitude());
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLayoutBinding.mapView.onDestroy();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 is AMap's success code. The title becomes district + township + street + number;
        // any other code shows a placeholder.
        if (rCode == 1000) {
            RegeocodeAddress rg = regeocodeResult.getRegeocodeAddress();
            mLayoutBinding.title.setText(rg.getDistrict() + rg.getTownship() + rg.getStreetNumber().getStreet() + rg.getStreetNumber().getNumber());
        } else {
            mLayoutBinding.title.setText("暂无详细位置信息");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onError() {
        // Network errors close any open car-control popup with a connection-failed message.
        mPopUtil.dismiss("连接失败");
    }

    @Override
    public boolean showError() {
        return true;
    }

    /**
     * Shows the time left each second in the booking status line; always created through
     * startTimer.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 754999 ms left gives 754 s, shown as 00:12:34; 42 s left takes the first
            // branch and shows 00:00:42.
            long miao = millisUntilFinished / 1000;
            if (miao <= 59)
                mLayoutBinding.tvBookingStatusTime.setText(String.format("请于15分钟内开门用车  00:00:%02d", miao));
            else
                mLayoutBinding.tvBookingStatusTime.setText(String.format("请于15分钟内开门用车 00:%02d:%02d", miao / 60, miao % 60));
        }

        @Override
        public void onFinish() {
            // The final zero text is set explicitly because onTick may not fire at exactly 0.
            // cancelTimer then clears the field so a later start builds a new timer.
            mLayoutBinding.tvBookingStatusTime.setText("请于15分钟内开门用车  00:00:00");
            cancelTimer();
        }
    }
}
