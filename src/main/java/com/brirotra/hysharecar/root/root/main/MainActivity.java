/*
 * Main map screen of the car-sharing client. It reads the stored member id and token and builds a
 * fragment controller, then the order, base, data and IM controllers. Location changes, marker
 * clicks, refreshes and map set-up are sent to one of three handlers chosen by mainStatus: the
 * order controller, the now-use-car fragment or the relay-car fragment. It also fills a side
 * drawer with profile data, either fetched from the server or read from local storage. It draws a
 * fence outline from a server list, reverse-geocodes location fixes into the start-position
 * fields, and on each resume asks the server for a promotional dialog whose click claims a coupon,
 * opens a web page or starts credit identification. Most shared state is held in public fields of
 * this activity, which the controllers receive as `this`.
 */
package com.brirotra.hysharecar.root.root.main;

import android.annotation.TargetApi;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.amap.api.fence.GeoFence;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.hysharecar.base.MyApplication;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.library.im.MainIMController;
import com.brirotra.hysharecar.manage.DialogManage;
import com.brirotra.hysharecar.permission.PermissionsManager;
import com.brirotra.hysharecar.permission.PermissionsResultAction;
import com.brirotra.hysharecar.root.first.login.IdentifyActivity;
import com.brirotra.hysharecar.root.root.news.IMPushManage;
import com.brirotra.hysharecar.root.root.person.AboutActivity;
import com.brirotra.hysharecar.root.root.person.CarFaultFeedbackActivity;
import com.brirotra.hysharecar.root.root.person.CreditScoreActivity;
import com.brirotra.hysharecar.root.root.person.FoulActivity;
import com.brirotra.hysharecar.root.root.person.GuideActivity;
import com.brirotra.hysharecar.root.root.person.WalletActivity;
import com.brirotra.hysharecar.root.root.person.ZhiMaIdentifyActivity;
import com.brirotra.hysharecar.root.root.person.discount.DiscountActivity;
import com.brirotra.hysharecar.root.root.person.info.PersonInfoActivity;
import com.brirotra.hysharecar.root.root.person.order.OrderListActivity;
import com.brirotra.hysharecar.root.root.person.pay.DepositActivity;
import com.brirotra.hysharecar.root.root.person.settting.SettingActivity;
import com.brirotra.hysharecar.utils.LogUtil;
import com.brirotra.hysharecar.utils.NotificationsUtils;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.library.adapter.recyclerview.BindMultiAdapter;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.DEVUtils;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityMainBinding;
import com.brirotra.ofo.model.AllChargeRuleBean;
import com.brirotra.ofo.model.CityModle;
import com.brirotra.ofo.model.amap.AMapModel;
import com.brirotra.ofo.model.amap.FenceModel;
import com.brirotra.ofo.model.amap.MapPoint;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.startnew.PersonInfoModel;
import com.brirotra.ofo.model.startnew.ZHIMAInfoModel;
import com.brirotra.ofo.model.startnew.car.NearCarModel;
import com.brirotra.ofo.view.AlwaysMarqueeTextView;
import com.brirotra.ofo.view.adapter.FenceMarkerAdapter;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Receives map callbacks itself: it is the click listener for drawer and toolbar views, the
 * location-change listener and the marker-click listener. Each callback forwards to the handler
 * that matches mainStatus.
 */
public class MainActivity extends BaseOldActivity<ActivityMainBinding>
        implements View.OnClickListener,
        AMap.OnMyLocationChangeListener,
        AMap.OnMarkerClickListener {
    //0:预约车 1: 立即用车 2:接力用车
    public volatile boolean isLoadData = true;
    public AllChargeRuleBean allChargeRuleBean;
    /**
     * Selects which handler gets map events, refreshes and marker clicks. Starts in the
     * now-use-car mode.
     */
    public MainStatus mainStatus = MainStatus.NowUseCar;
    /**
     * Removed and set to null in onStop.
     */
    public Marker startMarker;
    /**
     * Destination chosen from a search tip in setEndPostion and cleared by clearEndPosition. While
     * it is null, clickParkMarker refuses the relay-mode park action with a prompt.
     */
    public LatLonPoint latLonPoint;
    public String token;
    /**
     * Restored from the saved bundle in onCreate when the activity is recreated.
     */
    public String orders_id;
    //城市逆解得的
    public CityModle cityModle;
    /**
     * First reverse-geocode result that carried an address. While it is null, every location
     * change starts another query, and the start and end search handlers do nothing.
     */
    public RegeocodeAddress startRegeocodeAddress;
    /**
     * Last marker the user clicked. errorUpOnClick casts its attached object to a car bean, so it
     * must be set by a car-marker click before that listener runs.
     */
    public Marker currentMarker;
    /**
     * Scanned by setEndPostion in relay mode to see whether any car still shows the distance
     * placeholder text.
     */
    public ArrayList<NearCarModel.DataBean> allCarList = new ArrayList<>();
    public ArrayList<NearCarModel.DataBean> nowCarList = new ArrayList<>();
    public List<Marker> nowCarMarkerList = new ArrayList<>();
    public String userId;
    public String nowCityCode;
    public String cityName;
    public int nowIscheap = 1;//保存当前可用券的类型
    public volatile int relayIscheap = -1;//保存最新的每个点可用券的类型
    public Map<String, LatLng> oldlatLngMap = new HashMap<>();
    public Map<String, LatLng> newlatLngMap = new HashMap<>();
    public MapPoint mCurrentPos;
    public MapPoint mLastMovePos;
    public Marker orderMarker;
    /**
     * Filled by getFences: polyline is the visible fence outline and polygon the same points drawn
     * hidden.
     */
    public boolean isOffendAccident = false;
    public float constraint;
    public Polyline polyline;
    public Polygon polygon;
    /**
     * Set true on a marker click and false on pause or when a search is reset with the back key.
     */
    public boolean isUseCar = false;
    public MainIMController mainIMController;
    public OrderController orderController;
    public MainFragmentController mainFragmentController;
    public MainDataController mainDataController;
    public MainBaseController mainBaseController;
    AlwaysMarqueeTextView hintText;
    /**
     * Notified of a data change when an activity returns result code 111.
     */
    BindMultiAdapter adapter = new BindMultiAdapter();
    private GeoFence fence;
    /**
     * Fresh list of the fence vertices, rebuilt each time getFences gets a non-empty response.
     */
    private List<LatLng> fencesList;
    /**
     * Stays null until the first promotional dialog is created. showAd only builds and shows a
     * dialog while it is null.
     */
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    /**
     * Target address and title of the current ad, stored by showAd and read by the webview
     * listener.
     */
    private String url;
    private String title;
    private ImageView mainCloseAd;
    private FrameLayout mBtClose;
    private FrameLayout mZhimaInentifyLayout;
    private ImageView mImgvZhimaInentify;

    @Override
    public int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Stored credentials are read and mainFragmentController is created before any other
        // set-up. getAMapModel, getMapView and the lifecycle methods all reach the map through
        // that controller.
        super.onCreate(savedInstanceState);
        // Restores the order id from the previous instance's saved state, if there is one.
        if (savedInstanceState != null)
            orders_id = savedInstanceState.getString("orders_id");
        userId = FILEUtils.with(this).obtainString("member_id");
        token = FILEUtils.with(this).obtainString("token");
        mainFragmentController = new MainFragmentController(this);
        mainFragmentController.initMFC();
        LogUtil.e(userId, token);
        requestPermissions();
        initUIs();
        initMainActivity();
        initDrawerLayout();
    }

    /**
     * Requests fresh profile data, wires each drawer entry to onClick, and sets the drawer width
     * to two thirds of the screen.
     */
    private void initDrawerLayout() {
        requestPersonInfo();
        mLayoutBinding.gotoMyMoney.setOnClickListener(this);
        mLayoutBinding.ivMeOrder.setOnClickListener(this);
        mLayoutBinding.ivMeSetting.setOnClickListener(this);
        mLayoutBinding.ivMeWeizhang.setOnClickListener(this);
        mLayoutBinding.ivMeHeader.setOnClickListener(this);
        mLayoutBinding.ivMeServicer.setOnClickListener(this);
        mLayoutBinding.creditScore.setOnClickListener(this);
        mLayoutBinding.ivJoinMe.setOnClickListener(this);
        mLayoutBinding.tvMeName.setOnClickListener(this);
        WindowManager wm = getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        //该控件占整个屏幕宽度2/3
        ViewGroup.LayoutParams params = mLayoutBinding.drawerLeft.getLayoutParams();
        // Multiplies before dividing so the integer result keeps precision. For example, a 1080 px
        // screen gives 2 * 1080 / 3 = 720 px.
        params.width = 2 * width / 3;
        mLayoutBinding.drawerLeft.setLayoutParams(params);
    }

    /**
     * Fetches the member's profile with a GET request by member id. On code 1 the data is saved
     * first, because checkIdentifyState and the header image read through UserModel rather than
     * from the response.
     */
    private void requestPersonInfo() {
        ClientHelper.with(this)
                .url("http://api.carshare.example/v1/Users/" + UserModel.getMember_id())
                .isPost(false)
                .isLoading(true)
                .isPrompt(3)
                //获取用户信息
                .clazz(PersonInfoModel.class)
                .request(new OnSuccess<PersonInfoModel>() {
                    @Override
                    public void call(PersonInfoModel model) {
                        if (model.getCode() == 1) {
                            model.getData().save();
                            checkIdentifyState();
                            // 侧边栏昵称
                            mLayoutBinding.tvMeName.setText(model.getData().getNick_name());
                            mLayoutBinding.ivMeHeader.setHeader(UserModel.getHeader());
                            mLayoutBinding.creditScore.setText("畅行积分：" + model.getData().getCredit_point());
                            // Only an order state of exactly "8" shows the badge on the order
                            // entry. Any other value, including null, hides it, because the
                            // literal is the receiver of equals.
                            if ("8".equals(model.getData().getOrder_state())) {
                                mLayoutBinding.ivMeOrder.setLabelVisiable(View.VISIBLE);
                            } else {
                                mLayoutBinding.ivMeOrder.setLabelVisiable(View.GONE);
                            }
                            // Shows the badge on the violations entry only while the profile flags
                            // a traffic violation.
                            if (model.getData().getIs_traffic_violation()) {
                                mLayoutBinding.ivMeWeizhang.setLabelVisiable(View.VISIBLE);
                            } else {
                                mLayoutBinding.ivMeWeizhang.setLabelVisiable(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Redraws the same drawer fields as requestPersonInfo without a network call. It reads the
     * name and header from UserModel and the credit points, order state and violation flag from
     * local storage keys.
     */
    public void drawerNotifyDataChanged() {
        checkIdentifyState();
        mLayoutBinding.tvMeName.setText(UserModel.getName());
        mLayoutBinding.ivMeHeader.setHeader(UserModel.getHeader());
        mLayoutBinding.creditScore.setText("畅行积分：" + FILEUtils.with(MyApplication.getAppContext()).obtainString("credit_point"));
        if ("8".equals(FILEUtils.with(MyApplication.getAppContext()).obtainString("order_state"))) {
            mLayoutBinding.ivMeOrder.setLabelVisiable(View.VISIBLE);
        } else {
            mLayoutBinding.ivMeOrder.setLabelVisiable(View.GONE);
        }
        if (FILEUtils.with(MyApplication.getAppContext()).obtainBoolean("is_traffic_violation")) {
            mLayoutBinding.ivMeWeizhang.setLabelVisiable(View.VISIBLE);
        } else {
            mLayoutBinding.ivMeWeizhang.setLabelVisiable(View.GONE);
        }

    }

    /**
     * The two badges are set independently. Real-name status picks the on or off image for one
     * badge, and credit status picks it for the other.
     */
    private void checkIdentifyState() {
        if (UserModel.isIdentified()) {
            mLayoutBinding.imgvUserIdentify.setBackgroundResource(R.drawable.real_name_on);
        } else {
            mLayoutBinding.imgvUserIdentify.setBackgroundResource(R.drawable.real_name_off);
        }
        if (UserModel.isZhiMaIdentify()) {
            mLayoutBinding.imgvZhimaInentify2.setBackgroundResource(R.drawable.credit_on);
        } else {
            mLayoutBinding.imgvZhimaInentify2.setBackgroundResource(R.drawable.credit_off);
        }
    }

    /**
     * Both accessors go through the base map fragment, so they depend on mainFragmentController
     * having been created in onCreate.
     */
    public AMapModel getAMapModel() {
        return mainFragmentController.getBaseMapFragment().getMAMapModel();
    }

    public MapView getMapView() {
        return mainFragmentController.getBaseMapFragment().getMapView();
    }

    /**
     * All four controllers are constructed before any init call runs. So an init that reaches
     * another controller through this activity finds it non-null. The notification check comes
     * last.
     */
    private void initMainActivity() {
        orderController = new OrderController(this);
        mainBaseController = new MainBaseController(this);
        mainDataController = new MainDataController(this);
        mainIMController = new MainIMController(this);
        mainBaseController.init();
        mainDataController.init();
        mainIMController.initLogin();
        initNotication();
    }

    /**
     * Dispatches map set-up by mode. Any status other than Order or NowUseCar, which means
     * RelayUseCar, goes to the relay fragment.
     */
    public void initMapView() {
        if (mainStatus == MainStatus.Order) {
            orderController.initMapView();
        } else if (mainStatus == MainStatus.NowUseCar) {
            mainFragmentController.getNowCarFragment().initMapView();
        } else {
            mainFragmentController.getRelayCarFragment().initMapView();
        }
    }

    /**
     * Binds views that the data binding does not cover and hides the toolbar. It also wires the
     * close buttons for the inline credit banner and the bottom ad.
     */
    private void initUIs() {
        mainCloseAd = (ImageView) findViewById(R.id.mainCloseAd);
        mToolbarBinding.toolbar.setVisibility(View.GONE);
        mLayoutBinding.gotoPerson.setOnClickListener(this);
        mLayoutBinding.mainMessage.setOnClickListener(this);
        hintText = (AlwaysMarqueeTextView) findViewById(R.id.hint_text);
        mZhimaInentifyLayout = (FrameLayout) findViewById(R.id.zhima_inentify_layout);
        mImgvZhimaInentify = (ImageView) findViewById(R.id.imgv_zhima_inentify);
        mBtClose = (FrameLayout) findViewById(R.id.bt_close);
        mBtClose.setOnClickListener(v -> {
            mZhimaInentifyLayout.setVisibility(View.GONE);
        });
        mLayoutBinding.gotoIndently.setOnClickListener(v -> {
            IdentifyActivity.startActivity(v.getContext());
        });
        // Android only scrolls marquee text in a view that is selected, so the hint is selected
        // here to keep it moving.
        hintText.setSelected(true);
        hintText.setFocusable(true);
        mainCloseAd.setOnClickListener(v -> {
            mLayoutBinding.bottomRoot.setVisibility(View.GONE);
        });
        hintText.setOnClickListener(v -> {
        });
        mLayoutBinding.recharge.setOnClickListener(this);
    }


    /**
     * Releases the network receiver, the map and the IM listener after the base class has run its
     * own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mainBaseController.unNetWorkReceiver();
        mainFragmentController.getBaseMapFragment().mapDestroy();
        mainIMController.destoryImListener();
    }

    /**
     * Map state is always saved. Order state is added only while the screen is in Order mode.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mainFragmentController.getBaseMapFragment().mapSaveInstanceState(outState);
        if (mainStatus == MainStatus.Order)
            orderController.onSaveInstanceState(outState);
    }

    /**
     * Pausing the map here pairs with mapResume in onResume. Clearing isUseCar drops any marker
     * selection state.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mainFragmentController.getBaseMapFragment().mapPause();
        isUseCar = false;
    }

    /**
     * On every resume it rebuilds the now and relay fragments, resumes the map, recomputes the
     * message dot, refreshes the profile through the data controller and asks for the ad. The ad
     * can still be shown at most once per activity instance, because showAd creates its dialog
     * only while builder is null.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mainFragmentController.initNowAndRelay();
        mainFragmentController.getBaseMapFragment().mapResume();
        handlerTopRedPoint();
        mainDataController.requestPersonInfo();
        checkZHIMACertification();
    }

    public ActivityMainBinding getLayoutBinding() {
        return mLayoutBinding;
    }

    /**
     * Runs only when system notifications are off for this app. It then schedules a one-time
     * reminder dialog.
     */
    private void initNotication() {
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            Observable.just("");
            // The timer emits once after 5000 ms and then completes. The dialog is built in
            // onComplete on the main thread, and any exception from building or showing it is
            // ignored.
            Observable.timer(5000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Long aLong) {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                    try {
                        new AlertDialog.Builder(MainActivity.this).setTitle("通知栏权限").setMessage("通知栏没有开启，请进入应用设置开启通知栏").setNegativeButton("确定", null).show();
                    } catch (Exception e) {
                    }

                }
            });
        }


    }

    /**
     * Asks for location permission with request code 200. Both callbacks check again whether the
     * permission is actually held: if so, location starts; if not, the settings dialog opens. So
     * the result depends on the real grant state, not on which callback fired.
     */
    public void initStartLocation() {
        AndPermission.with(this)
                .requestCode(200)
                .permission(Permission.LOCATION)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if (AndPermission.hasPermission(MainActivity.this, Permission.LOCATION)) {
                            getAMapModel().startLocation();
                        } else {
                            AndPermission.defaultSettingDialog(MainActivity.this, requestCode).show();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if (AndPermission.hasPermission(MainActivity.this, Permission.LOCATION)) {
                            getAMapModel().startLocation();
                        } else {
                            Toast.makeText(MainActivity.this, "请授予应用定位权限", Toast.LENGTH_SHORT).show();
                            AndPermission.defaultSettingDialog(MainActivity.this, requestCode).show();
                        }
                    }
                })
                .start();
    }


    /**
     * Only the first fix after isLoadData is set is recorded in mCurrentPos and sent to the
     * handler for the current mode.
     */
    @Override
    public void onMyLocationChange(final Location location) {
        if (isLoadData) {
            isLoadData = false;
            mCurrentPos = new MapPoint(location.getLatitude(), location.getLongitude());
            if (mainStatus == MainStatus.Order) {
                orderController.onMyLocationChange(location);
            } else if (mainStatus == MainStatus.NowUseCar) {
                mainFragmentController.getNowCarFragment().onMyLocationChange(location);
            } else {
                mainFragmentController.getRelayCarFragment().onMyLocationChange(location);
            }
        }
        // Until an address is obtained, each fix sends a reverse-geocode query covering 200 metres
        // around the point. A failed or empty answer leaves startRegeocodeAddress null, so the
        // next fix tries again.
        if (startRegeocodeAddress == null) {
            LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            GeocodeSearch geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    // 查询失败时不更新，等待下次定位回调重试
                    if (result == null || result.getRegeocodeAddress() == null) {
                        return;
                    }
                    startRegeocodeAddress = result.getRegeocodeAddress();
                    // The start text is built from district, township, street and house number
                    // joined without separators. The same text is written into both the now-car
                    // and the relay start fields.
                    String values = startRegeocodeAddress.getDistrict() + startRegeocodeAddress.getTownship()
                            + startRegeocodeAddress.getStreetNumber().getStreet()
                            + startRegeocodeAddress.getStreetNumber().getNumber();
                    mainFragmentController.getNowCarFragment().nowcarStartPosition.setText(values + "");
                    mainFragmentController.getRelayCarFragment().relayStartPosition.setText(values + "");
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {
                }
            });
        }
    }


    /**
     * The back key first closes an open drawer. Otherwise, if the now-car bottom layout is
     * visible, it calls DEVUtils.quickQuiet. If that layout is hidden, it restores the layout,
     * refreshes and clears the route search. With no now-car fragment, both fragments are rebuilt
     * instead.
     */
    @Override
    public void onBackPressed() {
        if (mLayoutBinding.mainDrawer.isDrawerOpen(Gravity.START)) {
            mLayoutBinding.mainDrawer.closeDrawer(Gravity.START);
        } else {
            if (mainFragmentController.getNowCarFragment() != null) {
                if (mainFragmentController.getNowCarFragment().nowcarBottomLayout.getVisibility() == View.VISIBLE) {
                    DEVUtils.quickQuiet(this);
                } else {
                    mainFragmentController.getNowCarFragment().setLayoutVis(false, true);
                    mainFragmentController.getNowCarFragment().refreshOnClick();
                    resetSearch();
                }
            } else {
                mainFragmentController.initNowAndRelay();
            }
        }
    }

    /**
     * The three screen modes that every dispatch in this activity switches on.
     */
    public enum MainStatus {
        Order, NowUseCar, RelayUseCar
    }

    /**
     * Undoes a marker selection: it removes the walking route, clears isUseCar and shows the map
     * centre pin again.
     */
    private void resetSearch() {
        getAMapModel().removeWalkRouteWay();
        isUseCar = false;
        mainFragmentController.setMapCenterVisiable(View.VISIBLE);
    }

    /**
     * Compares only the sizes of the checked-news id list and the push list. The red dot is hidden
     * when they are equal and shown otherwise.
     */
    private void handlerTopRedPoint() {
        if (IMPushManage.getNewsCheckId(this).size() == IMPushManage.getPushList(this).size()) {
            mLayoutBinding.ivRed.setVisibility(View.GONE);
        } else {
            mLayoutBinding.ivRed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles numbered events. 4 finishes the activity and 5 opens the profile page. 39 shows the
     * order-timeout tip and then refreshes the profile; 200 and 1 only refresh it. 3 hides the
     * current dialog, and any other code is ignored.
     */
    @Override
    public void onDo(int code, Object... objects) {
        switch (code) {
            case 4:
                finish();
                break;
            case 5:
                PersonInfoActivity.startActivity(this);
                break;
            case 39:
                DialogManage.tipDialog(this, "您的订单已超时取消");
                mainDataController.requestPersonInfo();
                break;
            case 200:
                mainDataController.requestPersonInfo();
                break;
            case 1:
                mainDataController.requestPersonInfo();
                break;
            case 3:
                DialogManage.hidedialog();
                break;
        }
    }


    /**
     * Switches on the result code, not the request code. So any returning activity that sets
     * result 111 refreshes the adapter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 111:
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Each fragment is null-checked, so this can run before either fragment exists. Only fragments
     * that exist are updated.
     */
    public void setStartPositionValues(String values) {
        if (mainFragmentController.getRelayCarFragment() != null)
            mainFragmentController.getRelayCarFragment().relayStartPosition.setText(values + "");
        if (mainFragmentController.getNowCarFragment() != null)
            mainFragmentController.getNowCarFragment().nowcarStartPosition.setText(values + "");
    }

    public void setStartPosition(com.amap.api.services.help.Tip tip) {
        setStartPositionValues(tip.getName());
    }

    /**
     * Clears the stored destination as well as both end-position fields, so a relay marker click
     * will ask for a destination again.
     */
    public void clearEndPosition() {
        latLonPoint = null;
        if (mainFragmentController.getRelayCarFragment() != null)
            mainFragmentController.getRelayCarFragment().relayEndPositionText.setText("");
        if (mainFragmentController.getNowCarFragment() != null)
            mainFragmentController.getNowCarFragment().nowEndPositionText.setText("");
    }

    /**
     * When the screen is no longer visible, it removes the walking route and the start marker and
     * shows the centre pin again. The map model is null-checked first.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (getAMapModel() != null) getAMapModel().removeWalkRouteWay();
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        mainFragmentController.setMapCenterVisiable(View.VISIBLE);
    }

    /**
     * Fetches fence data with a GET request and uses only the first row. Each vertex arrives as
     * [longitude, latitude], so for example [116.3, 39.9] becomes latitude 39.9 and longitude
     * 116.3. An empty or missing row list draws nothing.
     */
    public void getFences() {
        ClientHelper.with(this)
                .url(ShareCarURLConstant.EletricFences + "?city_id=39")
                .isPost(false)
                .isLoading(true)
                .isPrompt(1)
                .clazz(FenceModel.class)
                .request(new OnSuccess<FenceModel>() {
                    @Override
                    public void call(FenceModel model) {
                        if (model.getCode() == 1) {
                            if (model.getData().getRows() != null && model.getData().getRows().size() > 0) {
                                fence = new GeoFence();
                                fence.setType(GeoFence.TYPE_POLYGON);//设置围栏类型
                                List<DPoint> fenceList = new ArrayList<>();
                                List<LatLng> fencelatlngs = new ArrayList<>();
                                fencesList = new ArrayList<>();
                                for (List<Double> fenceItem :
                                        model.getData().getRows().get(0).getFence()) {
                                    double lat = fenceItem.get(1);
                                    double lng = fenceItem.get(0);
                                    fenceList.add(new DPoint(lat, lng));
                                    fencelatlngs.add(new LatLng(lat, lng));
                                    fencesList.add(new LatLng(lat, lng));
                                }
                                // The outline is drawn as a visible polyline. The filled polygon
                                // is kept but hidden.
                                polyline = getAMapModel().drawPolygon2(fencelatlngs);
                                polygon = getAMapModel().drawPolygon3(fencelatlngs);
                                polygon.setVisible(false);
                            }
                        } else if (model.getCode() != 999) {
                            ToastUtil.toast(model.getMessage());
                        }
                    }
                });
    }

    /**
     * Stores the chosen destination point and shows its name in both end fields. In now-car mode
     * it goes straight to the first car.
     */
    public void setEndPostion(com.amap.api.services.help.Tip tip) {
        latLonPoint = tip.getPoint();
        if (mainFragmentController.getRelayCarFragment() != null)
            mainFragmentController.getRelayCarFragment().relayEndPositionText.setText(tip.getName() + "");
        if (mainFragmentController.getNowCarFragment() != null)
            mainFragmentController.getNowCarFragment().nowEndPositionText.setText(tip.getName() + "");
        if (mainStatus == MainStatus.NowUseCar) {
            mainFragmentController.getNowCarFragment().gotoFirstCar();
        }
        // In relay mode it counts the cars whose end distance still reads the placeholder text,
        // and jumps to the first car only when none remain. For example, three cars with one still
        // waiting give a count of 1, so nothing moves yet.
        if (mainStatus == MainStatus.RelayUseCar) {
            int position = 0;
            for (int i = 0; i < allCarList.size(); i++) {
                NearCarModel.DataBean dataBean = allCarList.get(i);
                if (dataBean.getCar_end_distance().equals("正在获取距离")) {
                    position++;
                }
            }
            if (position == 0) {
                mainFragmentController.getRelayCarFragment().gotoFirstCar();
            }
        }
        // Hides the soft keyboard left open by the search input.
        hideKeyboard(mLayoutBinding.getRoot());
    }

    /**
     * Routes clicks on drawer, toolbar and search views by view id. Ids that match no case are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_me_setting:
                SettingActivity.startActivity(v.getContext());
                //跳转到设置界面
                break;
            case R.id.setting:
                SettingActivity.startActivity(v.getContext());
                break;
            case R.id.gotoMyMoney:
                WalletActivity.startActivity(v.getContext());
                break;
            case R.id.credit_score:
                // 跳转到信用积分界面
                Intent intent = new Intent(this, CreditScoreActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_me_header:
                //跳转到个人信息页面
                PersonInfoActivity.startActivity(this);
                break;
            case R.id.iv_me_servicer:
                // 跳转到客服
                Intent intent2 = new Intent(this, GuideActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", ShareCarURLConstant.MyCustomer);
                bundle2.putString("title", "我的客服");
                intent2.putExtra("bundle", bundle2);
                startActivity(intent2);
                break;
            case R.id.iv_me_weizhang:
                FoulActivity.startActivity(v.getContext());
                break;
            case R.id.iv_me_order:
                OrderListActivity.startActivity(v.getContext());
                break;
            case R.id.main_networkerror:
                Intent intent1 = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent1);
                break;
            case R.id.about:
                AboutActivity.startActivity(v.getContext());
                break;
            // Opens the activity page in a web view and hides the message red dot straight away.
            // handlerTopRedPoint recomputes the dot on the next resume.
            case R.id.mainMessage:
                Intent intent3 = new Intent(this, WebViewActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putString("url", ShareCarURLConstant.Activity);
                bundle3.putString("title", "活动");
                bundle3.putString("menu", "系统消息");
                intent3.putExtra("bundle", bundle3);
                startActivity(intent3);
                mLayoutBinding.ivRed.setVisibility(View.GONE);
                break;
            case R.id.gotoPerson:
                mLayoutBinding.mainDrawer.openDrawer(Gravity.START);
                break;

            case R.id.recharge:
                JumpDeposi();
                break;

            // Opens the place-search dialog for the start (false) or the end (true). The city code
            // and name come from the reverse-geocoded address, so nothing opens before that
            // address exists.
            case R.id.nowcarStartPosition:
                if (startRegeocodeAddress != null) {
                    nowCityCode = startRegeocodeAddress.getCityCode();
                    cityName = startRegeocodeAddress.getCity();
                    DialogManage.mainSeachPostion(this, getLayoutBinding().getRoot(), false);
                }
                break;
            case R.id.nowEndPositionText:
                if (startRegeocodeAddress != null) {
                    nowCityCode = startRegeocodeAddress.getCityCode();
                    cityName = startRegeocodeAddress.getCity();
                    DialogManage.mainSeachPostion(this, getLayoutBinding().getRoot(), true);
                }
                break;
            case R.id.tv_me_name: // 侧边栏账号点击
                PersonInfoActivity.startActivity(MainActivity.this);
                break;
            case R.id.iv_join_me:
                // Partner recruiting opens only when the stored identity label equals the verified
                // text exactly. Otherwise a prompt asks the user to verify first.
                if (UserModel.getIdentify().equals("已认证")) {//如果已经身份证认证
                    Intent webViewIntent = new Intent(this, WebViewActivity.class);
                    Bundle webViewBundle = new Bundle();
                    webViewBundle.putString("url", "http://api.carshare.example/v1/PersonalPartners/Introduce");
                    webViewBundle.putString("title", "车主招募");
                    webViewBundle.putString("menu", "招募要求");
                    webViewIntent.putExtra("bundle", webViewBundle);
                    startActivity(webViewIntent);
                } else {
                    ToastUtil.toast("你还未进行实名认证，认证后才可进入车主招募");
                }
                break;
        }
    }

    /**
     * 跳转到押金界面
     */
    private void JumpDeposi() {
        // The MainJump extra marks that the deposit screen was opened from this screen.
        Intent intent = new Intent(this, DepositActivity.class);
        intent.putExtra("MainJump", true);
        startActivity(intent);
    }

    /**
     * 刷新页面
     */
    public View.OnClickListener refreshOnClick = v -> attemptRefresh();

    /**
     * Calls the refresh of whichever handler matches the current mode.
     */
    private void attemptRefresh() {
        switch (mainStatus) {
            case NowUseCar:
                mainFragmentController.getNowCarFragment().refreshOnClick();
                break;
            case RelayUseCar:
                mainFragmentController.getRelayCarFragment().refreshOnClick();
                break;
            case Order:
                orderController.refreshOnClick();
                break;
        }
    }

    /**
     * 隐藏底部布局
     */
    public void hideBottomLayout() {
        // Does nothing until the map model exists. It hides the relay bottom layout in relay mode
        // and the now-car layout otherwise. It always clears the relay fragment's two markers and
        // moves the camera back to the user.
        if (getAMapModel() != null) {
            if (mainStatus == MainStatus.RelayUseCar) {
                mainFragmentController.getRelayCarFragment().setLayoutVis(false);
            } else {
                mainFragmentController.getNowCarFragment().setLayoutVis(false, true);
            }
            mainFragmentController.getRelayCarFragment().removeTwoMarker();
            getAMapModel().moveCameraToMyLocation();
        }
    }

    /**
     * 故障反馈上报监听，传递车辆信息
     */
    public View.OnClickListener errorUpOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens fault feedback with the number and id of the car attached to the last clicked
            // marker.
            CarFaultFeedbackActivity.startAct(v.getContext(),
                    ((NearCarModel.DataBean) currentMarker.getObject()).getNo(),
                    ((NearCarModel.DataBean) currentMarker.getObject()).getId());
        }
    };
    /**
     * Same behaviour as the start and end search branches of onClick, packaged as listeners that
     * other views can use.
     */
    public View.OnClickListener startOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (startRegeocodeAddress != null) {
                nowCityCode = startRegeocodeAddress.getCityCode();
                cityName = startRegeocodeAddress.getCity();
                DialogManage.mainSeachPostion(MainActivity.this, getLayoutBinding().getRoot(), false);
            }
        }
    };
    public View.OnClickListener endOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (startRegeocodeAddress != null) {
                nowCityCode = startRegeocodeAddress.getCityCode();
                cityName = startRegeocodeAddress.getCity();
                DialogManage.mainSeachPostion(MainActivity.this, getLayoutBinding().getRoot(), true);
            }
        }
    };

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Records the selection and hides the centre pin before the park-marker handling. That
        // handling and the mode handlers can then rely on currentMarker.
        isUseCar = true;
        mainFragmentController.setMapCenterVisiable(View.GONE);
        currentMarker = marker;
        clickParkMarker(marker);
        // Route search is flagged on the now-car fragment whatever the current mode is.
        mainFragmentController.getNowCarFragment().isRouteSearch = true;
        boolean b = false;
        switch (mainStatus) {
            case NowUseCar:
                b = mainFragmentController.getNowCarFragment().markerOnClick(marker);
                break;
            case RelayUseCar:
                b = mainFragmentController.getRelayCarFragment().markerOnClick(marker);
                break;
            case Order:
                b = orderController.markerOnClick(marker);
                break;
        }
        // The mode handler's boolean is returned to the map as this listener's result.
        return b;
    }

    private void clickParkMarker(Marker parkMarker) {
        // A custom info window is shown only when the marker carries a car bean whose is_inside is
        // "0" and whose use_state is "2". Markers without a bean skip it.
        NearCarModel.DataBean bean = (NearCarModel.DataBean) parkMarker.getObject();
        FenceMarkerAdapter adapter = new FenceMarkerAdapter(this);
        if (bean != null && "0".equals(bean.getIs_inside()) && "2".equals(bean.getUse_state())) {
            getAMapModel().getAMap().setInfoWindowAdapter(adapter);
            parkMarker.showInfoWindow();
        }
        switch (mainStatus) {
            case NowUseCar:
                mainFragmentController.getNowCarFragment().clickParkMarkerAction(parkMarker);
                break;
            case RelayUseCar:
                // In relay mode with no destination chosen, only the relay park action is skipped.
                // onMarkerClick still passes the marker to the relay fragment afterwards.
                if (latLonPoint == null) {
                    ToastUtil.toast("请选择目的地");
                    return;
                }
                mainFragmentController.getRelayCarFragment().clickParkMarkerAction(parkMarker);
                break;
            case Order:
                orderController.clickParkMarkerAction(parkMarker);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final @NonNull String[] permissions, final @NonNull int[] grantResults) {
        // Forwards every permission result to the shared PermissionsManager, which covers the
        // manifest-wide request made in requestPermissions.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @TargetApi(23)
    private void requestPermissions() {
        // Requests every permission declared in the manifest that is not yet granted. Grant and
        // denial results are not acted on here.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    /**
     * Resets the bottom layout for the current mode. Order mode resets the now-car fragment's
     * layout, the same as now-car mode.
     */
    public void returnBottomStatus() {
        if (mainFragmentController != null) {
            if (mainStatus == MainStatus.NowUseCar) {
                mainFragmentController.getNowCarFragment().setLayoutVis(false, true);
            }
            if (mainStatus == MainStatus.RelayUseCar) {
                mainFragmentController.getRelayCarFragment().setLayoutVis(false);
            }
            if (mainStatus == MainStatus.Order) {
                mainFragmentController.getNowCarFragment().setLayoutVis(false, true);
            }
        }
    }

    private void checkZHIMACertification() {
        // Asks the server with a POST request whether an ad should be shown, and passes the answer
        // to showAd.
        ClientHelper.with(this)
                .url("http://api.carshare.example/v1/Users/IsAdvertisement")
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .clazz(ZHIMAInfoModel.class)
                .request(new OnSuccess<ZHIMAInfoModel>() {
                    @Override
                    public void call(ZHIMAInfoModel model) {
                        showAd(model);
                    }
                });
    }

    /**
     * Inflates a new ad layout on every call. The dialog is built only when the response has code
     * 1, valid data, a non-empty image and no earlier dialog.
     */
    private void showAd(ZHIMAInfoModel model) {
        View layout = LayoutInflater.from(this).inflate(R.layout.home_page_ad_dialog, null);
        ImageView ad = (ImageView) layout.findViewById(R.id.imgv_zhima_inentify);
        FrameLayout close = (FrameLayout) layout.findViewById(R.id.bt_close);
        close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        if (model.getCode() == 1 && model.getData().isValid()) {
            String imageUrl = model.getData().getImage();
            url = model.getData().getUrl();
            title = model.getData().getTitle();
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(this).load(imageUrl).into(ad);
                if (builder == null) {
                    builder = new AlertDialog.Builder(this).setCancelable(false);
                    dialog = builder.create();
                    dialog.show();
                    // The content view is set after show(), because the dialog creates its own
                    // default content when it is first shown and would replace content set
                    // earlier.
                    dialog.getWindow().setContentView(layout);
                    //设置大小
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
                }
            }

            // Picks the image click action: coupon claim when is_coupon is "1", otherwise a web
            // page when the link is external and not empty, otherwise credit identification. An
            // external ad with an empty address gets no click action.
            if (model.getData().getIs_coupon().equals("1")) {
                ad.setOnClickListener(coupons);
            } else if (model.getData().isExtranet()) {
                if (!TextUtils.isEmpty(url)) {
                    ad.setOnClickListener(webview);
                }
            } else {
                ad.setOnClickListener(zhima);
            }
        }
    }

    /**
     * Opens credit identification and closes the ad dialog.
     */
    View.OnClickListener zhima = v -> {
        ZhiMaIdentifyActivity.startActivity(MainActivity.this);
        dialog.dismiss();
    };

    /**
     * Claims a coupon with a JSON POST of the user's phone number. Code 1 is reported as success
     * and code 4 as already claimed; any other code is shown as failure (2). The ad dialog is
     * closed in every case.
     */
    View.OnClickListener coupons = v -> {
        ClientHelper.with(MainActivity.this)
                .url("http://api.carshare.example/v1/Coupons/IndexTake")
                .setParameter("mobile", UserModel.getTruePhone())
                .isPost(true)
                .isLoading(true)
                .setJsonrequest(true)
                .clazz(BaseModel.class)
                .request(new OnSuccess<BaseModel>() {
                    @Override
                    public void call(BaseModel model) {
                        if (model.getCode() == 1) {//领取成功
                            dialog.dismiss();
                            showCouponsResp(1);
                        } else if (model.getCode() == 4) {//优惠券已领取
                            dialog.dismiss();
                            showCouponsResp(4);
                        } else {
                            dialog.dismiss();
                            showCouponsResp(2);
                        }
                    }
                });
    };

    View.OnClickListener webview = v -> {
        Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        // The check only tests the "http" prefix, so addresses starting with https also pass
        // unchanged. The prefixed value is written back into the url field.
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        bundle.putString("title", title);
        bundle.putString("url", url);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
        dialog.dismiss();
    };

    /**
     * Shows the claim result in a new full-screen dialog. This local builder and dialog shadow the
     * fields, so the ad dialog's one-time guard is not changed.
     */
    private void showCouponsResp(int code) {
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_coupons_response, null);
        ImageView ad = (ImageView) layout.findViewById(R.id.imgv_zhima_inentify);
        if (code == 1) {
            //领取成功
            ad.setImageResource(R.mipmap.coupons_success);
        } else if (code == 4) {
            //优惠券已领取
            ad.setImageResource(R.mipmap.coupons_already_has);
        } else {
            //领取失败
            ad.setImageResource(R.mipmap.coupons_fail);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        //设置大小
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        ad.setOnClickListener(v -> {
            // Tapping the image on the failure (2) or already-claimed (4) result only closes the
            // dialog. Any other code, which means success, also opens the discount list.
            if (code == 2 || code == 4) {
                dialog.dismiss();
            } else {
                DiscountActivity.startActivity(MainActivity.this, true);
                dialog.dismiss();
            }
        });
    }
}
