/*
 * Shows a car relay that is in progress, from the user's side. On creation it reads the partner
 * id, the user's position and an optional car record from the intent. It then starts a five-minute
 * countdown and a background thread that asks the server for the relay status every 15 seconds.
 * Each status reply that names a member stops the countdown, shows the call, message and arrival
 * controls, stores the phone number and pickup point, loads car details, and draws either an
 * arrival marker or a driving route with a sliding marker. Events arriving through onDo close the
 * screen, refresh the status or show the unread dot. onPause stops polling, onResume starts it
 * again, and onDestroy cancels the timer.
 */
package com.brirotra.hysharecar.root.root.main.relaycar;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.bumptech.glide.Glide;
import com.brirotra.hysharecar.base.FuckStatic;
import com.brirotra.hysharecar.library.im.IMManage;
import com.brirotra.hysharecar.library.map.NativationActivity;
import com.brirotra.hysharecar.manage.DialogManage;
import com.brirotra.hysharecar.root.root.news.chat.ChatActivity;
import com.brirotra.hysharecar.utils.AmapUtil;
import com.brirotra.hysharecar.utils.DensityUtils;
import com.brirotra.hysharecar.utils.PopUtil;
import com.brirotra.hysharecar.utils.StringUtil;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.RelayRelayingBinding;
import com.brirotra.ofo.model.amap.AMapModel;
import com.brirotra.ofo.model.amap.MapPoint;
import com.brirotra.ofo.model.startnew.car.CarMoreModel;
import com.brirotra.ofo.model.startnew.car.NearCarModel;
import com.brirotra.ofo.model.startnew.relay.RelayStatus;
import com.brirotra.ofo.view.dialog.CustomRoundDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前接力
 */
public class RelayIng extends BaseActivity<RelayRelayingBinding> implements View.OnClickListener {
    /**
     * Created by startDownTime in onCreate. cancelTime calls cancel on it with no null check, so
     * startDownTime must run before any path can reach cancelTime.
     */
    private CountDownTimer mMCountDownTimer;
    /**
     * The user's own position, read from the "position" extra. When it is absent, getStatus fills
     * it from the reserver start coordinates in the first status reply that names a member.
     */
    private MapPoint myMapPoint;
    /**
     * The partner's member id. It starts from the intent and is overwritten by every status reply
     * that carries a member id. It addresses chat, the cancel message and the receive-car message,
     * and onDo case 29 compares it with the sender.
     */
    private String userId;
    /**
     * Invitee phone number taken from the status reply. The call dialog shows it masked, and
     * CallPhone dials it.
     */
    private String mobile;
    private PopUtil mPopUtil;
    /**
     * Car location from the latest status reply. It becomes the start of the distance shown on
     * screen.
     */
    private LatLonPoint startMapPoint;
    /**
     * Reserver start point from the status reply. The walking navigation button uses it as the
     * destination, and it is reverse-geocoded into the return-car text.
     */
    private LatLonPoint endLonpoint;
    private AMapModel mAMapModel;
    /**
     * Keeps the poll loop running. onPause clears it, and onResume sets it again when it starts a
     * fresh thread.
     */
    private boolean isThreadRun = true;
    /**
     * Volatile so each poll thread sees reassignment at once. A loop keeps running only while it
     * is still the thread stored here, so an older thread that wakes after a restart exits instead
     * of polling twice.
     */
    private volatile Thread statusThread;

    /**
     * Marker that slides along the current driving route. It is stopped and destroyed before each
     * new route replaces it.
     */
    SmoothMoveMarker smoothMarker;
    /**
     * Single marker shown when the car is within 300 m of the user. It is removed before a new one
     * is drawn.
     */
    Marker marker;

    @Override
    public int getLayoutID() {
        return R.layout.relay_relaying;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra("userId");
        myMapPoint = getIntent().getParcelableExtra("position");
        // The map view must receive onCreate with the saved state before the map model binds to it
        // and uses the map.
        mLayoutBinding.mapView.onCreate(savedInstanceState);
        // The poll thread posts getStatus to the UI queue, so the first request runs only after
        // onCreate returns, by which time mAMapModel is bound.
        startGetStatus();
        mPopUtil = new PopUtil(this);
        // 5 * 60 * 1000 = 300000 ms, ticking once per second. If no partner is found in that time,
        // onFinish cancels the relay.
        startDownTime(mLayoutBinding.tvBookingStatusTime, 5 * 60 * 1000);
        initListener();
        mToolbarBinding.title.setText("当前接力");
        mAMapModel = new AMapModel(this);
        mAMapModel.bindMapView(mLayoutBinding.mapView);//绑定地图控件
        mAMapModel.getAMap().getUiSettings().setLogoBottomMargin(-50);//隐藏高德地图logo
        // Clears overlays left on the shared map before the route or marker is drawn.
        mAMapModel.getAMap().clear(true);
        initInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mLayoutBinding.mapView.onSaveInstanceState(outState);//重写方法，activity销毁之前保存地图

    }

    /**
     * Fills the car panel from the optional "databean" extra, then reverse-geocodes the user's
     * position into the return-car text. Nothing happens if the extra is missing.
     */
    private void initInfo() {
        NearCarModel.DataBean dataBean = getIntent().getParcelableExtra("databean");
        if (dataBean != null) {
            mLayoutBinding.carNo.setText(dataBean.getNo());
            mLayoutBinding.stepNum.setText(dataBean.getSeat_num() + "座");
            final Double oilSureplue = StringUtil.getDouble(dataBean.getOil_surplus());
            // Range assumes 820 km on a full tank. For example, 50 percent oil gives 820 * 0.5 =
            // 410 km, cast to int.
            mLayoutBinding.tvLefe.setText("可续航:" + (int) (820.0 * (oilSureplue / 100)) + "公里");
            mLayoutBinding.progressBar.setProgress(oilSureplue.intValue());
            mLayoutBinding.oilPercentage.setText(Float.valueOf(dataBean.getOil_surplus()) + "%");
            mLayoutBinding.distance.setText("对方距你" + dataBean.getEnd_distance());

            // Searches within 200 m of the user's position in AMap coordinates.
            RegeocodeQuery query = new RegeocodeQuery(myMapPoint.getLatLonPoint(), 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            GeocodeSearch geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.getFromLocationAsyn(query);// 发起异步逆地理编码请求
            // The listener is attached after the async request is sent. The result comes back
            // later through this callback.
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                        return;
                    }
                    RegeocodeAddress startRegeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    // Joins district, township, street and house number into one line with no
                    // separators.
                    String result = startRegeocodeAddress.getDistrict() + startRegeocodeAddress.getTownship() + startRegeocodeAddress.getStreetNumber().getStreet() + startRegeocodeAddress.getStreetNumber().getNumber();
                    mLayoutBinding.returnCar.setText(result);
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
        }

    }

    /**
     * Wires the navigation, cancel, call and message buttons.
     */
    private void initListener() {
        mLayoutBinding.gotoNavitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts walking navigation from the user's position to endLonpoint, which only a
                // status reply sets.
                Intent intent = new Intent(RelayIng.this, NativationActivity.class);
                intent.putExtra("longitudestart", myMapPoint.getLongitude());
                intent.putExtra("latitudestart", myMapPoint.getLatitude());
                intent.putExtra("longitudeend", endLonpoint.getLongitude());
                intent.putExtra("latitudeend", endLonpoint.getLatitude());
                intent.putExtra("iswalk", true);//是否步行导航
                startActivity(intent);
            }
        });
        // These three buttons are handled by this activity's onClick switch.
        mLayoutBinding.cancelRelay.setOnClickListener(this);
        mLayoutBinding.relayCall.setOnClickListener(this);
        mLayoutBinding.relayMessage.setOnClickListener(this);
        //初始两个按钮设置为隐藏，获取到接力状态之后再显示
        mLayoutBinding.relayCall.setVisibility(View.GONE);
        mLayoutBinding.relayMessage.setVisibility(View.GONE);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling stops here. The thread ends after its current sleep, which can take up to 15 s.
        mLayoutBinding.mapView.onPause();//对应重写方法
        isThreadRun = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        mLayoutBinding.mapView.onResume();
        // The poll thread ended after onPause; start a new one.
        if (!isThreadRun) {
            isThreadRun = true;
            startGetStatus();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLayoutBinding.mapView.onDestroy();
        // The timer is cancelled so its onFinish cannot send a cancel message or finish after the
        // screen is gone.
        cancelTime();
        mPopUtil.onDestroy();

    }

    /**
     * 取消倒计时并隐藏倒计时布局
     */
    private void cancelTime() {
        // Also hides the countdown row, which signals to the user that the waiting phase is over.
        mMCountDownTimer.cancel();
        mLayoutBinding.timeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelRelay:
                // Opens the cancel screen with the partner id and the invate flag set to true.
                startActivity(new Intent(this, CancelRelay.class)
                        .putExtra("userId", userId)
                        .putExtra("invate", true));
                break;
            case R.id.relayCall:
                // Builds a custom dialog that shows the masked number, with call and cancel
                // buttons.
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                View view = LayoutInflater.from(this).inflate(R.layout.call_phone_dialog, null);
                TextView phoneNumber = (TextView) view.findViewById(R.id.phoneNumber);
                if (!TextUtils.isEmpty(mobile)) {
                    // Keeps the first three and the last four digits of an eleven-digit number.
                    // For example, 13812345678 becomes 138****5678.
                    String mobileleft = mobile.substring(0, 3);
                    String mobileright = mobile.substring(7, 11);
                    phoneNumber.setText(mobileleft + "****" + mobileright);
                }
                TextView cancel = (TextView) view.findViewById(R.id.cancel);
                TextView call = (TextView) view.findViewById(R.id.call);
                call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes through the permission check before dialing, then closes the
                        // dialog.
                        gotoCall();
                        dialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setView(view);
                dialog.show();

                break;
            case R.id.relayMessage:
                // Only a toast is shown; the chat still opens with whatever userId holds.
                if (TextUtils.isEmpty(userId)) {
                    ToastUtil.toast("正在加载接力状态");
                }
                // Clears the unread dot that onDo case 29 sets.
                mLayoutBinding.redPoint.setVisibility(View.GONE);
                startActivity(new Intent(this, ChatActivity.class)
                        .putExtra("userId", userId));
                break;
        }
    }

    /**
     * Dials at once if CALL_PHONE is granted. If Android says a rationale should be shown, it
     * opens the app's settings page instead. Otherwise it asks for the permission with request
     * code 111, which onRequestPermissionsResult answers.
     */
    private void gotoCall() {
        int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest
                .permission.CALL_PHONE);
        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
            //判断是否需要 向用户解释，为什么要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission
                    .CALL_PHONE)) {
                ToastUtil.toast("请授权");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                        .CALL_PHONE}, 111);
            }
        } else {
            CallPhone();
        }

    }

    /**
     * Counts down from distanceTime in one-second steps and writes minutes and seconds into the
     * given view. For example, 125000 ms left shows 2分5秒.
     */
    private void startDownTime(final TextView timeTextView, long distanceTime) {
        mMCountDownTimer = new CountDownTimer(distanceTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeTextView.setText(millisUntilFinished / 60000 + "分" + millisUntilFinished % 60000 / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                //倒计时完毕之后向车主发送取消消息
                IMManage.sendCancelCar(userId);
                // Empties the shared relay map before closing, so the relay is no longer recorded
                // there.
                FuckStatic.relayMap.clear();
                finish();

            }
        }.start();
    }

    /**
     * ACTION_CALL places the call directly rather than opening the dialer, which is why the
     * CALL_PHONE permission is needed.
     */
    private void CallPhone() {
        //实现拨号功能,URL以tel:开始
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Matches the request code used in gotoCall.
            case 111:
                // The results array can be empty when the permission request is interrupted, so
                // its length is checked before reading the first entry.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //授权成功之后，调用系统拨号服务
                    CallPhone();

                } else {
                    ToastUtil.toast("没有获取到打电话的权限");
                }
                break;
        }
    }

    /**
     * Handles coded events. Codes 12 and 27 close the dialog, stop the timer and finish; 27 hides
     * the action buttons first. Codes 28 and 29 post their view work to the UI thread.
     */
    @Override
    public void onDo(int code, Object... objects) {
        super.onDo(code, objects);
        switch (code) {
            case 12:
                DialogManage.dismissDialog();
                cancelTime();
                finish();
                break;
            case 27:
                mLayoutBinding.relayCall.setVisibility(View.GONE);
                mLayoutBinding.relayMessage.setVisibility(View.GONE);
                mLayoutBinding.cancelRelay.setVisibility(View.GONE);
                DialogManage.dismissDialog();//关闭弹框
                cancelTime();
                finish();
                break;
            case 28://同意接力
                //注意 要在主线程刷新ui
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toast("对方同意了您的邀请，请等待对方还车");
                        // Rebinds the call and message buttons, then refreshes the status at once
                        // instead of waiting for the next poll.
                        mLayoutBinding.relayCall.setOnClickListener(RelayIng.this);
                        mLayoutBinding.relayMessage.setOnClickListener(RelayIng.this);
                        cancelTime();
                        getStatus();
                    }
                });
                break;
            case 29:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // objects[0] is compared with the lowercased partner id, so only a message
                        // from the current partner shows the unread dot.
                        if (objects[0].equals(userId.toLowerCase())) {
                            mLayoutBinding.redPoint.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
        }
    }

    //开启线程去定时获取接力状态
    private void startGetStatus() {
        statusThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isThreadRun && statusThread == Thread.currentThread()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The request is started on the UI thread because its callback updates
                            // views directly.
                            getStatus();
                        }
                    });
                    try {
                        // Waits 15000 ms between polls. An interrupt is only logged, and the loop
                        // goes on.
                        Thread.sleep(15000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        statusThread.start();
    }

    /**
     * Posts a JSON request with type 1 and no loading dialog. A reply with code 1 and a member id
     * switches the screen to the matched state; a reply with code 1 and no member id hides the
     * partner buttons. Other codes change nothing.
     */
    private void getStatus() {
        ClientHelper.with(RelayIng.this).url("https://api.carshare.example/v1/Cars/ReserverInfoByMember")
                .setJsonrequest(true)
                .isLoading(false)
                .isPost(true)
                .setParameter("type", 1)
                .isPrompt(3)
                .clazz(RelayStatus.class)
                .request(new OnSuccess<RelayStatus>() {
                    @Override
                    public void call(RelayStatus model) {
                        if (model.getCode() == 1) {
                            if (model.getData().getMember_id() != null) {
                                userId = model.getData().getMember_id();
                            }
                            if (model.getData().getMember_id() != null) {
                                // A matched partner ends the waiting countdown, so the five-minute
                                // cancel no longer fires.
                                cancelTime();
                                mLayoutBinding.gotoNavitation.setVisibility(View.VISIBLE);
                                mLayoutBinding.relayCall.setVisibility(View.VISIBLE);
                                mLayoutBinding.relayMessage.setVisibility(View.VISIBLE);
                                mLayoutBinding.alreadyHasCar.setVisibility(View.VISIBLE);
                                // Once the car has been received, the button turns grey, reads
                                // "待对方还车" and ignores clicks. Before that, it offers arrival
                                // confirmation through alreadyHasCarOnClick.
                                if (model.getData().isIsReceiveCar()) {
                                    mLayoutBinding.alreadyHasCar.setText("待对方还车");
                                    mLayoutBinding.alreadyHasCar.setBackgroundColor(ContextCompat.getColor(RelayIng.this, R.color.defaultNormal));
                                    mLayoutBinding.alreadyHasCar.setOnClickListener(null);
                                } else {
                                    mLayoutBinding.alreadyHasCar.setText("确认车到达");
                                    mLayoutBinding.alreadyHasCar.setBackgroundColor(ContextCompat.getColor(RelayIng.this, R.color.defaultSelect));
                                    mLayoutBinding.alreadyHasCar.setOnClickListener(alreadyHasCarOnClick);
                                }
                                mobile = model.getData().getInvitee_mobile();
                                Double plo = 0d;
                                Double pla = 0d;
                                Double slt = model.getData().getLatLng().latitude;
                                Double slog = model.getData().getLatLng().longitude;
                                // The car position, which is used for both the route and the
                                // straight-line distance below.
                                startMapPoint = new LatLonPoint(slt, slog);
                                // Falls back to the reserver start point when the intent gave no
                                // position, so the route and distance have an end point.
                                if (myMapPoint == null) {
                                    Double rsla = Double.valueOf(model.getData().getReserver_start_latitude());
                                    Double rslo = Double.valueOf(model.getData().getReserver_start_longitude());
                                    myMapPoint = new MapPoint(rsla, rslo);
                                }
                                MapPoint tempStartMapPoint = new MapPoint(startMapPoint.getLatitude(), startMapPoint.getLongitude());
                                // A latitude of exactly 0 is treated as no car location, and no
                                // route is drawn.
                                if (slt != 0d) {
                                    carRoute(new LatLonPoint(slt, slog), new LatLonPoint(myMapPoint.getLatitude(), myMapPoint.getLongitude()));
                                }
                                // Loads the car's picture, plate, seats and oil over a GET
                                // request. Its reply overwrites the panel filled by initInfo.
                                if (!TextUtils.isEmpty(model.getData().getCar_id())) {//车id
                                    ClientHelper.with(RelayIng.this).url("https://api.carshare.example/v1/cars/" + model.getData().getCar_id()).isPost(false)
                                            .isLoading(false)
                                            .clazz(CarMoreModel.class)
                                            .request(new OnSuccess<CarMoreModel>() {
                                                @Override
                                                public void call(CarMoreModel carMoreModel) {
                                                    CarMoreModel.DataBean dataBean = carMoreModel.getData();
                                                    Glide.with(RelayIng.this).load(dataBean.getImage_path()).placeholder(R.mipmap.readyorder_caricon).into(mLayoutBinding.carAvatar);
                                                    mLayoutBinding.carNo.setText(dataBean.getNo());
                                                    mLayoutBinding.stepNum.setText(dataBean.getSeat_num() + "座");
                                                    // Uses the same 820 km full-tank range as initInfo.
                                                    // For example, 25 percent oil gives 205 km.
                                                    mLayoutBinding.tvLefe.setText("可续航:" + (int) (820.0 * StringUtil.getDouble(dataBean.getOil_surplus()) / 100.0) + "公里");
                                                    mLayoutBinding.progressBar.setProgress((int) StringUtil.getDouble(dataBean.getOil_surplus()));
                                                    mLayoutBinding.oilPercentage.setText(Float.valueOf(dataBean.getOil_surplus()) + "%");
                                                }
                                            });

                                }

                                //reserver_start_latitude起点
                                endLonpoint = new LatLonPoint(StringUtil.getDouble(model.getData().getReserver_start_latitude()), StringUtil.getDouble(model.getData().getReserver_start_longitude()));
                                // Writes the address of the reserver start point into returnCar,
                                // replacing the geocoded text from initInfo.
                                AmapUtil.getAddresssStr(endLonpoint, mLayoutBinding.returnCar);
                                float distance = AmapUtil.calculateLineDistance(tempStartMapPoint, myMapPoint);
                                // Converts metres to kilometres as a float. For example, 1500 m
                                // shows 约1.5公里.
                                mLayoutBinding.distance.setText("约" + distance / 1000 + "公里");
                            } else {
                                // No member id yet, so the partner-only controls stay hidden.
                                mLayoutBinding.alreadyHasCar.setVisibility(View.GONE);
                                mLayoutBinding.relayCall.setVisibility(View.GONE);
                                mLayoutBinding.relayMessage.setVisibility(View.GONE);
                            }

                        }
                    }
                });
    }

    /**
     * Asks the user to confirm the car has arrived and warns of the relay penalty amount.
     * Confirming posts to the relay order endpoint. On code 1, the partner is told over IM, and
     * the status is reloaded so the button switches to the waiting state.
     */
    private View.OnClickListener alreadyHasCarOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final CustomRoundDialog customRoundDialog = new CustomRoundDialog(RelayIng.this);
            customRoundDialog.setContentStr("请确认\n车辆已到达约定地点\n如确认后取消订单，将支付" + FuckStatic.wyj + "元\n接力违约金");
            customRoundDialog.setCancelText("未到达");
            customRoundDialog.setConfirmtext("确认到达");
            customRoundDialog.setClickBack(new CustomRoundDialog.onClickBack() {
                @Override
                public void confirm() {
                    ClientHelper.with(RelayIng.this).url("https://api.carshare.example/v1/RelayOrders")
                            .setJsonrequest(true)
                            .isLoading(true)
                            .isPost(true)
                            .isPrompt(3)
                            .clazz(BaseModel.class)
                            .request(new OnSuccess<BaseModel>() {
                                @Override
                                public void call(BaseModel model) {
                                    if (model.getCode() == 1) {
                                        // Tells the partner by instant message that the car was
                                        // received, before the local state is refreshed.
                                        IMManage.sendReceiveCar(userId);
                                        ToastUtil.toast("已确认接收到车");
                                        getStatus();
                                    }
                                }
                            });

                }

                @Override
                public void cancel() {

                }
            });
            customRoundDialog.show();
        }
    };

    /**
     * Within 300 m straight-line distance, shows a single "arrived" marker at the end point.
     * Otherwise it plans a driving route from sss to eee and animates a marker along it.
     */
    private void carRoute(LatLonPoint sss, LatLonPoint eee) {
        LatLng ssss = new LatLng(sss.getLatitude(), sss.getLongitude());
        LatLng eeee = new LatLng(eee.getLatitude(), eee.getLongitude());
        final float distance = AMapUtils.calculateLineDistance(ssss, eeee);
        if (distance < 300f) {
            // The old marker is removed and destroyed before the map is cleared, so the field
            // never points at a marker that has been cleared.
            if (marker != null) {
                marker.remove();
                marker.destroy();
                marker = null;
            }

            mAMapModel.getAMap().clear();
            // Draws the marker at the end point eeee, which is the user's position when called
            // from getStatus.
            marker = mAMapModel.drawUserOrderCarMarker(this, eeee, 0);
            marker.setTitle("对方已到达");
            marker.setSnippet("目的地附近");
            marker.showInfoWindow();
        } else {
            // Route planning is asynchronous. The drawing happens in result once the driving path
            // arrives.
            mAMapModel.carRelayIngPlan(this, sss, eee, new AMapModel.CarRelayIngListener() {
                @Override
                public void result(DrivePath drivePath) {
                    // Clears earlier routes and markers so that polls do not stack overlays.
                    mAMapModel.getAMap().clear();
                    List<LatLng> points = new ArrayList<>();
                    // Flattens every step's polyline into one ordered list of points.
                    for (DriveStep driveStep : drivePath.getSteps()) {
                        for (LatLonPoint latLonPoint : driveStep.getPolyline()) {
                            points.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                        }
                    }
                    LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
                    for (LatLng point : points) {
                        boundsBuilder.include(point);
                    }
                    LatLngBounds bounds = boundsBuilder.build();
                    // Fits the camera to the whole route with 50 px of padding.
                    mAMapModel.getAMap().animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));

                    //沿路线平滑移动的标记
                    if (smoothMarker != null) {
                        smoothMarker.stopMove();
                        smoothMarker.destroy();
                    }
                    smoothMarker = new SmoothMoveMarker(mAMapModel.getAMap());
                    //初始化自定义板

                    View view = LayoutInflater.from(RelayIng.this).inflate(R.layout.marker_realay_smooth, null);

                    // Duration is in seconds. For example, 5400 s is 90 minutes, which shows 约1小时
                    // by integer division, while exactly 60 minutes shows 约60分钟.
                    int m = (int) (drivePath.getDuration() / 60);
                    final String result;
                    if (m > 60) {
                        result = "约" + (m / 60) + "小时";
                    } else {
                        result = "约" + m + "分钟";
                    }

                    // Uses the straight-line distance to two decimals, not the route length. For
                    // example, 1234 m gives 约1.23km.
                    final String enddistance = "约" + DensityUtils.doublelFormat((distance / 1000.0), 2) + "km";
                    smoothMarker.setDescriptor(BitmapDescriptorFactory
                            .fromView(view));
                    // 获取轨迹坐标点
                    LatLng drivePoint = points.get(0);
                    // Finds the route index nearest to the route's own first point. The marker's
                    // path runs from that index to the end of the route.
                    Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
                    points.set(pair.first, drivePoint);
                    List<LatLng> subList = points.subList(pair.first, points.size());
                    smoothMarker.setPoints(subList);
                    // The marker takes the route's planned duration in seconds to travel the path.
                    smoothMarker.setTotalDuration((int) drivePath.getDuration());
                    smoothMarker.startSmoothMove();

                    // The info window shows the distance as the title and the estimated time as
                    // the snippet.
                    Marker sMarker = smoothMarker.getMarker();
                    sMarker.setTitle(enddistance + "");
                    sMarker.setSnippet(result + "");
                    smoothMarker.getMarker().showInfoWindow();

                }
            });
        }


    }

}
