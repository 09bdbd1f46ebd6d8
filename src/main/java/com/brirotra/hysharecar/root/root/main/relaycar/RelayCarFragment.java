/*
 * Shows relay cars near the user on the map, lets the user filter them by car type, and opens a
 * detail panel that can send a relay request to the car's driver. A location fix or the refresh
 * button requests nearby cars. handlerNearCarList stores them in the host activity's shared lists
 * and asks for each car's route time and distance. Those results arrive asynchronously and add
 * markers, and the nearest car is auto-selected once every result is in. Selecting a car, by tap
 * or auto-selection, checks the destination, identity and distance, then fills the panel, draws
 * the car's route and computes the fare estimate.
 */
package com.brirotra.hysharecar.root.root.main.relaycar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.brirotra.hysharecar.base.BaseFragment;
import com.brirotra.hysharecar.base.FuckStatic;
import com.brirotra.hysharecar.library.im.IMManage;
import com.brirotra.hysharecar.manage.XGManage;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.hysharecar.root.root.main.MainBaseInterface;
import com.brirotra.hysharecar.utils.AmapUtil;
import com.brirotra.hysharecar.utils.DialogFactory;
import com.brirotra.hysharecar.utils.StringUtil;
import com.brirotra.library.api.Api;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.DEVUtils;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.AllChargeRuleBean;
import com.brirotra.ofo.model.BillingBean;
import com.brirotra.ofo.model.CityModle;
import com.brirotra.ofo.model.amap.AMapModel;
import com.brirotra.ofo.model.amap.MapPoint;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.startnew.car.NearCarModel;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接力车
 */
@SuppressLint("ValidFragment")
public class RelayCarFragment extends BaseFragment implements MainBaseInterface {

    /**
     * City id whose name matched the reverse-geocoded start city in getRule. It is used to pick
     * the charge rule.
     */
    private String citycode;
    /**
     * Car currently shown in the detail panel. clickParkMarkerAction and setRelayCarBottomLayout
     * set it, and startLine, startCarLine and getRule read it.
     */
    private NearCarModel.DataBean currentNearCarModel;
    /**
     * redMarker is the car marker drawn after route planning in startCarLine. removeTwoMarker
     * removes both markers and nulls them.
     */
    private Marker endMarker, redMarker;
    private MainActivity mainActivity;
    /**
     * Results of getRule: the rule's initial price and the computed fare estimate.
     */
    private Double mInitial_price, mAddMoney;
    /**
     * 最底部可滑动的菜单
     */
    public View relayBottomLayout;
    public LinearLayout relaySelectBottomLayout;
    public LinearLayout endlayout;

    public TextView relayEndPositionText, relayStartPosition, relaySelectCheap, relaySelectLuxury;
    public ImageView relayRefresh, relayErrorUp;


    /**
     * Keeps the host activity. Nearly every method below reads its shared car lists, map model,
     * current position and filter state through this field.
     */
    public RelayCarFragment(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public RelayCarFragment() {
    }

    @Override
    public int createView() {
        return R.layout.main_relaycar;
    }

    @Override
    public void initListener() {
        // This local comes from getActivity() and hides the field, so the listeners below capture
        // it rather than the constructor argument.
        MainActivity mainActivity = (MainActivity) getActivity();
        relayBottomLayout = getRootView().findViewById(R.id.bottomSheetLayout);
        relaySelectBottomLayout = (LinearLayout) getRootView().findViewById(R.id.relaySelectBottomLayout);
        endlayout = (LinearLayout) relayBottomLayout.findViewById(R.id.endlayout);

        relayEndPositionText = (TextView) relayBottomLayout.findViewById(R.id.relayEndPositionText);
        relayStartPosition = (TextView) relayBottomLayout.findViewById(R.id.relayStartPosition);
        // Start and end position taps, refresh and error-report taps are handled by the host
        // activity's shared listeners, not here.
        relayEndPositionText.setOnClickListener(mainActivity.endOnClick);
        relayStartPosition.setOnClickListener(mainActivity.startOnClick);

        relaySelectCheap = (TextView) getRootView().findViewById(R.id.relaySelectCheap);
        relaySelectLuxury = (TextView) getRootView().findViewById(R.id.relaySelectLuxury);

        relayErrorUp = (ImageView) getRootView().findViewById(R.id.relayErrorUp);
        relayRefresh = (ImageView) getRootView().findViewById(R.id.relayRefresh);
        relayRefresh.setOnClickListener(mainActivity.refreshOnClick);
        relayErrorUp.setOnClickListener(mainActivity.errorUpOnClick);

        // The cheap option starts out bold, matching its selected look.
        relaySelectCheap.getPaint().setFakeBoldText(true);
        relaySelectCheap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter can't change while an order is in use. relayIscheap 0 selects cars
                // whose type is "2", and changeIsCheap redraws the markers; the rest only restyles
                // the two toggles.
                if (mainActivity.mainStatus != MainActivity.MainStatus.Order) {
                    mainActivity.relayIscheap = 0;
                    changeIsCheap();
                    relaySelectCheap.getPaint().setFakeBoldText(true);
                    relaySelectLuxury.getPaint().setFakeBoldText(false);
                    relaySelectCheap.setTextColor(getResources().getColor(R.color.text_light_black));
                    relaySelectLuxury.setTextColor(getResources().getColor(R.color.text_light_gray));
                    relaySelectCheap.setBackgroundResource(R.drawable.main_ischeap_cheap);
                    relaySelectLuxury.setBackgroundResource(R.drawable.drawableTrans);
                } else {
                    ToastUtil.toast("您有使用中的订单");
                }
            }
        });

        relaySelectLuxury.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainActivity.mainStatus != MainActivity.MainStatus.Order) {
                    // relayIscheap 1 selects cars whose type is "1". The styling mirrors the cheap
                    // branch with the roles swapped.
                    mainActivity.relayIscheap = 1;
                    changeIsCheap();
                    relaySelectLuxury.getPaint().setFakeBoldText(true);
                    relaySelectCheap.getPaint().setFakeBoldText(false);
                    relaySelectLuxury.setTextColor(getResources().getColor(R.color.text_light_black));
                    relaySelectCheap.setTextColor(getResources().getColor(R.color.text_light_gray));
                    relaySelectLuxury.setBackgroundResource(R.drawable.main_ischeap_cheap);
                    relaySelectCheap.setBackgroundResource(R.drawable.drawableTrans);
                } else {
                    ToastUtil.toast("您有使用中的订单");
                }
            }
        });

    }

    /**
     * Exactly one of the two bottom panels is visible: true shows the selected-car panel, false
     * shows the address panel.
     */
    public void setLayoutVis(boolean isSelect) {
        if (isSelect) {
            relayBottomLayout.setVisibility(View.GONE);
            relaySelectBottomLayout.setVisibility(View.VISIBLE);
        } else {
            relayBottomLayout.setVisibility(View.VISIBLE);
            relaySelectBottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initdata() {

    }

    /**
     * Always two decimals with at least one integer digit, e.g. 2.3456 becomes "2.35" and 0.5
     * becomes "0.50".
     */
    private DecimalFormat decimalFormatFormat = new DecimalFormat("######0.00");
    /**
     * Number of route results matched in the current load. handlerNearCarList compares it with the
     * car count to know when every result is in.
     */
    int count = 0;
    /**
     * Identifies the current load. Route results from an earlier load are ignored.
     */
    private int loadGeneration = 0;

    /**
     * 请求当前位置附近可预约的接力车辆
     */
    private void getNearRelayCarList() {
        // Nothing is requested until a position is known. Both filter toggles are disabled until
        // the response is handled, so the filter can't change while the list is being rebuilt.
        if (mainActivity.mCurrentPos != null) {
            relaySelectCheap.setEnabled(false);
            relaySelectLuxury.setEnabled(false);
            ClientHelper.with(mainActivity)
                    .url("https://api.carshare.example/v1/Cars/nearReserverable?longitude=" + mainActivity.mCurrentPos.getLongitude() + "&latitude=" + mainActivity.mCurrentPos.getLatitude())
                    .isPost(false)
                    .isLoading(true)
                    .clazz(NearCarModel.class).request(new OnSuccess<NearCarModel>() {
                @Override
                public void call(NearCarModel model) {
                    handlerNearCarList(model);
                    relaySelectCheap.setEnabled(true);
                    relaySelectLuxury.setEnabled(true);
                }
            });
        }
    }

    /**
     * Rebuilds the visible markers from allCarList for the current relayIscheap. The map and both
     * "now" lists are cleared first, so markers and nowCarList stay in step.
     */
    public void changeIsCheap() {
        if (mainActivity.getAMapModel() != null) {
            mainActivity.getAMapModel().getAMap().clear(true);
            mainActivity.nowCarMarkerList.clear();
            mainActivity.nowCarList.clear();
            for (int i = 0; i < mainActivity.allCarList.size(); i++) {
                NearCarModel.DataBean dataBean = mainActivity.allCarList.get(i);
                // A car still holding this placeholder has no route result yet, so it has no time
                // to show and is left out.
                if (!dataBean.getCar_end_minute().equals("正在获取时间")) {
                    // Any value other than 0 falls to the type "1" branch here.
                    if (mainActivity.relayIscheap == 0) {
                        if (dataBean.getCar_type().equals("2")) {
                            mainActivity.nowCarList.add(dataBean);
                        }
                    } else {
                        if (dataBean.getCar_type().equals("1")) {
                            mainActivity.nowCarList.add(dataBean);
                        }
                    }
                }
            }
            for (int i = 0; i < mainActivity.nowCarList.size(); i++) {
                NearCarModel.DataBean dataBean = mainActivity.nowCarList.get(i);
                // Markers sit at each car's end point, not its current position. The car id is
                // passed so clickParkMarkerAction can match the marker title back to allCarList.
                MarkerOptions markerOptions = mainActivity.getAMapModel().createMarkerOption(new MapPoint(dataBean.getEndLatLng()), mainActivity.getAMapModel().createRelayMarkerIcon(mainActivity, dataBean), dataBean.getId(), dataBean.getUse_state(), false);
                Marker marker = mainActivity.getAMapModel().getAMap().addMarker(markerOptions);
                // Attaching the bean lets gotoFirstCar read the car back from a marker.
                marker.setObject(dataBean);
                mainActivity.nowCarMarkerList.add(marker);
            }
        }
    }

    private void handlerNearCarList(NearCarModel model) {
        // Only a response with code 1 replaces the lists. Any other code leaves the previous cars
        // and markers as they were.
        if (model.getCode() == 1) {
            mainActivity.allCarList.clear();
            mainActivity.allCarList.addAll(model.getData());
            mainActivity.nowCarList.clear();
            mainActivity.nowCarMarkerList.clear();
            mainActivity.getAMapModel().getAMap().clear(true);
            // A fixed zoom of 12 is set before markers arrive. Later, gotoFirstCar's selection
            // zooms to the chosen car.
            mainActivity.getAMapModel().getAMap().moveCamera(CameraUpdateFactory.zoomTo(12));
            final int size = model.getData().size();
            count = 0;
            // Each load takes a new generation, and the callbacks below capture it. A result from
            // a superseded load then returns early and can't add markers or bump count against the
            // new list.
            final int generation = ++loadGeneration;
            for (int i = 0; i < mainActivity.allCarList.size(); i++) {
                final NearCarModel.DataBean dataBean = mainActivity.allCarList.get(i);
                // The user's position is stored on every car as its start coordinates before the
                // route query goes out.
                dataBean.setStartLatitude(mainActivity.mCurrentPos.getLatitude());
                dataBean.setStartLongitude(mainActivity.mCurrentPos.getLongitude());
                // Queries route time and distance from the car's current position to its end
                // point. Results arrive one by one in any order.
                mainActivity.getAMapModel().getCarTimeAndDistance(mainActivity, new LatLonPoint(dataBean.getLatLng().latitude, dataBean.getLatLng().longitude), new LatLonPoint(dataBean.getEndLatLng().latitude, dataBean.getEndLatLng().longitude), new AMapModel.CarTimeResult() {
                    @Override
                    public void result(LatLonPoint startPoint, LatLonPoint endPoint, long time, float distance) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        int position = -1;
                        // The result is matched back to a car by exact equality of both coordinate
                        // pairs. The loop doesn't stop early, so with duplicates the last matching
                        // index wins; with no match the result is dropped and count does not grow.
                        for (int j = 0; j < mainActivity.allCarList.size(); j++) {
                            NearCarModel.DataBean dataBean1 = mainActivity.allCarList.get(j);
                            if (startPoint.getLatitude() == dataBean1.getLatLng().latitude && startPoint.getLongitude() == dataBean1.getLatLng().longitude && endPoint.getLatitude() == dataBean1.getEndLatLng().latitude && endPoint.getLongitude() == dataBean1.getEndLatLng().longitude) {
                                position = j;
                            }
                        }
                        if (position != -1) {
                            // time is divided by 60, so 1500 gives m = 25 and "约25分钟后". 3700 gives
                            // m = 61, which is over 60, so it becomes "超过1小时后". Exactly 60 still
                            // shows "约60分钟后".
                            int m = (int) (time / 60);
                            String result;
                            if (m > 60) {
                                result = "超过1小时后";
                            } else {
                                result = "约" + m + "分钟后";
                            }
                            // distance is divided by 1000 for km, e.g. 2345.6 becomes "约2.35km".
                            String enddistance = "约" + decimalFormatFormat.format(distance / 1000) + "km";
                            // The same text goes into both pairs of fields on the captured bean,
                            // which is then written back at the matched index.
                            dataBean.setCar_end_minute(result);
                            dataBean.setCar_end_distance(enddistance);
                            dataBean.setAroundTime(result);
                            dataBean.setEnd_distance(enddistance);
                            count++;
                            mainActivity.allCarList.set(position, dataBean);
                            MarkerOptions markerOptions = mainActivity.getAMapModel().createMarkerOption(new MapPoint(dataBean.getEndLatLng()), mainActivity.getAMapModel().createRelayMarkerIcon(mainActivity, dataBean), dataBean.getId(), dataBean.getUse_state(), false);
                            Marker marker;
                            // Unlike changeIsCheap, -1 shows every car. nowCarList is filled only
                            // in the 0 and 1 cases, so with -1 it stays empty while markers are
                            // still added.
                            switch (mainActivity.relayIscheap) {
                                case -1:
                                    marker = mainActivity.getAMapModel().getAMap().addMarker(markerOptions);
                                    marker.setObject(dataBean);
                                    mainActivity.nowCarMarkerList.add(marker);
                                    break;
                                case 0:
                                    if (dataBean.getCar_type().equals("2")) {
                                        marker = mainActivity.getAMapModel().getAMap().addMarker(markerOptions);
                                        marker.setObject(dataBean);
                                        mainActivity.nowCarMarkerList.add(marker);

                                        mainActivity.nowCarList.add(dataBean);
                                    }
                                    break;
                                case 1:
                                    if (dataBean.getCar_type().equals("1")) {
                                        marker = mainActivity.getAMapModel().getAMap().addMarker(markerOptions);
                                        marker.setObject(dataBean);
                                        mainActivity.nowCarMarkerList.add(marker);

                                        mainActivity.nowCarList.add(dataBean);
                                    }
                                    break;
                                default:
                                    break;
                            }

                            if (count == size) { // 所有车辆的时间和距离都返回后，再定位到最近的车辆
                                // Auto-selection needs a chosen destination, since
                                // clickParkMarkerAction rejects a selection without one.
                                if (mainActivity.latLonPoint != null) {
                                    gotoFirstCar();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置接力车辆最下方的自定布局
     */
    private void setRelayCarBottomLayout(Marker parkMarker) {
        // Without a deposit, only the deposit banner is shown and the panel stays closed.
        if (!UserModel.isDeposit()) { // 判断用户是否已经缴纳了保证金
            showDeposit();
        } else {
            // The car index is shared through NowCarFragment's postion field, which
            // clickParkMarkerAction sets before calling here.
            currentNearCarModel = mainActivity.allCarList.get(mainActivity.mainFragmentController.getNowCarFragment().postion);
            if (currentNearCarModel != null) {
                // 显示出布局
                setLayoutVis(true);

                // 赋值、setOnClickListener
                View view = relaySelectBottomLayout;
                // An empty listener makes the panel clickable, so taps on it are consumed instead
                // of reaching views beneath.
                relaySelectBottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                TextView inviteRelayUseCar = (TextView) view.findViewById(R.id.inviteRelayUseCar);
                TextView oilsurpluspercent = (TextView) view.findViewById(R.id.oil_surplus_percent);
                TextView tvcarInfo = (TextView) view.findViewById(R.id.tvcar_info);
                TextView tvLife = (TextView) view.findViewById(R.id.tv_life);
                TextView tvAddress = (TextView) view.findViewById(R.id.return_car_address);
                TextView tvDistance = (TextView) view.findViewById(R.id.distance);
                final TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                ImageView carAvatar = (ImageView) view.findViewById(R.id.carAvatar);
                Glide.with(mainActivity).load(currentNearCarModel.getImage_path()).placeholder(R.mipmap.readyorder_caricon).into(carAvatar);

                final LatLonPoint endLonpoint = new LatLonPoint(currentNearCarModel.getEndLatLng().latitude, currentNearCarModel.getEndLatLng().longitude);
                LatLonPoint currentLonpoint = new LatLonPoint(currentNearCarModel.getLatLng().latitude, currentNearCarModel.getLatLng().longitude);
                final AMapModel aMapModel = new AMapModel(mainActivity);
                // Walking route from the car's current position to its end point. When it
                // succeeds, the route model's dur value is shown in minutes.
                aMapModel.walkRouteSearch(mainActivity, 0, 0, new MapPoint(currentLonpoint.getLatitude(), currentLonpoint.getLongitude()), new MapPoint(endLonpoint.getLatitude(), endLonpoint.getLongitude()), new AMapModel.RouteSearchResultListener() {
                    @Override
                    public void onSuccess() {
                        tvTime.setText(aMapModel.dur + "分钟");
                    }

                    @Override
                    public void onFailed() {
                    }
                });

                // A straight-line distance from the user to the car's end point, shown in km with
                // two decimals.
                float distance = AmapUtil.calculateLineDistance(new MapPoint(mainActivity.mCurrentPos.getLatitude(), mainActivity.mCurrentPos.getLongitude()), new MapPoint(endLonpoint.getLatitude(), endLonpoint.getLongitude()));
                AmapUtil.getAddresssStr(endLonpoint, tvAddress);
                tvDistance.setText("（距您约" + decimalFormatFormat.format(distance / 1000.0) + "公里）");
                tvcarInfo.setText(currentNearCarModel.getNo() + " " + currentNearCarModel.getBrand_name() + "轿车 " + currentNearCarModel.getSeat_num() + "座");
                // Range scales 820 by the fuel percentage, e.g. 50 gives (int)(820 * 50 / 100) =
                // 410 km. The same percentage drives the progress bar.
                tvLife.setText("可续航:" + (int) (820 * StringUtil.getDouble(currentNearCarModel.getOil_surplus_percent()) / 100) + "公里");
                oilsurpluspercent.setText(decimalFormatFormat.format(Double.valueOf(currentNearCarModel.getOil_surplus_percent())) + "%");
                ProgressBar progressBar = (ProgressBar) view.findViewById((R.id.progressBar));
                progressBar.setProgress((int) StringUtil.getDouble(currentNearCarModel.getOil_surplus_percent()));


                inviteRelayUseCar.setOnClickListener(new View.OnClickListener() {      // 邀请接力
                    @Override
                    public void onClick(View v) {
                        // The car is read again at click time from the shared index, so it
                        // reflects postion when the button is pressed.
                        final NearCarModel.DataBean dataBean = mainActivity.allCarList.get(mainActivity.mainFragmentController.getNowCarFragment().postion);
                        Gson gson = new Gson();
                        String carJsonStr = gson.toJson(dataBean);
                        JSONObject carJson = null;
                        String address;
                        // Both pages reuse this flow, so the start address is taken from whichever
                        // page's start view is showing.
                        if (mainActivity.mainFragmentController.getNowCarFragment().nowcarBottomLayout.isShown()) { // 第一个视图显示了，因为设计重用了，所以用这种方式来处理是第一个页面还是第二个页面
                            address = "" + mainActivity.mainFragmentController.getNowCarFragment().nowcarStartPosition.getText();
                        } else {
                            address = "" + relayStartPosition.getText();
                        }
                        try {
                            // The car bean is serialized with Gson, then extended with the user's
                            // phone, avatar, start address and chosen destination before being
                            // sent.
                            carJson = new JSONObject(carJsonStr);
                            carJson.accumulate("mobile", UserModel.getTruePhone());
                            carJson.accumulate("avatar", UserModel.getHeader());
                            carJson.accumulate("address", address);
                            carJson.accumulate("tend_latitude", mainActivity.latLonPoint.getLatitude());
                            carJson.accumulate("tend_longitude", mainActivity.latLonPoint.getLongitude());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ToastUtil.toast("您的接力请求已发送\n对方将在5分钟内回复您\n请耐心等待...");
                        // The request goes to the car's member id as a message, and a push
                        // notification is also sent to the same id.
                        IMManage.sendUseCar(dataBean.getMember_id(), carJson.toString());
                        XGManage.Companion.pushXG(mainActivity, dataBean.getMember_id(), "您好，有兴趣和我接力用车吗", new OnSuccess<BaseModel>() {
                            @Override
                            public void call(BaseModel model) {
                                if (model.getCode() == 1) {

                                }
                            }
                        });
                        // The relay waiting screen gets the user's position, the other member's id
                        // and the car. The panel is then closed with a back press, and the car
                        // list is reloaded through the refresh button.
                        Intent intent = new Intent(mainActivity, RelayIng.class);
                        intent.putExtra("position", mainActivity.mCurrentPos);
                        intent.putExtra("userId", dataBean.getMember_id());
                        intent.putExtra("databean", dataBean);
                        mainActivity.startActivity(intent);
                        mainActivity.onBackPressed();
                        relayRefresh.performClick();
                    }
                });

                mainActivity.getLayoutBinding();
                // The visible height is reduced by the panel's height, so the user's location and
                // the tapped marker both fit above the panel, with a padding of 150.
                mainActivity.getAMapModel().zoomToSpan(mainActivity.getMapView().getWidth(), mainActivity.getMapView().getHeight() - relaySelectBottomLayout.getHeight(), 150, new MapPoint(mainActivity.getAMapModel().getAMap().getMyLocation().getLatitude(), mainActivity.getAMapModel().getAMap().getMyLocation().getLongitude()), new MapPoint(parkMarker.getPosition().latitude, parkMarker.getPosition().longitude));
            }
        }
    }

    // 显示缴纳保证金
    private void showDeposit() {
        // The banner shows for 5000 ms, then a 1000 ms fade-out starts and the banner is set to
        // GONE.
        mainActivity.getLayoutBinding().mainNotpushmoneyRoot.setVisibility(View.VISIBLE);
        mainActivity.getLayoutBinding().mainNotpushmoneyRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation mHiddenAction = new AlphaAnimation(1.0f, 0.0f);
                mHiddenAction.setDuration(1000);
                mainActivity.getLayoutBinding().mainNotpushmoneyRoot.startAnimation(mHiddenAction);
                mainActivity.getLayoutBinding().mainNotpushmoneyRoot.setVisibility(View.GONE);
            }
        }, 5000);
    }

    // 获取城市相关的时间、里程、自带的时间和金额
    private void getRule(TextView money, TextView originalprice) {
        // Both the city list and the charge rules must already be loaded on the host. Otherwise
        // neither text view is touched.
        if (mainActivity.cityModle != null && mainActivity.allChargeRuleBean != null) {
            if (mainActivity.cityModle.getCode() == 1) {
                for (int i = 0; i < mainActivity.cityModle.getData().size(); i++) {
                    // The city is matched by name against the reverse-geocoded start city set in
                    // onMyLocationChange. Its id then selects the rule whose city id and car class
                    // both match the current car.
                    if (((CityModle.DataBean) mainActivity.cityModle.getData().get(i)).getName().equals(mainActivity.startRegeocodeAddress.getCity())) {
                        citycode = ((CityModle.DataBean) mainActivity.cityModle.getData().get(i)).getId();
                        List<AllChargeRuleBean.DataBean> data = mainActivity.allChargeRuleBean.getData();
                         for (int j = 0; j < data.size(); j++) {
                            if (citycode.equals(data.get(j).getCity_id()) && currentNearCarModel.getClass_id().equals(data.get(j).getCar_class_id())) {
                                AllChargeRuleBean.DataBean dataBean = data.get(j);
                                mInitial_price =Double.parseDouble(dataBean.getInitial_price());
                                Double time = Double.parseDouble(dataBean.getTime_inside_price());
                                Double mileage = Double.parseDouble(dataBean.getMileage_inside_price());
                                Double Initial_price_out = Double.parseDouble(dataBean.getInitial_price());
                                FuckStatic.wyj = Initial_price_out;
                                Double time_out = Double.parseDouble(dataBean.getTime_outside_price());
                                Double mileage_out = Double.parseDouble(dataBean.getMileage_outside_price());
                                // The matched rule's inside and outside prices are stored as JSON
                                // under BillingBean's class name.
                                FILEUtils.with(mainActivity).beginTransaction().holdData(BillingBean.class.getName(), DEVUtils.getJson(new BillingBean(mInitial_price, time, mileage, Initial_price_out, time_out, mileage_out))).commit();
                                // Estimate = route dis / 1000 * mileage price + time price * 30 +
                                // initial price. For example, dis 5000, mileage 1.5, time 0.5 and
                                // initial 10 give 7.5 + 15 + 10 = 32.5. money then shows "32.50"
                                // and originalprice shows (int)(32.5 * 0.35) = 11, as "11元".
                                mAddMoney = mainActivity.getAMapModel().dis / 1000.0 * mileage + time * 30 + mInitial_price;
                                originalprice.setText((int)(mAddMoney * 0.35) + "元");
                                money.setText("" + decimalFormatFormat.format(mAddMoney));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void initMapView() {
        // Null adapter and listener remove any info window behaviour set by another page.
        mainActivity.getAMapModel().getAMap().setInfoWindowAdapter(null);
        mainActivity.getAMapModel().getAMap().setOnInfoWindowClickListener(null);
    }

    @Override
    public void onMyLocationChange(Location location) {
        LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
        // Reverse geocodes the fix within a radius of 200. A successful result is stored on the
        // host as the start address, which getRule later reads for the city.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        GeocodeSearch geocodeSearch = new GeocodeSearch(mainActivity);
        geocodeSearch.getFromLocationAsyn(query);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // A failed code or missing address leaves the previous start address and text
                // unchanged.
                if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                mainActivity.startRegeocodeAddress = regeocodeResult.getRegeocodeAddress();
                // The start text joins district, township, street and street number with no
                // separators.
                mainActivity.setStartPositionValues(mainActivity.startRegeocodeAddress.getDistrict() + mainActivity.startRegeocodeAddress.getTownship() + mainActivity.startRegeocodeAddress.getStreetNumber().getStreet() + mainActivity.startRegeocodeAddress.getStreetNumber().getNumber());
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        // A fix with a zero coordinate is treated as invalid. It neither moves the camera nor
        // triggers a car load.
        if (location.getLongitude() != 0 && location.getLatitude() != 0) { // 定位坐标有效
            mainActivity.getAMapModel().moveCameraToLatLng(new MapPoint(location.getLatitude(), location.getLongitude()));
            // The last valid fix is saved as floats, so refreshOnClick can rebuild a position when
            // none is held.
            FILEUtils.with(Api.getContext()).beginTransaction().holdData("location_lat", (float) location.getLatitude()).holdData("location_lng", (float) location.getLongitude()).commit();
            getNearRelayCarList();
        }
    }

    @Override
    public void requestOrderResult() {

    }

    /**
     * Clears every map overlay and recenters on the user before reloading. If the host has no
     * position yet, the stored coordinates are used.
     */
    @Override
    public void refreshOnClick() {
        if (mainActivity.getAMapModel() != null) {
            mainActivity.getAMapModel().getAMap().clear(true);
            mainActivity.getAMapModel().moveCameraToLatLng(mainActivity.getAMapModel().getMyLocation());
            if (mainActivity.mCurrentPos == null) {
                float lat = FILEUtils.with(Api.getContext()).obtainFloat("location_lat");
                float lng = FILEUtils.with(Api.getContext()).obtainFloat("location_lng");
                mainActivity.mCurrentPos = new MapPoint(lat, lng);
            }
            getNearRelayCarList();
        }
    }

    @Override
    public void clickParkMarkerAction(Marker marker) {
        // The tapped marker is recorded even when one of the checks below rejects the selection.
        mainActivity.currentMarker = marker;
        // The checks run in order: a destination must be chosen, then the identity status must
        // equal 8.
        if (mainActivity.latLonPoint == null) {
            ToastUtil.toast("请选择目的地");
        } else if (UserModel.getIdentifyStatus() != 8) {  // 判断身份是否已认证
            DialogFactory.createIdentityDialog(mainActivity);
        } else {
            // The marker title holds the car id. With no match, postion keeps its previous value.
            for (int i = 0; i < mainActivity.allCarList.size(); i++) {
                if (marker.getTitle().equals(mainActivity.allCarList.get(i).getId())) {
                    mainActivity.mainFragmentController.getNowCarFragment().postion = i;
                }
            }
            currentNearCarModel = mainActivity.allCarList.get(mainActivity.mainFragmentController.getNowCarFragment().postion);

            // The car's end point must be under 3000 m in a straight line from the user, e.g. 2.5
            // km opens the panel and 3.2 km shows the toast.
            if (AMapUtils.calculateLineDistance(mainActivity.mCurrentPos.getLatLng(), currentNearCarModel.getEndLatLng()) < 3000.0F) {
                setRelayCarBottomLayout(marker);
                startLine();
            } else {
                ToastUtil.toast("对方的交车距离离你不能超过3公里");
            }
        }
    }

    /**
     * Returning true marks every marker tap as handled here.
     */
    @Override
    public boolean markerOnClick(Marker marker) {
        return true;
    }

    /**
     * Each marker is nulled after removal, so repeated calls are harmless.
     */
    public void removeTwoMarker() {
        if (redMarker != null) {
            redMarker.remove();
            redMarker.destroy();
            redMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker.destroy();
            endMarker = null;
        }
    }

    private void startLine() {
        LatLonPoint carStartPoint = new LatLonPoint(currentNearCarModel.getLatLng().latitude, currentNearCarModel.getLatLng().longitude);
        LatLonPoint carEndPoint = new LatLonPoint(currentNearCarModel.getEndLatLng().latitude, currentNearCarModel.getEndLatLng().longitude);

        // The old markers are cleared before the new route search, so only the current car's
        // marker is drawn.
        removeTwoMarker();
        startCarLine(carStartPoint, carEndPoint);
    }

    /**
     * 规划车辆位置到车辆终点的路线，完成后在车辆位置绘制车辆标记
     */
    private void startCarLine(final LatLonPoint startPoint, final LatLonPoint endPoint) {
        // Plans the car's own route from its position to its end point. The car marker is drawn
        // only after success, rotated by the car's azimuth.
        mainActivity.getAMapModel().carRouteSearch(mainActivity, redMarker, startPoint, endPoint, new AMapModel.CarRouteInter() {
            @Override
            public void ok() {
                redMarker = mainActivity.getAMapModel().drawRedCarMarker(mainActivity, new LatLng(startPoint.getLatitude(), startPoint.getLongitude()), Float.valueOf(currentNearCarModel.getAzimuth()));
                // The estimate reads this car's route distance, which is known only now.
                getRule((TextView) relaySelectBottomLayout.findViewById(R.id.money), (TextView) relaySelectBottomLayout.findViewById(R.id.thrift_text));
            }
        });
    }

    public void gotoFirstCar() {
        // The search starts at Integer.MAX_VALUE so the first eligible car always wins at first.
        // The strict comparison keeps the earliest car on ties.
        int minValues = Integer.MAX_VALUE;
        String dataId = null;
        LatLng endlatlng;
        for (int i = 0; i < mainActivity.allCarList.size(); i++) {
            NearCarModel.DataBean dataBean = mainActivity.allCarList.get(i);
            endlatlng = dataBean.getEndLatLng();
            // Cars are ranked by straight-line distance from the user to each car's end point,
            // truncated to whole metres.
            int distance = (int) AMapUtils.calculateLineDistance(mainActivity.mCurrentPos.getLatLng(), endlatlng);
            // The filter mirrors handlerNearCarList: -1 allows every car, 0 only type "2", and 1
            // only type "1".
            switch (mainActivity.relayIscheap) {
                case -1:
                    if (minValues > distance) {
                        minValues = distance;
                        dataId = dataBean.getId();
                    }
                    break;
                case 0:
                    if (dataBean.getCar_type().equals("2")) {
                        if (minValues > distance) {
                            minValues = distance;
                            dataId = dataBean.getId();
                        }
                    }
                    break;
                case 1:
                    if (dataBean.getCar_type().equals("1")) {
                        if (minValues > distance) {
                            minValues = distance;
                            dataId = dataBean.getId();
                        }
                    }
                    break;
            }
        }
        // dataId stays null when the list is empty or no car passes the filter. The bottom panel
        // is then hidden.
        if (dataId == null) {
            ToastUtil.toast("路线正在规划或暂无可用车辆");
            mainActivity.hideBottomLayout();
        } else {
            int position = -1;
            NearCarModel.DataBean temp;
            // clickParkMarkerAction needs a Marker, so the chosen id is looked up among the drawn
            // markers. A car whose marker was never added leads to the same toast.
            for (int i = 0; i < mainActivity.nowCarMarkerList.size(); i++) {
                temp = (NearCarModel.DataBean) mainActivity.nowCarMarkerList.get(i).getObject();
                if (dataId.equals(temp.getId())) {
                    position = i;
                }
            }
            if (position != -1) {
                clickParkMarkerAction(mainActivity.nowCarMarkerList.get(position));
            } else {
                ToastUtil.toast("路线正在规划或暂无可用车辆");
                mainActivity.hideBottomLayout();
            }
        }
    }

}
