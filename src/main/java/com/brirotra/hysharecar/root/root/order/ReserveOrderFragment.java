/*
 * Shows a reserved car-share order: a map with the user and the reserved car, a 15-minute hold
 * countdown, the car's address, fuel and estimated range, and buttons to find, unlock and navigate
 * to the car. The host OrdersActivity drives it through onDo. Code 17 carries the order and device
 * ids, reads the car data the activity already holds, fills the view and starts the countdown and
 * location updates. Code 24, or a passed liveness check, sends the unlock command. Each location
 * fix recomputes the distance to the car and enables the unlock and find-car actions within 100
 * metres. The first fix also plans the walking route, and when the countdown ends the host
 * activity is closed.
 */
package com.brirotra.hysharecar.root.root.order;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.util.ConUtil;
import com.brirotra.hysharecar.library.face.LivenessActivity;
import com.brirotra.hysharecar.library.map.NativationActivity;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.hysharecar.root.root.person.CarFaultFeedbackActivity;
import com.brirotra.hysharecar.utils.AmapUtil;
import com.brirotra.hysharecar.utils.CarController;
import com.brirotra.hysharecar.utils.GPSUtil;
import com.brirotra.hysharecar.utils.PopUtil;
import com.brirotra.hysharecar.utils.StringUtil;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.presenter.BaseFragment;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.DEVUtils;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.library.util.UIUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.FragmentReserveOrderBinding;
import com.brirotra.ofo.model.BillingBean;
import com.brirotra.ofo.model.amap.AMapModel;
import com.brirotra.ofo.model.amap.MapPoint;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 预约单详情
 */

public class ReserveOrderFragment extends BaseFragment<FragmentReserveOrderBinding> implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Unlock radius in metres, compared against the straight-line distance from each location fix
     * to the car.
     */
    private final int SAFE_DISTANCE = 100;
    /**
     * True until the first location fix has planned the walking route, so the route is planned
     * only once.
     */
    private boolean isFirst = true;
    private AMapModel mAMapModel;
    private AMap mAMap;

    /**
     * Car position, set in changeInfo; the geocode lookup, the distance check and route planning
     * all need it set first.
     */
    private MapPoint mEndPossition;
    /**
     * Latest location fix, replaced on every location change; null until the first fix arrives.
     */
    public MapPoint mCurrentPossition;


    private OrdersActivity ordersActivity;
    private PopUtil mPopUtil;
    /**
     * Ids sent with the find-car command, received through onDo code 17 and kept across recreation
     * via the saved state bundle.
     */
    private String orders_id, device_id;

    private MyCountDownTimer timer;
    /**
     * Reused by startTimer, first as an end timestamp in epoch milliseconds, then as a full
     * 15-minute duration; the initial value is overwritten before any use.
     */
    private long TIME = 1 * 1000 * 1;
    private final long INTERVAL = 1000;// 一秒
    private String mCreate_time;
    private DecimalFormat decimalFormatFormat = new DecimalFormat("######0.00");
    /**
     * Holds only the 60-second unlock timeout, so clearing all its callbacks cancels that timeout.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_reserve_order;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The map view needs the saved state on create; its other lifecycle calls are forwarded in
        // onResume, onPause and onDestroyView.
        mLayoutBinding.mapView.onCreate(savedInstanceState);// 此方法必须重写
        return v;
    }

    @Override
    protected void initUI() {
        faceOpenDoor = new FaceOpenDoor();
        // The listener reads ordersActivity at click time, so the assignment a few lines below is
        // in place before any click.
        mLayoutBinding.malfunctionUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarFaultFeedbackActivity.startAct(v.getContext(), ordersActivity.orderMoreModel.getData().getCar_no(), ordersActivity.orderMoreModel.getData().getCar_id());
            }
        });
        mLayoutBinding.showCharge.setOnClickListener(this);
        mLayoutBinding.navigation.setOnClickListener(this);
        mLayoutBinding.tvCurrentOrderOpenLight.setOnClickListener(this);
        ordersActivity = (OrdersActivity) getActivity();
        //初始化地图
        mAMap = mLayoutBinding.mapView.getMap();
        mAMap.getUiSettings().setLogoBottomMargin(-50);  //隐藏logo
        //初始AMapModel
        mAMapModel = new AMapModel(getContext());
        mAMapModel.bindMapView(mLayoutBinding.mapView);
        float lat = FILEUtils.with(getContext()).obtainFloat("location_lat");
        float lng = FILEUtils.with(getContext()).obtainFloat("location_lng");
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(new MapPoint(lat, lng).getLatLng(), mAMap.getCameraPosition().zoom, 0, 0));
        mAMap.moveCamera(cu);

        mPopUtil = new PopUtil(getActivity());
    }

    /**
     * Builds the timer only once, so repeated calls restart the same countdown rather than
     * stacking timers.
     */
    private void startTimer() {
        long downTime = 0;
        if (ordersActivity.orderMoreModel != null) {
            mCreate_time = ordersActivity.orderMoreModel.getData().getCreate_time();

            if (!TextUtils.isEmpty(mCreate_time)) {
                if (timer == null) {
                    //计算出结束时间
                    TIME = dateToStamp(mCreate_time);
                    TIME += 15 * 60 * 1000;
                    //结束时间减当前时间大于0时才倒计时
                    if (TIME - System.currentTimeMillis() > 0) {
                        downTime = TIME - System.currentTimeMillis();
                    }
                    timer = new MyCountDownTimer(downTime, INTERVAL);
                }
                timer.start();
            }
        } else {
            // Without order data the full 15 minutes (900000 ms) is counted from now.
            if (timer == null) {
                TIME = 15 * 60 * 1000;
                timer = new MyCountDownTimer(TIME, INTERVAL);
            }
            timer.start();
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns epoch
     * milliseconds.
     */
    public static Long dateToStamp(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //将时间转换成时间戳
        long ts = date.getTime();
        return ts;
    }

    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left. The hour field is always printed as 00, which holds because the
            // countdown never exceeds 15 minutes. For example, 570 seconds shows as 00:09:30.
            long time = millisUntilFinished / 1000;
            if (time <= 59) {
                mLayoutBinding.tvBookingStatusTime.setText(String.format("00:00:%02d", time));
            } else {
                mLayoutBinding.tvBookingStatusTime.setText(String.format("00:%02d:%02d", time / 60, time % 60));
            }
        }

        //计时完成触发
        @Override
        public void onFinish() {
            mLayoutBinding.tvBookingStatusTime.setText("00:00:00");
            // cancelTimer also finishes the host activity, so an expired hold closes the order
            // screen.
            cancelTimer();
            PresenterManager.key(MainActivity.class).onDo(39);
        }
    }

    /**
     * Stops the countdown and closes the host activity. It is used for expiry and for onDo code
     * 16, not for a successful unlock, which stops the timer directly.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (ordersActivity != null) {
            ordersActivity.finish();
        }
    }

    @Override
    protected void initData() {
        // Fare rules come from JSON stored under BillingBean's class name; if it is absent or
        // unparsable the price labels keep their layout text.
        String billing = FILEUtils.with(getActivity()).obtainString(BillingBean.class.getName());
        BillingBean billingBean = DEVUtils.getJsonBean(billing, BillingBean.class);
        if (null != billingBean) {
            mLayoutBinding.tvStartPrice.setText(billingBean.getPrice() + "元/起步价");
            mLayoutBinding.tvMileageM.setText(billingBean.getMileage() + "元/每公里");
            mLayoutBinding.tvTimeM.setText(billingBean.getTime() + "元/每分钟");
        }
        // The liveness license is requested here, ahead of any unlock attempt that needs face
        // verification.
        netWorkWarranty();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the command ids so unlock and find-car still work after the fragment is recreated.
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

    private void planLines() {
        //规划导航路线
        mAMapModel.walkRouteSearch(getContext(), -1, -1, mCurrentPossition, mEndPossition, new AMapModel.RouteSearchResultListener() {
            @Override
            public void onSuccess() {
                //设置轨迹显示范围
                zoomToSpan();
            }

            @Override
            public void onFailed() {
                //设置轨迹显示范围
                zoomToSpan();
            }
        });

        // Car marker at the reserved car's position; it is not clickable, so taps on it do
        // nothing.
        mAMapModel.drawRedCarMarker(getActivity(), new LatLng(mEndPossition.getLatitude(), mEndPossition.getLongitude()), 0).setClickable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the timer is stopped here; unlike cancelTimer, the host activity is left open.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops a pending unlock timeout so it cannot run against a destroyed view, and the unlock
        // guard is reset with it.
        handler.removeCallbacksAndMessages(null);
        isOpenDoorIng = false;
        mLayoutBinding.mapView.onDestroy();
        mAMapModel.onDestory();
        mPopUtil.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation:
                // latitude and longitude stay 0 until the location listener set in onDo code 17
                // delivers a fix, so a zero means no position yet.
                if (latitude != 0 && longitude != 0) {
                    LatLng latLng = ordersActivity.carMoreModel.getData().getLatLng();
                    final MapPoint endMapPoint = new MapPoint(latLng.latitude, latLng.longitude);
                    final MapPoint startMapPoint = new MapPoint(latitude, longitude);
                    float distance = AmapUtil.calculateLineDistance(startMapPoint, endMapPoint);
                    // Over 500 metres the user picks an external map app; otherwise in-app walking
                    // navigation starts.
                    if (distance > 500) {//大于500米
                        PopupMenu popupMenu = new PopupMenu(getActivity(), mLayoutBinding.navigation);
                        popupMenu.getMenuInflater().inflate(R.menu.nativation, popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                switch (item.getItemId()) {
                                    case R.id.baidu:
                                        //高德转百度
                                        DPoint dPoint = AmapUtil.AMapToBaiduMap(getActivity(), new DPoint(endMapPoint.getLatitude(), endMapPoint.getLongitude()));
                                        if (dPoint != null) {
                                            double[] latlng = GPSUtil.gcj02_To_Bd09(endMapPoint.getLatitude(), endMapPoint.getLongitude());
                                            AmapUtil.goBaiduMap(getActivity(), latlng[0], latlng[1]);// 百度
                                        }
                                        break;
                                    case R.id.gaode:
                                        AmapUtil.goAmap(getActivity(), endMapPoint.getLatitude(), endMapPoint.getLongitude());// 高德
                                        break;
                                }
                                return true;
                            }
                        });
                        popupMenu.show();
                    } else {//小于500米步行
                        // Passes start and end as separate extras plus iswalk=true, so
                        // NativationActivity plans a walking route.
                        Intent intent = new Intent(getActivity(), NativationActivity.class);
                        intent.putExtra("longitudestart", longitude);
                        intent.putExtra("latitudestart", latitude);
                        intent.putExtra("longitudeend", latLng.longitude);
                        intent.putExtra("latitudeend", latLng.latitude);
                        intent.putExtra("iswalk", true);
                        startActivity(intent);
                    }

                } else {
                    ToastUtil.toast("正在获取当前位置");
                }
                break;
            case R.id.tv_current_order_open_light:
                // The selected state is set by updateButtonStatus and is true only within
                // SAFE_DISTANCE. The button stays enabled in both states, so out-of-range taps
                // reach this branch and show a message.
                if (mLayoutBinding.tvCurrentOrderOpenLight.isSelected()) {
                    attemptOpenLight();
                } else {
                    UIUtils.toast(getContext(), "超出预定范围");
                }
                break;
        }
    }

    /**
     * Fills plate, range and photo from the activity's car data, starts the countdown, sets the
     * car position and starts location updates. onDo code 17 relies on mEndPossition being set
     * here before it geocodes and measures distance.
     */
    private void changeInfo() {
        OrdersActivity ordersActivity = (OrdersActivity) getActivity();
        mLayoutBinding.tvItemParkInfoPlateNumber.setText(ordersActivity.carMoreModel.getData().getNo() + "");
        if (!TextUtils.isEmpty(ordersActivity.carMoreModel.getData().getOil_surplus())) {
            // Range assumes 820 km on a full tank, truncated to whole kilometres before
            // formatting. For example, oil_surplus "50" gives 410 and shows "410.00".
            mLayoutBinding.renewsAble.setText("可续航:" + decimalFormatFormat.format((int) (820.0 * (StringUtil.getDouble(ordersActivity.carMoreModel.getData().getOil_surplus()) / 100))) + "公里");
        }
        Glide.with(this).load(ordersActivity.carMoreModel.getData().getImage_path()).placeholder(R.mipmap.readyorder_caricon).into(mLayoutBinding.carAvatar);

        startTimer();
        //车辆位置
        mEndPossition = new MapPoint(ordersActivity.carMoreModel.getData().getLatLng().latitude,
                ordersActivity.carMoreModel.getData().getLatLng().longitude);
        mAMapModel.startLocation();
    }

    @Override
    public void onDo(int code, Object... objects) {
        switch (code) {
            case 16:
                // Code 16 stops the countdown and closes the host activity.
                cancelTimer();
                break;
            case 17://接受车辆返回消息
                // Runs before the ids are stored and before the geocode and location setup,
                // because those need mEndPossition from changeInfo.
                changeInfo();
                orders_id = (String) objects[0];
                device_id = (String) objects[1];
                //添加地点转换
                if (mEndPossition != null) {
                    GeocodeSearch geocodeSearch = new GeocodeSearch(getContext());
                    geocodeSearch.setOnGeocodeSearchListener(this);
                    // Reverse-geocodes the car position within 200 metres; the address arrives
                    // asynchronously in onRegeocodeSearched.
                    RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(mEndPossition.getLatitude(), mEndPossition.getLongitude()), 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                    geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
                }


                //高德地图实时定位更新
                mAMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
                    @Override
                    public void onMyLocationChange(Location location) {
                        mCurrentPossition = new MapPoint(location.getLatitude(), location.getLongitude());
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        // Straight-line metres shown as kilometres with two decimals. For example,
                        // 1234 m shows as "1.23".
                        distance = AmapUtil.calculateLineDistance(mCurrentPossition, mEndPossition);
                        mLayoutBinding.tvMile.setText("距离约" + decimalFormatFormat.format(distance / 1000.0) + "公里");
                        // Every fix re-evaluates the range, so walking away from the car disables
                        // unlocking again.
                        if (distance < SAFE_DISTANCE) {
                            updateButtonStatus(true);
                        } else {
                            updateButtonStatus(false);
                        }
                        if (isFirst) {
                            planLines();
                            isFirst = false;
                        }

                    }
                });

                if (!TextUtils.isEmpty(ordersActivity.carMoreModel.getData().getOil_surplus())) {
                    // Fuel percent as text. The progress bar takes the truncated integer, so 37.8
                    // fills to 37.
                    Double gasvalue = Double.parseDouble(ordersActivity.carMoreModel.getData().getOil_surplus());
                    mLayoutBinding.gasvalue.setText(gasvalue + "%");
                    mLayoutBinding.progressBar.setProgress(gasvalue.intValue());
                }
                break;
            case 24:
                // Code 24 unlocks directly, without going through the face check in
                // openDoorOnClickTrue.
                openDoor();
                break;
        }
    }

    /**
     * 设置轨迹显示范围
     */
    private void zoomToSpan() {
        // Fits both user and car in the map with 150 pixels of padding, then tells OrdersActivity
        // code 19.
        mAMapModel.zoomToSpan(mLayoutBinding.mapView.getWidth(), mLayoutBinding.mapView.getHeight(), 150, mCurrentPossition, mEndPossition);
        PresenterManager.key(OrdersActivity.class).onDo(19);//结束loading
    }

    /**
     * In-range unlock: FaceOpenDoor decides whether a liveness check is needed. If so,
     * LivenessActivity starts with request code 100 and its result returns through
     * onActivityResult to openDoor.
     */
    View.OnClickListener openDoorOnClickTrue = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //开门
            OrdersActivity ordersActivity = (OrdersActivity) getActivity();
            faceOpenDoor.attemptOpenDoor(ordersActivity, new FaceOpenDoor.FaceInter() {
                @Override
                public void gotoLiveNess() {
                    startActivityForResult(new Intent(getActivity(), LivenessActivity.class), 100);
                }
            });
        }

    };
    View.OnClickListener openDoorOnClickFalse = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ToastUtil.toast("当前位置超过开锁范围，请靠近车辆");
        }

    };

    /**
     * 更新按钮状态
     */
    private void updateButtonStatus(boolean status) {
        // Swaps the unlock button's listener instead of disabling it, so out-of-range taps still
        // get an explanatory toast.
        if (status) {
            mLayoutBinding.tvCurrentOrderOpenDoor.setOnClickListener(openDoorOnClickTrue);
            mLayoutBinding.tvCurrentOrderOpenDoor.setSelected(true);
            mLayoutBinding.tvCurrentOrderOpenLight.setEnabled(true);
            mLayoutBinding.tvCurrentOrderOpenLight.setSelected(true);
        } else {
            mLayoutBinding.tvCurrentOrderOpenDoor.setOnClickListener(openDoorOnClickFalse);
            mLayoutBinding.tvCurrentOrderOpenDoor.setSelected(false);
            mLayoutBinding.tvCurrentOrderOpenLight.setEnabled(true);
            mLayoutBinding.tvCurrentOrderOpenLight.setSelected(false);
        }
    }

    private void attemptOpenLight() {
        mPopUtil.show("正在寻车中");
        // Command 3 is the find-car request; a response code of 1 counts as success.
        CarController.request(this, orders_id, device_id, 3, new OnSuccess<BaseModel>() {
            @Override
            public void call(BaseModel model) {
                if (model.getCode() == 1) {
                    mPopUtil.dismiss("寻车成功");
                } else {
                    mPopUtil.dismiss("寻车失败");
                }
            }
        });
    }

    private void attemptNav() {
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
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A failed or empty lookup leaves the address text unchanged.
        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        // The address is district, township, street and number joined without separators.
        mLayoutBinding.path.setText(regeocodeAddress.getDistrict() + regeocodeAddress.getTownship() + regeocodeAddress.getStreetNumber().getStreet() + regeocodeAddress.getStreetNumber().getNumber());
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    private FaceOpenDoor faceOpenDoor;
    /**
     * Guards openDoor against overlapping requests. It is cleared by the response, by the
     * 60-second timeout or by onDestroyView.
     */
    private boolean isOpenDoorIng = false;
    /**
     * Last fix coordinates; both 0 means no fix yet, which onClick checks before navigating.
     */
    Double latitude = 0.0, longitude = 0.0;
    float distance;
    private void openDoor() {
        if (!isOpenDoorIng) {
            isOpenDoorIng = true;
            if (null != mPopUtil) {
                mPopUtil.show("正在开门中");
            }
            final OrdersActivity ordersActivity = (OrdersActivity) getActivity();
            // Without car data no request is sent.
            if (null != ordersActivity.carMoreModel) {
                // Clears any earlier timeout before arming a new one, so only one 60-second
                // failure message can fire.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isOpenDoorIng = false;
                        mPopUtil.dismiss("开门失败，请重试");
                    }
                }, 60 * 1000);
                // POSTs command 6 as JSON. The device comes from the car's device number, not from
                // device_id.
                ClientHelper.with(this).url("https://api.carshare.example/v1/Cars/Command")
                        .setJsonrequest(true)
                        .isPost(true)
                        .isLoading(false)
                        .isPrompt(2)
                        .setParameter("order_id", orders_id)
                        .setParameter("device_id", ordersActivity.carMoreModel.getData().getDevice_no())
                        .setParameter("command", 6)
                        .clazz(BaseModel.class)
                        .request(new OnSuccess<BaseModel>() {
                            @Override
                            public void call(BaseModel model) {
                                isOpenDoorIng = false;
                                // Cancels the 60-second timeout so it does not report failure
                                // after this response.
                                handler.removeCallbacksAndMessages(null);
                                if (model.getCode() == 1) {
                                    mPopUtil.dismiss("开门成功");
                                    // On success the host activity gets code 20 and the hold
                                    // countdown stops without closing the screen.
                                    ordersActivity.onDo(20);
                                    if (null != timer) {
                                        timer.cancel();
                                        timer = null;
                                    }
                                } else {
                                    mPopUtil.dismiss("开门失败");
                                }
                            }
                        });
            }
        }
    }

    /**
     * 人脸识别授权结果
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 验证失败
                    UIUtils.toast(getContext(), "人脸识别授权失败");
                    break;
                default:
                    break;
            }
        }
    };

    private void netWorkWarranty() {
        // Runs on a worker thread because it fetches the license over the network with the device
        // UUID. It then reports 1 if a cached license exists and 0 otherwise through mHandler.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(getActivity());
                LivenessLicenseManager licenseManager = new LivenessLicenseManager(getActivity());
                manager.registerLicenseManager(licenseManager);
                manager.takeLicenseFromNetwork(ConUtil.getUUIDString(getContext()));
                if (licenseManager.checkCachedLicense() > 0)
                    mHandler.sendEmptyMessage(1);
                else
                    mHandler.sendEmptyMessage(0);
            }
        });
        thread.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Opens the door only when FaceOpenDoor accepts this result as a passed liveness check.
        if (faceOpenDoor.onActivityResult(requestCode, resultCode, data)) {
            openDoor();
        }
    }


    /**
     * 接口状态
     */
    @Override
    public boolean showError() {
        return true;
    }

    @Override
    public void onError() {
        // Closes any open progress popup when a request fails, so it does not stay on screen.
        if (null != mPopUtil) {
            mPopUtil.dismiss("");
        }
    }
}
