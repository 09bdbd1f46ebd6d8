/*
 * Loads the main screen's server data for MainActivity and writes the results straight into the
 * activity's public fields and views. init fires five requests back to back: reservation lead
 * time, the push red dot, the city list, charge rules and the scrolling ad. requestPersonInfo is
 * the central refresh. It resets the relay-payment fields, fetches the member profile, toggles the
 * verification and deposit banners and decides whether the screen is in Order mode. It may then
 * query relay status and finally rebuild the map and bottom layout. isNoPayOrder, hasRelayPayOrder
 * and relaypay_money are read by other controllers, such as OrderController when it builds its
 * info window and handles taps.
 */
package com.brirotra.hysharecar.root.root.main;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.brirotra.hysharecar.base.FuckStatic;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.manage.DialogManage;
import com.brirotra.hysharecar.root.root.news.IMPushManage;
import com.brirotra.hysharecar.root.root.order.OrdersActivity;
import com.brirotra.hysharecar.utils.StringUtil;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.model.AllChargeRuleBean;
import com.brirotra.ofo.model.CityModle;
import com.brirotra.ofo.model.RollInfoModel;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.startnew.PersonInfoModel;
import com.brirotra.ofo.model.startnew.relay.RelayStatus;

/**
 * MainActivity里面的所有数据的控制器，参数都是在这里处理好在给界面的
 */

public class MainDataController {
    //是否未还车 true 未还车 false 已还车
    public boolean isNoPayOrder = false;
    //是否有接力还车的订单id,如果有则页面显示接力支付，没有则正常显示
    public String hasRelayPayOrder = null;//订单id 需要空
    //接力支付的价格
    public String relaypay_money;


    public AlertDialog.Builder alertDialog;

    private MainActivity mainActivity;
    public MainDataController(MainActivity mainActivity){
        this.mainActivity=mainActivity;
    }

    public void init(){
        //获取约车提前时间
        getCarInterval();
        //是否显示推送的小红点
        isShowPushRedPoint();
        //获取全国城市列表
        getAllCity();
        //获取所有计费规则
        getAllChargeRule();
        //获取广告
        getRollAd();

    }

    /**
     * Fetches the config entry named roll_info. On code 1 the value is shown with a long run of
     * trailing spaces appended; any other code clears the hint text.
     */
    private void getRollAd(){
        ClientHelper.with(mainActivity)
                .url(ShareCarURLConstant.InfoByName)
                .setJsonrequest(true)
                .isPost(true)
                .isLoading(true)
                .isPrompt(1)
                .setParameter("name", "roll_info")
                .clazz(RollInfoModel.class)
                .request(new OnSuccess<RollInfoModel>() {
                    @Override
                    public void call(RollInfoModel model) {
                        if(model.getCode()==1) {
                            mainActivity.hintText.setText(model.getData().getValue() + "                                                                               ");
                        }else{
                            mainActivity.hintText.setText("");
                        }
                    }
                });
    }

    /**
     * 获取汽车费用计算规则
     */
    private void getAllChargeRule() {
        // Stores the whole charge-rule response on the activity only on code 1, so a failed reply
        // leaves any earlier rules in place.
        ClientHelper.with(mainActivity)
                .url(ShareCarURLConstant.AllChargeRule)
                .isLoading(false)
                .setJsonrequest(true)
                .isPost(true)
                .isPrompt(3)
                .clazz(AllChargeRuleBean.class)
                .request(new OnSuccess<AllChargeRuleBean>() {
                    @Override
                    public void call(AllChargeRuleBean model) {
                        if (model.getCode()==1){
                            mainActivity.allChargeRuleBean=model;
                        }
                    }
                });
    }

    /**
     * 获得约车提前的时间
     */
    private void getCarInterval(){
        // Uses the same InfoByName endpoint as the ad, keyed reservation_car_interval. Unlike the
        // others, this checks data for null rather than the code. The value is converted through
        // StringUtil.getDouble and narrowed to the float constraint.
        ClientHelper.with(mainActivity)
                .url(ShareCarURLConstant.InfoByName)
                .isLoading(false)
                .setJsonrequest(true)
                .setParameter("name", "reservation_car_interval")
                .isPost(true)
                .isPrompt(3)
                .clazz(RollInfoModel.class)
                .request(new OnSuccess<RollInfoModel>() {
                    @Override
                    public void call(RollInfoModel model) {
                        if (model.getData()!=null) {
                            mainActivity.constraint = (float) StringUtil.getDouble(model.getData().getValue());
                        }

                    }
                });

    }

    /**
     * 获得全国城市接口
     */
    public void getAllCity() {
        // A plain GET with no code check: whatever model arrives replaces the activity's city
        // list.
        ClientHelper.with(mainActivity)
                .url("https://api.carshare.example/v1/citys/GetAll?extra=0")
                .isLoading(true)
                .isPost(false)
                .isPrompt(3)
                .clazz(CityModle.class)
                .request(new OnSuccess<CityModle>() {
                    @Override
                    public void call(CityModle model) {
                        mainActivity.cityModle=model;
                    }
                });
    }

    /**
     * 判断是否有新的推送，就是小红点该不该显示
     */
    public void isShowPushRedPoint() {
        // Posted to the UI thread because it changes a view's visibility.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //如果两个集合的大小相等则说明没啥新的推送，如果不相等则说明有新推送
                int allSize = IMPushManage.getPushList(mainActivity).size();
                int ids = IMPushManage.getNewsCheckId(mainActivity).size();
                // Compares counts only. With 5 stored pushes and 5 checked ids the dot hides; with
                // 5 and 4 it shows. Equal counts of different ids also hide it.
                if (allSize == ids) {
                    mainActivity.getLayoutBinding().ivRed.setVisibility(View.GONE);
                } else {
                    mainActivity.getLayoutBinding().ivRed.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * 查询接力用车的状态，只有 isInviate 为 true 时才发出请求
     */
    public void requestReserverStatus(boolean isInviate) {
        // Only isInviate true sends a request, with type 1.
        if (isInviate) {
            ClientHelper.with(mainActivity)
                    .url("https://api.carshare.example/v1/Cars/ReserverInfoByMember")
                    .setJsonrequest(true)
                    .isPost(true)
                    .isLoading(true)
                    .setParameter("type", isInviate ? 1 : 2)
                    .isPrompt(3)
                    .clazz(RelayStatus.class)
                    .request(new OnSuccess<RelayStatus>() {
                        @Override
                        public void call(RelayStatus model) {

                            // The partner's member id is copied into FuckStatic.toUserId before
                            // the null check, so a reply without a partner overwrites it with that
                            // null value.
                            FuckStatic.toUserId=model.getData().getMember_id();
                            if (model.getData().getMember_id() != null) {
                                RelayStatus.DataBean dataBean = model.getData();
                                // The relay dialog opens only once the activity has a current
                                // position. It receives the partner's start coordinates as strings
                                // plus the end coordinates.
                                if (mainActivity.mCurrentPos!=null) {

                                    DialogManage.mainRelayOrder(mainActivity, dataBean.getMember_id(), dataBean.getLatLng().latitude + "", dataBean.getLatLng().longitude + "",dataBean.getEnd_latitude(),dataBean.getEnd_longitude());
                                }
                            }

                        }
                    });
        }
    }

    /**
     * 是否显示未交押金的提示
     * @param isDeposit
     */
    public void showDeposit(boolean isDeposit){
        if(isDeposit){
            mainActivity.getLayoutBinding().mainNotpushmoneyRoot.setVisibility(View.VISIBLE);
        }else {
            mainActivity.getLayoutBinding().mainNotpushmoneyRoot.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示认证按钮
     * @param isIdently
     */
    public void shouIdentlyLayout(boolean isIdently){
        if(isIdently){
            mainActivity.getLayoutBinding().mainIdentlyLayout.setVisibility(View.VISIBLE);
        }else {
            mainActivity.getLayoutBinding().mainIdentlyLayout.setVisibility(View.GONE);
        }
    }
    public void requestPersonInfo(boolean... isReturnCar) {
        // Cleared before the request, so a failed reply leaves no relay payment from an earlier
        // profile. OrderController reads these fields to decide where an info-window tap leads.
        hasRelayPayOrder = null;
        relaypay_money="";
        ClientHelper.with(mainActivity)
                .url("https://api.carshare.example/v1/Users/" + UserModel.getMember_id())//用户信息更新
                .isPost(false)
                .isLoading(true)
                .isPrompt(3)
                .clazz(PersonInfoModel.class)
                .request(new OnSuccess<PersonInfoModel>() {
                    @Override
                    public void call(final PersonInfoModel model) {
                        // Everything below runs only on code 1. Audit state "8" is the only value
                        // treated as verified; any other state shows the verification banner and
                        // skips the deposit check.
                        if (model.getCode()==1){
                            //实名认证是否通过
                            if (!model.getData().getAudit_state().equals("8")) {
                               shouIdentlyLayout(true);
                            }else {
                                shouIdentlyLayout(false);
                                // For a verified member without a deposit, credit points decide
                                // the banner. "480" parses to 480 < 500 and shows it, while "620"
                                // hides it. An empty value, or a member who has paid a deposit,
                                // leaves the banner as it was.
                                if (!model.getData().isIs_deposit()) {
                                    String ss = model.getData().getCredit_point();
                                    if (!TextUtils.isEmpty(ss)) {
                                        double i = Double.valueOf(ss);
                                        if (i < 500) {
                                            showDeposit(true);
                                        } else {
                                            showDeposit(false);
                                        }
                                    }

                                }
                            }
                            //是有有接力还车的支付订单
                            hasRelayPayOrder = model.getData().getRelay_order_id();
                            relaypay_money=model.getData().getRelay_amount();
                            // Marks the data as loaded and resets the unpaid flag; below, it is
                            // set again only for an order in state "8".
                            mainActivity.isLoadData = true;
                            isNoPayOrder = false;
                            //配置创建表
                            model.getData().save();
                            // The list adapter and the drawer are refreshed after the profile has
                            // been saved.
                            mainActivity.adapter.notifyDataSetChanged();
                            mainActivity.drawerNotifyDataChanged();//侧滑
                            //查询接力查询的状态
                            if (TextUtils.isEmpty(model.getData().getOrder_state())) {
                                // An empty order state queries relay status; any other state sends
                                // no relay query, since requestReserverStatus(false) returns
                                // without a request.
                                requestReserverStatus(true);
                            } else if (model.getData().getOrder_state().equals("4") || model.getData().getOrder_state().equals("8")) {
                                requestReserverStatus(false);
                            }
                            // Either an order id or a relay order id puts the screen in Order mode
                            // and hides the relay-car layout. orders_id takes the order id even
                            // when only the relay id is set, so it can be null.
                            if (model.getData().getId() != null || model.getData().getRelay_order_id() != null) {
                                mainActivity.mainFragmentController.getRelayCarFragment().setLayoutVis(false);
                                mainActivity.mainStatus = MainActivity.MainStatus.Order;
                                mainActivity.orders_id = model.getData().getId();
                                // isReturnCar is varargs, so a call with no argument counts as
                                // false. True opens the order details and returns early, skipping
                                // the map, location and bottom-layout refresh below.
                                if (isReturnCar.length>0 && isReturnCar[0]) {//最后用车时候，我还车了
                                    OrdersActivity.startAct(mainActivity, mainActivity.orders_id);
                                    ToastUtil.toast("对方已还车，您请用车");
                                    return;
                                } else {
                                    // State "8" sets the unpaid flag that OrderController passes
                                    // to its info-window adapter.
                                    if ("8".equals(model.getData().getOrder_state())) {
                                        isNoPayOrder = true;
                                    } else {
                                        isNoPayOrder = false;
                                    }

                                }
                            } else {

                                // With no order, any open order info window is hidden and Order
                                // mode falls back to NowUseCar; other modes such as RelayUseCar
                                // are kept.
                                if (mainActivity.orderMarker != null && mainActivity.orderMarker.isInfoWindowShown()) {
                                    mainActivity.orderMarker.hideInfoWindow();
                                }
                                if (mainActivity.mainStatus == MainActivity.MainStatus.Order) {
                                    mainActivity.mainStatus = MainActivity.MainStatus.NowUseCar;
                                }
                                mainActivity.isOffendAccident = model.getData().getIs_traffic_violation();
                            }
                            // Runs last so the map, start location and bottom layout are rebuilt
                            // from the state set above.
                            mainActivity.mainFragmentController.getBaseMapFragment().initMap();
                            mainActivity.initStartLocation();
                            mainActivity.returnBottomStatus();
                        }
                    }
                });
    }

}
