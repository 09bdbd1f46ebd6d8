/*
 * Shows the in-progress rental order on a map and drives the car actions available during it.
 * While the fragment is resumed, a background thread polls the order every 15 seconds, redraws the
 * car marker, and refreshes mileage, time, cost, fuel and the destination address. Relay-handover
 * state comes from a relay-status request and from onDo events, which also fill a refuelling
 * bottom sheet and pass a selected station. A geofence client loads a fence polygon and broadcasts
 * enter and leave events to a receiver, which drives repeating out-of-fence warnings and an extra
 * warning before returning the car. Return, door, light, gas and wash buttons all go through
 * onClick.
 */
package com.brirotra.hysharecar.root.root.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.brirotra.hysharecar.base.FuckStatic;
import com.brirotra.hysharecar.base.MyApplication;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.library.im.IMManage;
import com.brirotra.hysharecar.library.map.NativationActivity;
import com.brirotra.hysharecar.manage.RelayCardManage;
import com.brirotra.hysharecar.manage.XGManage;
import com.brirotra.hysharecar.root.root.main.nowcar.gas.GasBean;
import com.brirotra.hysharecar.root.root.main.nowcar.gas.GasInfoBean;
import com.brirotra.hysharecar.root.root.main.nowcar.gas.GasSuceessInfoModel;
import com.brirotra.hysharecar.root.root.main.relaycar.AgreeRelayUseCarIng;
import com.brirotra.hysharecar.root.root.order.returncar.ReturnTipActivity;
import com.brirotra.hysharecar.root.root.person.CarFaultFeedbackActivity;
import com.brirotra.hysharecar.utils.AmapUtil;
import com.brirotra.hysharecar.utils.CarController;
import com.brirotra.hysharecar.utils.LogUtil;
import com.brirotra.hysharecar.utils.PopUtil;
import com.brirotra.hysharecar.utils.StringUtil;
import com.brirotra.library.api.Api;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.presenter.BaseFragment;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.DEVUtils;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.library.util.UIUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.FragmentUsedOrderBinding;
import com.brirotra.ofo.model.StopCarLocationModel;
import com.brirotra.ofo.model.amap.AMapModel;
import com.brirotra.ofo.model.amap.FenceModel;
import com.brirotra.ofo.model.amap.MapPoint;
import com.brirotra.ofo.model.order.OrdersUpdateModel;
import com.brirotra.ofo.model.startnew.order.OrderIngModel;
import com.brirotra.ofo.model.startnew.order.OrderMoreModel;
import com.brirotra.ofo.model.startnew.relay.RelayStatus;
import com.brirotra.ofo.view.dialog.CustomRoundDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The lifecycle methods pair their resources: the map view follows onCreateView, onResume, onPause
 * and onDestroy, and the receiver registered in initUI is unregistered in onDestroyView.
 */
public class UsedOrderFragment extends BaseFragment<FragmentUsedOrderBinding> implements View.OnClickListener {

    OrdersActivity ordersActivity;

    /**
     * Selects what the refuel button does: true sends the start-refuel request, and false finishes
     * the record held in recordinggas.
     */
    private boolean flag = true;
    private Location mLocation;
    private PopUtil mPopUtil;
    private String result_userId;
    private BottomSheetBehavior bottomSheetBehavior;
    TextView tvName;
    private TextView mTvAdress;
    private TextView mTvmiles;
    ImageView ivPhoto;
    ProgressBar progressstart;
    ProgressBar progressfinally;
    String recordinggas;
    TextView tvStart1;
    /**
     * Created anew each time a leave-fence event arrives; cancelled and cleared on enter, onPause
     * and onDestroy.
     */
    Timer timer;//定义一个计时器对象
    TimerTask waringTask;//定义一个任务对象
    private View bottomSheetView;
    /**
     * Filled by onDo case 9 with the straight-line distance in whole metres to the chosen gas
     * station; the relay popup receives it, so it stays empty until a station is chosen.
     */
    private String endDistance="";
    /**
     * Set from the route search duration in onDo case 9 and passed, as text, to the relay popup.
     */
    private String stoptime="";
    private GasInfoBean.DataBean gasInfoBean1;
    /**
     * When true, the next location update moves the camera to the user once and then clears it; it
     * is set when state is restored and by onDo case 18.
     */
    private boolean isFirst;
    /**
     * Sent with every door and light command; it comes from onDo case 18 and survives recreation
     * through the saved instance state.
     */
    private String device_id;

    private AMap mAMap;
    AMapModel mAMapModel;
    String endlatitude;
    String endlongitude;
    /**
     * These two make sure the refuel and wash prompts open only once for each fragment instance,
     * even though the poll reports the same state every 15 seconds.
     */
    private boolean flag1 = false;
    private boolean flag2 = false;

    GeoFenceClient mMGeoFenceClient;
    /**
     * The same action string goes to the geofence client's PendingIntent and to the receiver's
     * filter, so the two must stay equal or fence events never arrive.
     */
    String GEOFENCE_BROADCAST_ACTION = "geofence_action";
    private LatLonPoint endLatLon;
    /**
     * The last geofence event: 1 is an enter, 2 is a leave, per the receiver; the return button
     * warns first when it is 2.
     */
    int status;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_used_order;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        mLayoutBinding.mapView.onCreate(savedInstanceState);
        ordersActivity = (OrdersActivity) getActivity();
        // Relay status is requested once per view creation; onDo case 13 asks again later.
        getRelayStatus();
        return v;
    }


    /**
     * Used once the user already has a relay partner: opening it clears the unread badge, but only
     * while the label shows the handover state, then opens the relay screen with the partner id
     * and car id.
     */
    private View.OnClickListener hasOrderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mLayoutBinding.yourRelayLayoutText.getText().equals("您的接力交车")) {
                mLayoutBinding.relayLayoutCount.setText("");
                mLayoutBinding.relayLayoutCount.setVisibility(View.GONE);
            }
            startActivity(new Intent(getActivity(), AgreeRelayUseCarIng.class)
                    .putExtra("toUserId", result_userId)
                    .putExtra("car_id",ordersActivity.car_id)
                    .putExtra("endLat",endLatLon));
        }
    };
    /**
     * Used while there is no partner: with no pending invitations in relayMap it only refreshes
     * the layout, which hides the entry, otherwise it lists the invitations in a popup together
     * with the stop time and distance from onDo case 9.
     */
    private View.OnClickListener noOrderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (FuckStatic.relayMap.size() == 0) {
                changeOrderLayout();
            }else {
                RelayCardManage popupWindow = new RelayCardManage(getActivity(), FuckStatic.relayMap,ordersActivity.car_id,stoptime,endDistance);
                popupWindow.showPopupWindow(v);
            }
        }
    };

    public FragmentUsedOrderBinding getLayoutBing() {
        return mLayoutBinding;
    }

    /**
     * Requests the member's relay reservation and switches the relay entry between its two modes.
     * A null member id means no handover is arranged, so the entry gets the invitation label and
     * noOrderListener; any other id is kept as result_userId for the relay screen. Responses whose
     * code is not 1 leave the layout as it is.
     */
    private void getRelayStatus() {
        ClientHelper.with(this)
                .url("http://api.rental.example/v1/Cars/ReserverInfoByMember")
                .setJsonrequest(true)
                .isPost(true)
                .isLoading(true)
                .setParameter("type", 2)
                .isPrompt(3)

                .clazz(RelayStatus.class)
                .request(new OnSuccess<RelayStatus>() {
                    @Override
                    public void call(RelayStatus model) {
                        if (model.getCode() == 1) {
                            if (model.getData().getMember_id() == null) {
                                //没有收到接力约车
                                mLayoutBinding.yourRelayLayoutText.setText("收到的接力邀请");
                                mLayoutBinding.relayLayout.setOnClickListener(noOrderListener);
                                mLayoutBinding.relayLayout.setVisibility(View.VISIBLE);

                                // changeOrderLayout can hide the entry again that was just shown,
                                // when relayMap holds no invitations, so what the user sees
                                // depends on that shared map rather than on this response.
                                changeOrderLayout();
                            } else {
                                //已有接力约车
                                result_userId = model.getData().getMember_id();
                                mLayoutBinding.relayLayout.setVisibility(View.VISIBLE);
                                mLayoutBinding.yourRelayLayoutText.setText("您的接力交车");
                                mLayoutBinding.relayLayout.setOnClickListener(hasOrderListener);
                                mLayoutBinding.relayLayoutCount.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    private ArrayList<OrdersUpdateModel.Item> mParkData = new ArrayList<>();
    private List<Marker> mMarkerList = new ArrayList<>();

    /**
     * Polls on its own thread until isThreadRun is false. onPause clears the flag and interrupts,
     * and an interrupt during the sleep ends the loop at once instead of waiting up to 15 seconds.
     * onResume starts a fresh thread every time, so this pairing is what keeps a single poller
     * running.
     */
    private void whileRequestOrdering() {
        orderingThread = new Thread(() -> {
            while (isThreadRun) {
                try {
                    getOrderingInfo();
                    Thread.sleep(15000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        });
        orderingThread.start();
    }

    /**
     * The activity is read again on every poll because this runs on the polling thread and the
     * fragment may be detached by then; a null activity just skips this round.
     */
    private void getOrderingInfo() {
        OrdersActivity ordersActivity = (OrdersActivity) getActivity();
        if (ordersActivity == null) {
            return;
        }

        ClientHelper.with(this)
                .isPost(false)
                .url("http://api.rental.example/v1/Orders/" + ordersActivity.orders_id + "/SyncOrderInfo")
                .clazz(OrderIngModel.class)
                .request(new OnSuccess<OrderIngModel>() {
                    @Override
                    public void call(OrderIngModel model) {
                        if (model.getCode() == 1) {
                            // The mileage is parsed and shown with two decimals, for example
                            // "12.5" becomes "12.50" and "0" becomes "0.00".
                            mLayoutBinding.tvCurrentOrderMileage.setText("里程：" + decimalFormatFormat.format(Double.valueOf(model.getData().getOrder().getSum_mileage())));
                            mLayoutBinding.tvCurrentOrderTime.setText("时长：" + model.getData().getOrder().getSum_drive_time_text());
                            mLayoutBinding.money.setText("￥ " + model.getData().getOrder().getAmount());
                            Obdremaininggas = model.getData().getStatusX().getObdremaininggas();
                            // The percentage is truncated, not rounded: "56.8" becomes 56. A value
                            // that does not parse as a number throws NumberFormatException inside
                            // the callback.
                            ObdremaininggasValue = (int) Double.parseDouble(Obdremaininggas);


                            nowlatitude = model.getData().getStatusX().getLatLng().latitude + "";
                            nowlongitude = model.getData().getStatusX().getLatLng().longitude + "";

                            // The old car marker is removed and destroyed before the new one is
                            // drawn, so the map never holds more than one car marker across polls.
                            if (nowCarMarker != null) {
                                nowCarMarker.remove();
                                nowCarMarker.destroy();
                                nowCarMarker = null;
                            }
                            LatLng nowLatlng = new LatLng(Double.valueOf(nowlatitude), Double.valueOf(nowlongitude));
                            nowCarMarker = mAMapModel.drawUserOrderCarMarker(getActivity(), nowLatlng, 0f);// 画车辆当前位置

                            mAMap.setMyLocationEnabled(true);
                            mAMap.getUiSettings().setMyLocationButtonEnabled(false);

                            nowCarMarker.setClickable(false);
                            // Each poll moves the camera back to the car at zoom 21, so any pan
                            // the user makes is undone within 15 seconds.
                            CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(nowLatlng, 21, 0, 0));
                            mAMap.moveCamera(cu);

                            endlatitude = model.getData().getOrder().getEnd_latitude();
                            endlongitude = model.getData().getOrder().getEnd_longitude();


                            // The range is 820 times the fuel percentage divided by 100 and then
                            // truncated: 50 gives 410, and 37.5 gives 307.
                            mLayoutBinding.endurance.setText("可续航:" + (int) (820 * StringUtil.getDouble(Obdremaininggas) / 100) + "公里");
                            mLayoutBinding.progressBar.setProgress(ObdremaininggasValue);
                            mLayoutBinding.tvGasvalue1.setText((ObdremaininggasValue + "%"));
                            // The destination is looked up again on every poll and written into
                            // tvAddress through queryAddress.
                            queryAddress(new LatLonPoint(StringUtil.getDouble(model.getData().getOrder().getEnd_latitude()), StringUtil.getDouble(model.getData().getOrder().getEnd_longitude())));
                            // The gas and wash entries are only updated while the activity says
                            // this page is showing; otherwise they keep their last visibility.
                            if (ordersActivity.isShowUsedOrder) {
                                // Refuel state 1 shows the gas entry and opens the refuel prompt
                                // the first time; any other value hides the entry. A non-numeric
                                // state throws NumberFormatException.
                                if (Integer.parseInt(model.getData().getOrder().getCar_refuel_state()) == 1) {
                                    if (!flag1) {
                                        CurrentOrderController controller = new CurrentOrderController(ordersActivity, nowlatitude, nowlongitude);
                                        controller.dialogGas(ObdremaininggasValue + "");
                                        flag1 = true;
                                    }
                                    mLayoutBinding.llGas.setVisibility(View.VISIBLE);
                                } else {
                                    mLayoutBinding.llGas.setVisibility(View.GONE);
                                }

                                if (Integer.parseInt(model.getData().getOrder().getCar_clean_state()) == 1) {
                                    if (!flag2) {
                                        // The car position is stored under the wash keys before
                                        // the wash prompt opens, the same as in the ll_wash click
                                        // path.
                                        FILEUtils.with(ordersActivity).beginTransaction().holdData("washlat", nowlatitude).holdData("washlng", nowlongitude).commit();
                                        CurrentOrderController controller = new CurrentOrderController(ordersActivity, nowlatitude, nowlongitude);
                                        controller.dialogWash();
                                        flag2 = true;
                                    }

                                    mLayoutBinding.llWash.setVisibility(View.VISIBLE);
                                } else {
                                    mLayoutBinding.llWash.setVisibility(View.GONE);
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Every button uses this fragment as its click listener, so onClick must handle each of these
     * view ids.
     */
    @Override
    protected void initUI() {
        mLayoutBinding.returnCar.setOnClickListener(this);
        mLayoutBinding.tvCurrentOrderOpenDoor.setOnClickListener(this);
        mLayoutBinding.tvCurrentOrderOpenLight.setOnClickListener(this);
        mLayoutBinding.tvCurrentOrderCloseDoor.setOnClickListener(this);
        mAMapModel = new AMapModel(getContext());
        mAMap = mAMapModel.bindCarMapView(mLayoutBinding.mapView);
        mAMap.getUiSettings().setLogoBottomMargin(-50);

        // The filter also matches connectivity changes, but the receiver only reacts to the
        // geofence action, so those broadcasts do nothing.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction(GEOFENCE_BROADCAST_ACTION);
        // From API 33 a receiver registered at runtime must state whether it is exported; not
        // exported limits it to broadcasts from inside the app, which is where the geofence
        // PendingIntent comes from.
        if (Build.VERSION.SDK_INT >= 33) {
            getActivity().registerReceiver(mGeoFenceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mGeoFenceReceiver, filter);
        }
        // The listener returns true for every marker, marking each marker click as handled.
        mAMapModel.setOnMarkerClickListener((marker) -> true);
    }

    @Override
    protected void initData() {
        FILEUtils.with(Api.getContext()).obtainFloat("location_lat");
        FILEUtils.with(Api.getContext()).obtainFloat("location_lng");

        // mLocation is kept fresh here so attemptReturnCar and notifyLocationOut can use the
        // latest fix; the camera only follows it once, while isFirst is true.
        mAMap.setOnMyLocationChangeListener(location -> {
            mLocation = location;
            if (isFirst) {
                CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(new MapPoint(location.getLatitude(), location.getLongitude()).getLatLng(), 21, 0, 0));
                mAMap.moveCamera(cu);
                isFirst = false;
            }
        });
        mPopUtil = new PopUtil(getActivity());
        mLayoutBinding.llGas.setOnClickListener(this);
        mLayoutBinding.llWash.setOnClickListener(this);
        bottomSheetView = mLayoutBinding.getRoot().findViewById(R.id.bottomSheetLayout);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        // The sheet starts hidden and only appears when onDo case 9 delivers a station.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The sheet and the bottom bar swap places: collapsed hides the bar, and hidden
                // brings it back.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mLayoutBinding.llBottom.setVisibility(View.GONE);
                }
                else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mLayoutBinding.llBottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        TextView tvStart = (TextView) bottomSheetView.findViewById(R.id.login);
        RelativeLayout rlNewGas = (RelativeLayout) bottomSheetView.findViewById(R.id.rl_newgas);
         tvName = (TextView) bottomSheetView.findViewById(R.id.tv_name);
        mTvAdress = (TextView) bottomSheetView.findViewById(R.id.tv_address);
        mTvmiles = (TextView) bottomSheetView.findViewById(R.id.tv_miles);
        ivPhoto = (ImageView) bottomSheetView.findViewById(R.id.imageView6);
        progressstart = (ProgressBar) bottomSheetView.findViewById(R.id.progressBar);
        progressfinally = (ProgressBar) bottomSheetView.findViewById(R.id.progressBar1);
        tvStart1 = (TextView) bottomSheetView.findViewById(R.id.tv_start);
        TextView tvFinally = (TextView) bottomSheetView.findViewById(R.id.tv_fianlly);
        ImageView ivNavigation= (ImageView) bottomSheetView.findViewById(R.id.imageView7);
        // Routes from the car's last polled position to the chosen station; nowlongitude and
        // nowlatitude are only set after the first successful poll, and lat1 and log1 stay 0 until
        // a station is chosen.
        ivNavigation.setOnClickListener(view -> {
        Intent intent=new Intent(getActivity(), NativationActivity.class);
        intent.putExtra("longitudestart",Double.parseDouble(nowlongitude));
        intent.putExtra("latitudestart",Double.parseDouble(nowlatitude));
        intent.putExtra("longitudeend",log1);
        intent.putExtra("latitudeend",lat1);
        startActivity(intent);
       });


        //将我方当前的gps定位存储在本地表中
        FILEUtils.with(ordersActivity).beginTransaction().holdData("lat", mAMapModel.getMyLocation().getLatitude()).commit();
        FILEUtils.with(ordersActivity).beginTransaction().holdData("lng", mAMapModel.getMyLocation().getLongitude()).commit();

        LatLonPoint latLonPoint = new LatLonPoint(mAMapModel.getMyLocation().getLatitude(), mAMapModel.getMyLocation().getLongitude());

                // Fills the address line from the user's position until the first poll replaces it
                // with the destination.
                queryAddress(latLonPoint);

        View newgas = bottomSheetView.findViewById(R.id.rl_newgas);
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting needs gasInfoBean1, which only onDo case 9 sets; the current fuel
                // percentage is sent as the starting quantity.
                if (flag) {
                    ClientHelper.with(ordersActivity)
                            .url("http://api.rental.example/v1/CarRefuels")
                            .setJsonrequest(true)
                            .isPost(true).isLoading(true)
                            .isPrompt(1)
                            .setParameter("gas_station_id", gasInfoBean1.getId())
                            .setParameter("initial_quantity", ObdremaininggasValue)
                            .clazz(GasBean.class)
                            .request(new OnSuccess<GasBean>() {
                                @Override
                                public void call(GasBean model) {
                                    ToastUtil.toast(model.getMessage());
                                    if (model.getCode() == 1) {
                                        tvStart.setText("已完成加油");
                                        rlNewGas.setVisibility(View.VISIBLE);
                                        progressfinally.setProgress(ObdremaininggasValue);
                                        tvFinally.setText(ObdremaininggasValue + "%");
                                        flag = false;
                                        // The server's data is the refuel record id, and the
                                        // finishing PUT is addressed to it, so the start must
                                        // succeed before the finish can work.
                                        recordinggas = model.getData();
                                    }
                                }
                            });
                } else {
                    ClientHelper.with(ordersActivity)
                            .url("http://api.rental.example/v1/CarRefuels/" + recordinggas)
                            .setJsonrequest(true)
                            .isPut(true)
                            .isLoading(true)
                            .isPrompt(1)
                            .setParameter("final_quantity", ObdremaininggasValue)
                            .clazz(GasSuceessInfoModel.class)
                            .request(new OnSuccess<GasSuceessInfoModel>() {
                                @Override
                                public void call(GasSuceessInfoModel model) {
                                    ToastUtil.toast(model.getMessage());
                                    // The sheet closes and the button resets for any response,
                                    // even a failed one, so a failed finish means starting over
                                    // with a new record.
                                    bottomSheetView.setVisibility(View.GONE);
                                    mLayoutBinding.llBottom.setVisibility(View.VISIBLE);
                                    if(model.getCode()==1) {
                                        // More than 80 percent picks the full-tank dialog: 81 goes
                                        // there, while 80 goes to the other dialog with the value
                                        // passed along.
                                        if (ObdremaininggasValue > 80) {
                                            CurrentOrderController controller = new CurrentOrderController(ordersActivity, nowlatitude, nowlongitude);
                                            controller.dialogGasSucess100(bottomSheetView);
                                        } else {
                                            CurrentOrderController controller = new CurrentOrderController(ordersActivity, nowlatitude, nowlongitude);
                                            controller.dialogGasSucess80(bottomSheetView,ObdremaininggasValue);
                                        }
                                    }
                                    newgas.setVisibility(View.GONE);
                                    tvStart.setText("开始加油");
                                    flag = true;
                                }
                            });
                }

            }
        });
    }

    private int ObdremaininggasValue;
    private DecimalFormat decimalFormatFormat = new DecimalFormat("######0.00");


    /**
     * Loads the fence for the city in the query and replaces any fence from an earlier call. Only
     * the first row's polygon is used. Each point arrives as a pair with longitude first, so
     * [116.3, 39.9] becomes latitude 39.9 and longitude 116.3. The same points become both the
     * geofence and the polygon drawn on the map.
     */
    private void getFences() {
        ClientHelper.with(this)
                .url(ShareCarURLConstant.EletricFences+"?city_id=39")
                .isPost(false)
                .isLoading(true)
                .isPrompt(1)
                .clazz(FenceModel.class)
                .request(new OnSuccess<FenceModel>() {
                    @Override
                    public void call(FenceModel model) {
                        // An empty or null row list leaves the existing fence and client
                        // untouched.
                        if (model.getData().getRows()!=null&&model.getData().getRows().size()>0) {
                            if (mMGeoFenceClient != null) {
                                mMGeoFenceClient.removeGeoFence();
                            }
                            mMGeoFenceClient=new GeoFenceClient(getContext().getApplicationContext());
                            fence = new GeoFence();
                            fence.setType(1);
                            List<DPoint> fenceList = new ArrayList<>();
                            List<LatLng> fencelatlngs = new ArrayList<>();
                            for (List<Double> fenceItem : model.getData().getRows().get(0).getFence()) {
                                double lat = fenceItem.get(1);
                                double lng = fenceItem.get(0);
                                fenceList.add(new DPoint(lat, lng));
                                fencelatlngs.add(new LatLng(lat, lng));
                            }
                            mMGeoFenceClient.addGeoFence(fenceList, "fence");

                            mMGeoFenceClient.setActivateAction(3);
                            // The client then broadcasts fence events with
                            // GEOFENCE_BROADCAST_ACTION, which mGeoFenceReceiver is registered
                            // for.
                            mMGeoFenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
                            mMGeoFenceClient.setGeoFenceListener((list, errorCode, customId) -> {
                                if (errorCode == 0) {
                                    LogUtils.d("----电子围栏设置成功---");
                                }
                            });
                            mAMapModel.drawPolygon(fencelatlngs);
                        }
                    }
                });
    }

    GeoFence fence;

    /**
     * Reverse-geocodes a point within a 200 metre radius and writes the result into tvAddress with
     * the destination prefix. The call is asynchronous and only code 1000 updates the label, so a
     * failed lookup keeps the previous address.
     */
    private void queryAddress(LatLonPoint latLonPoint) {
        //latLonPoint:中心点坐标
        //radius:查询范围，单位：米

        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "gps");
        GeocodeSearch geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (i == 1000) {
                    regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    mLayoutBinding.tvAddress.setText("目的地：" + regeocodeAddress.getDistrict() + regeocodeAddress.getTownship() + regeocodeAddress.getStreetNumber().getStreet() + regeocodeAddress.getStreetNumber().getNumber());
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }


        });
        geocodeSearch.getFromLocationAsyn(query);
    }

    public RegeocodeAddress regeocodeAddress;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Together with onActivityCreated this brings device_id back after recreation, so door and
        // light commands keep working.
        outState.putString("device_id", device_id);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ordersActivity = (OrdersActivity) getActivity();
        if (savedInstanceState != null) {
            // Set only on restore, so after recreation the camera moves to the user once on the
            // next location update.
            isFirst = true;
            device_id = savedInstanceState.getString("device_id");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mMGeoFenceClient!=null) {
            mMGeoFenceClient.removeGeoFence();
        }
        // This matches the registerReceiver call in initUI; each view creation registers once, and
        // each destruction unregisters once.
        getActivity().unregisterReceiver(mGeoFenceReceiver);
        mLayoutBinding.mapView.onDestroy();
        mAMapModel.onDestory();
        mPopUtil.onDestroy();
    }

    /**
     * Checks for a relay handover before returning the car. With no relay partner it returns right
     * away. With a partner who has not confirmed receiving the car, a dialog asks first: the left
     * button returns now by cancelling the reservation, and the right button waits and does
     * nothing. When the partner has confirmed, it returns directly.
     */
    private void returnCar() {

        ClientHelper.with(this)
                .url("http://api.rental.example/v1/Cars/ReserverInfoByMember")
                .setJsonrequest(true)
                .isLoading(true)
                .isPost(true)
                .setParameter("type", 2)
                .isPrompt(3)
                .clazz(RelayStatus.class)
                .request(new OnSuccess<RelayStatus>() {
                    @Override
                    public void call(RelayStatus model) {
                        if (model.getCode() == 1) {
                            if (model.getData().getMember_id() == null) {
                                attemptReturnCar();
                            } else {
                                if(!model.getData().isIsReceiveCar())
                                {
                                    CustomRoundDialog customRoundDialog = new CustomRoundDialog(getActivity());
                                    customRoundDialog.setContentStr("对方还没确认收到车，是否放弃奖励立即还车？");
                                    customRoundDialog.setCancelText("立即还车");
                                    customRoundDialog.setConfirmtext("再等等");
                                    customRoundDialog.setLeftColor(R.color.defaultNormal);
                                    customRoundDialog.setRightColor(R.color.text_light_black);
                                    customRoundDialog.setClickBack(new CustomRoundDialog.onClickBack() {
                                        @Override
                                        public void confirm() {
                                        }

                                        @Override
                                        public void cancel() {
                                            // Cancelling clears every pending invitation in
                                            // relayMap and notifies the partner over IM before
                                            // returning, whatever the response code is.
                                            ClientHelper.with(UsedOrderFragment.this)
                                                    .url("http://api.rental.example/v1/Cars/CancelReserver")
                                                    .setJsonrequest(true)
                                                    .isPost(true)
                                                    .isLoading(true)
                                                    .clazz(BaseModel.class)
                                                    .setParameter("car_id",model.getData().getCar_id())
                                                    .setParameter("reserver_member_id",model.getData().getMember_id())
                                                    .request(new OnSuccess<BaseModel>() {
                                                        @Override
                                                        public void call(BaseModel model1) {
                                                            FuckStatic.relayMap.clear();

                                                            if (!TextUtils.isEmpty(model.getData().getMember_id()))
                                                                IMManage.sendCancelCar(model.getData().getMember_id());
                                                            attemptReturnCar();
                                                        }
                                                    });


                                        }
                                    });

                                    customRoundDialog.show();

                                } else {
                                    attemptReturnCar();

                                }

                            }
                        }
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_gas:

                CurrentOrderController controller = new CurrentOrderController(ordersActivity, nowlatitude, nowlongitude);
                controller.dialogGas(ObdremaininggasValue + "");
                break;
            case R.id.ll_wash:

                FILEUtils.with(ordersActivity).beginTransaction().holdData("washlat", nowlatitude).commit();
                FILEUtils.with(ordersActivity).beginTransaction().holdData("washlng", nowlongitude).commit();
                CurrentOrderController controller1 = new CurrentOrderController(ordersActivity, nowlatitude, nowlongitude);
                controller1.dialogWash();
                break;
            case R.id.returnCar:
                // Status 2 means the last fence event was a leave, so the user must confirm the
                // out-of-fence charge warning before the normal return check runs.
                if (status == 2) {
                    UIUtils.showDialog(getContext(), "重要提示", "您现在在电子围栏外，还车将收取高额费用！将车辆开入电子围栏内还车可减免高额费用、按常规计费结算。\n",
                            (dialog, which) -> {
                                returnCar();
                                dialog.dismiss();
                            },
                            (dialog, which) -> {
                                dialog.dismiss();
                            });
                    return;
                }

                returnCar();
                break;
            case R.id.tv_current_order_close_door:
                attemptCloseDoor();
                break;
            case R.id.tv_current_order_open_door:
                showNormalDialog();
                break;
            case R.id.tv_current_order_open_light:
                attemptOpenLight();
                break;

        }

    }

    /**
     * Opens the door directly; despite its name no dialog is shown first.
     */
    private void showNormalDialog() {


        attemptOpenDoor();
    }

    String nowlatitude, nowlongitude;
    Marker nowCarMarker;
    private String Obdremaininggas;

    @Override
    public void onDo(int type, Object... o) {
        switch (type) {
            case 7:
                XGManage.Companion.pushXG(this, o[0] + "", "不好意思，我暂时不接受您的邀请", new OnSuccess<BaseModel>() {
                    @Override
                    public void call(BaseModel model) {
                        if (model.getCode() == 1) {

                        }
                    }
                });
                changeOrderLayout();
                break;
            case 8:
                result_userId = (String) o[0];
                mLayoutBinding.yourRelayLayoutText.setText("您的接力交车");
                mLayoutBinding.relayLayout.setOnClickListener(hasOrderListener);
                mLayoutBinding.relayLayoutCount.setVisibility(View.GONE);
                // Performing the click right after installing hasOrderListener opens the relay
                // screen at once with the new partner id.
                mLayoutBinding.relayLayout.performClick();
                break;
            case 9:
                // This may be called from a background thread, so all view work is posted to the
                // UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GasInfoBean.DataBean gasInfoBean = (GasInfoBean.DataBean) o[0];
                        gasInfoBean1 = gasInfoBean;

                        mLayoutBinding.llBottom.setVisibility(View.GONE);
                        bottomSheetView.setVisibility(View.VISIBLE);
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        tvStart1.setText(ObdremaininggasValue + "%");
                        tvName.setText(gasInfoBean1.getName());
                        mTvAdress.setText("目的地：" + gasInfoBean1.getAddress());

                        Glide.with(MyApplication.getAppContext()).load(gasInfoBean1.getImage()).placeholder(R.mipmap.ic_gas).error(R.mipmap.ic_gas).into(ivPhoto);
                        try {
                            // If either coordinate fails to parse, lat1 and log1 keep their
                            // earlier values, which start at 0, and the route and distance below
                            // use those.
                            lat1 = Double.valueOf(gasInfoBean1.getLatitude());
                            log1 = Double.valueOf(gasInfoBean1.getLongitude());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        progressstart.setProgress(ObdremaininggasValue);

                        // The start point is the position stored in initData, not the car's polled
                        // position.
                        LatLng nowLatlong = new LatLng(FILEUtils.with(getActivity()).obtainFloat("lat"), FILEUtils.with(getActivity()).obtainFloat("lng"));
                        LatLng endLatLng = new LatLng(lat1, log1);

                        AMapModel aMapModel = new AMapModel(getActivity());
                        aMapModel.carRouteSearch(getActivity(), null, new LatLonPoint(nowLatlong.latitude, nowLatlong.longitude), new LatLonPoint(endLatLng.latitude, endLatLng.longitude), null);

                        stoptime=aMapModel.dur+"";
                        // The station distance is treated as metres, for example "2350" shows as
                        // 2.35 km.
                        mTvmiles.setText("(" + Double.parseDouble(gasInfoBean.getDistance()) / 1000 + "千米)");
                        // The straight-line distance is truncated to whole metres, for example
                        // 1234.9 becomes "1234"; the relay popup uses this value.
                        endDistance= Double.valueOf(AMapUtils.calculateLineDistance(nowLatlong, endLatLng)).intValue()+"";
                    }
                });
                break;
            case 10:
                mLayoutBinding.returnCar.performClick();

                break;

            case 18:
                isFirst = true;
                // Only the second value is read here; it becomes the device id for door and light
                // commands.
                device_id = (String) o[1];
                isShowTip = true;
                break;

            case 15:
                OrderMoreModel orderMoreModels = (OrderMoreModel) o[0];
                String latitude = orderMoreModels.getData().getStart_latitude();
                String longitude = orderMoreModels.getData().getStart_longitude();
                // The binding is checked only after the model is read, so an event after the view
                // is gone returns without touching views.
                if (mLayoutBinding == null) {
                    return;
                }
                if (getActivity() != null)
                    Glide.with(getActivity())
                            .load(orderMoreModels.getData().getClass_image_path())
                            .placeholder(R.mipmap.readyorder_caricon)
                            .into(mLayoutBinding.carAvatar);

                mLayoutBinding.tvItemParkInfoCarSeat.setText(" " + orderMoreModels.getData().getCar_seat_num() + "(座)");
                mLayoutBinding.carNo.setText(orderMoreModels.getData().getCar_no() + " ");
                mLayoutBinding.malfunctionUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CarFaultFeedbackActivity.startAct(view.getContext(), orderMoreModels.getData().getCar_no(), orderMoreModels.getData().getCar_id());
                    }
                });
                mLayoutBinding.tvnavigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("wx", Double.valueOf(endlongitude).intValue() + "" + Double.valueOf(endlatitude).intValue());
                        // Both coordinates are truncated before the zero test, so any destination
                        // under one degree in both, such as 0.7 and 0.3, also counts as having no
                        // destination. Then the external navigation app goes to the order's start
                        // point; otherwise the in-app screen routes from start to destination.
                        if (Double.valueOf(endlongitude).intValue() == 0 && Double.valueOf(endlatitude).intValue() == 0) {
                            AmapUtil.goLocalNavApp(getActivity(), Double.parseDouble(latitude), Double.parseDouble(longitude));
                        } else {
                            Intent intent = new Intent(getActivity(), NativationActivity.class);
                            intent.putExtra("longitudestart", Double.parseDouble(longitude));
                            intent.putExtra("latitudestart", Double.parseDouble(latitude));
                            intent.putExtra("longitudeend", Double.parseDouble(endlongitude));
                            intent.putExtra("latitudeend", Double.parseDouble(endlatitude));
                            startActivity(intent);
                        }
                    }
                });

                LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(latitude), Double.parseDouble(longitude));
                // Unlike queryAddress, this lookup sets the address without the destination prefix
                // and accepts any non-null result, whatever the code.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
                GeocodeSearch geocodeSearch = new GeocodeSearch(getActivity());
                geocodeSearch.getFromLocationAsyn(query);
                geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                        if (regeocodeResult != null) {
                            regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                            mLayoutBinding.tvAddress.setText(regeocodeAddress.getDistrict() + regeocodeAddress.getTownship() + regeocodeAddress.getStreetNumber().getStreet() + regeocodeAddress.getStreetNumber().getNumber());
                        }
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    }

                });

                break;
            case 13:
                //请求接力信息
                getRelayStatus();
                break;
            case 26:
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The badge only appears while the entry is in handover mode;
                        // hasOrderListener hides it again when opened.
                        if (mLayoutBinding.yourRelayLayoutText.getText().equals("您的接力交车")) {
                            mLayoutBinding.relayLayoutCount.setText(" ");
                            mLayoutBinding.relayLayoutCount.setVisibility(View.VISIBLE);
                        }
                    }
                });

                break;
            case 14:
                changeOrderLayout();
                break;


        }
    }

    /**
     * Brings the relay entry in line with the number of invitations in relayMap: none hides both
     * entry and count, and any other size shows the count and switches the click to the invitation
     * popup. The update is posted to the UI thread, so callers on any thread can use it.
     */
    public void changeOrderLayout() {
        LogUtil.e("收到的邀请" + FuckStatic.relayMap);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (FuckStatic.relayMap.size() == 0) {
                    getLayoutBing().relayLayoutCount.setText("0");
                    getLayoutBing().relayLayoutCount.setVisibility(View.GONE);
                    getLayoutBing().relayLayout.setVisibility(View.GONE);
                } else {
                    LogUtil.e(FuckStatic.relayMap.size());
                    getLayoutBing().relayLayout.setOnClickListener(noOrderListener);
                    getLayoutBing().relayLayout.setVisibility(View.VISIBLE);
                    getLayoutBing().relayLayoutCount.setVisibility(View.VISIBLE);
                    getLayoutBing().relayLayoutCount.setText(FuckStatic.relayMap.size() + "");
                }
            }
        });
    }

    /**
     * Sends command code 7 for this order and device and shows a progress popup that the callback
     * closes with a success or failure text; onError closes it on a connection failure.
     */
    private void attemptCloseDoor() {
        mPopUtil.show("正在关门中");
        CarController.request(this, ordersActivity.orders_id, device_id, 7, new OnSuccess<BaseModel>() {
            @Override
            public void call(BaseModel model) {
                if (model.getCode() == 1) {
                    mPopUtil.dismiss("关门成功");
                } else {
                    mPopUtil.dismiss("关门失败");
                }
            }
        });
    }


    private void attemptOpenLight() {
        mPopUtil.show("正在寻车中");
        // Uses the same flow as closing the door, with command code 3.
        CarController.request(this, ordersActivity.orders_id, device_id, 3, new OnSuccess<BaseModel>() {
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

    private void attemptOpenDoor() {
        mPopUtil.show("正在开门中");
        // Uses command code 6 and also shows the server message as a toast in both outcomes.
        CarController.request(this, ordersActivity.orders_id, device_id, 6, new OnSuccess<BaseModel>() {
            @Override
            public void call(BaseModel model) {
                if (model.getCode() == 1) {
                    mPopUtil.dismiss("开门成功");
                    ToastUtil.toast(model.getMessage());
                } else {
                    mPopUtil.dismiss("开门失败");
                    ToastUtil.toast(model.getMessage());
                }
            }
        });
    }

    private void attemptReturnCar() {
        // The last listener fix wins over the map's own location; without either, the return stops
        // and asks the user to retry.
        Location location = mLocation != null ? mLocation : mAMap.getMyLocation();
        if (location == null) {
            ToastUtil.toast("正在定位，请稍后再试");
            return;
        }
        StopCarLocationModel stopCarLocationModel = new StopCarLocationModel();
        stopCarLocationModel.setLat(location.getLatitude());
        stopCarLocationModel.setLng(location.getLongitude());
        // The stop position is saved as JSON under the model's class name before the return screen
        // opens, for that flow to read.
        FILEUtils.with(getContext()).beginTransaction().holdData(StopCarLocationModel.class.getName(), DEVUtils.getJson(stopCarLocationModel)).commit();
        ReturnTipActivity.startAct(getActivity(), ordersActivity.orders_id);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets CarController.isStop, a static flag, as this fragment is destroyed; the timer and
        // its task are cancelled again here as well as in onPause.
        CarController.isStop = true;
        mLayoutBinding.mapView.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (waringTask != null) {
            waringTask.cancel();
            waringTask = null;
        }

    }

    private boolean isShowTip;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible the fence is fetched again, and getFences removes the
        // previous client's fences first.
        if (isVisibleToUser) {
            getFences();

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        mLayoutBinding.mapView.onResume();
        // The flag is set before the thread starts so the new loop does not stop at once after an
        // earlier onPause.
        isThreadRun = true;
        whileRequestOrdering();
    }

    private boolean isNotify1;
    private boolean isNotify2;


    /**
     * Each warning below is checked at most once, since its isNotify flag is set whether or not a
     * dialog opened, and only after onDo case 18 turns on isShowTip. It measures the straight-line
     * distance from mLocation to the fence centre.
     */
    private void notifyLocationOut() {
        if (!isNotify1 && isShowTip) {
            float distance = AmapUtil.calculateLineDistance(new MapPoint(mLocation.getLatitude(), mLocation.getLongitude()), new MapPoint(fence.getCenter().getLatitude(), fence.getCenter().getLongitude()));
            if (distance > fence.getRadius()) {
                UIUtils.showDialog(getContext(), "紧急提示！", "您已开出畅达租车设定的电子围栏范围，超出部分按高额收费，请及时关注收费详情！若还车地点在电子围栏内，超出部分结算时仍按围栏内收取费用。\n",
                        (dialog, which) -> {
                            dialog.dismiss();
                        },
                        (dialog, which) -> {
                            dialog.dismiss();
                        });
            }
            isNotify1 = true;
        }
        if (!isNotify2 && isShowTip) {
            float distance = AmapUtil.calculateLineDistance(new MapPoint(mLocation.getLatitude(), mLocation.getLongitude()), new MapPoint(fence.getCenter().getLatitude(), fence.getCenter().getLongitude()));
            // The second warning covers the last 1000 metres inside the radius: with a radius of
            // 5000, a distance of 4500 warns, but 3900 and 5100 do not.
            if (distance > (fence.getRadius() - 1000) && distance < fence.getRadius()) {
                UIUtils.showDialog(getContext(), "紧急提示！", "前方1公里，即将开出畅达租车设定的电子围栏范围，将按照超出电子围栏高额收费，请及时关注收费详情！\n",
                        (dialog, which) -> {
                            dialog.dismiss();
                        },
                        (dialog, which) -> {
                            dialog.dismiss();
                        });
            }
            isNotify2 = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mLayoutBinding.mapView.onPause();
        // Clearing the flag and interrupting stops the polling loop now, instead of after its
        // current 15 second sleep.
        isThreadRun = false;
        if (orderingThread != null) {
            orderingThread.interrupt();
            orderingThread = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (waringTask != null) {
            waringTask.cancel();
            waringTask = null;
        }
    }

    /**
     * 生成停车点标记列表
     *
     * @param parkData
     * @return 无数据时返回null
     */
    private ArrayList<MarkerOptions> createParkMarker2(ArrayList<OrdersUpdateModel.Item> parkData) {
        // Returns null, not an empty list, when parkData is null or empty; otherwise it builds one
        // marker option per stop, with a "P" icon and the stop name as the title.
        ArrayList<MarkerOptions> markerList = null;
        if (parkData != null && parkData.size() != 0) {
            markerList = new ArrayList<>();
            int total = parkData.size();
            for (int i = 0; i < total; i++) {
                OrdersUpdateModel.Item parkBean = parkData.get(i);
                MarkerOptions options = mAMapModel.createMarkerOption(new MapPoint(parkBean.getLatLng().latitude, parkBean.getLatLng().longitude), mAMapModel.createMarkerIcon(getContext(), "P", parkBean.getStopcar_name()), parkBean.getStopcar_name(), "",false);
                markerList.add(options);
            }
        }
        return markerList;
    }


    @Override
    public void onError() {
        mPopUtil.dismiss("连接失败");
    }

    double lat1 = 0, log1 = 0;
    /**
     * volatile because the main thread writes it in onResume and onPause while the polling thread
     * reads it in its loop.
     */
    private volatile boolean isThreadRun = true;
    private Thread orderingThread;
    /**
     * Counts dismissed fence warnings; it is never reset here, so after three dismissals no
     * further warnings show, even after a later leave event.
     */
    int times = 0;

    private BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(GEOFENCE_BROADCAST_ACTION)) {
                Bundle bundle = intent.getExtras();
                // The event comes from the broadcast extras; an intent without extras would make
                // bundle null.
                status = bundle.getInt("event");
                if (status == 1) { //进入围栏
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (waringTask != null) {
                        waringTask.cancel();
                        waringTask = null;
                    }
                } else if (status == 2) {//离开围栏
                    // Any earlier timer is cancelled before a new one is created, so repeated
                    // leave events still leave only one warning timer running.
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (waringTask != null) {
                        waringTask.cancel();
                        waringTask = null;
                    }
                    timer = new Timer();
                    if (waringTask == null) {
                        waringTask = new TimerTask() {
                            @Override
                            public void run() {
                                // The timer runs on its own thread, so the current count is sent
                                // to the main thread before a dialog is shown.
                                Observable.just(times)
                                        .subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<Integer>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                ToastUtil.toast(e.getMessage());
                                            }

                                            @Override
                                            public void onNext(Integer integer) {

                                                // Counts 0, 1 and 2 show the warning. The count only
                                                // grows when a button closes the dialog, so an
                                                // undismissed warning keeps showing on each tick.
                                                if (integer <= 2) {
                                                    UIUtils.showWarning(getContext(), "紧急提示！", "您已开出畅达租车设定的电子围栏范围，超出部分按高额收费，请及时关注收费详情！若还车地点在电子围栏内，超出部分结算时仍按围栏内收取费用。\n",
                                                            (dialog, which) -> {
                                                                dialog.dismiss();
                                                                times++;

                                                            },
                                                            (dialog, which) -> {
                                                                dialog.dismiss();
                                                                times++;
                                                            });
                                                }

                                            }
                                        });

                            }
                        };
                    }

                    // The first warning comes after one second, then one every 50 seconds until an
                    // enter event, onPause or onDestroy cancels the timer.
                    timer.schedule(waringTask, 1000, 50000);
                }
            }
        }
    };


    @Override
    public boolean showError() {
        return true;
    }
}
