/*
 * Runs the main map screen: once location permission is granted it starts locating, and the first
 * nonzero fix centres the map, saves the position and fetches nearby cars, which are drawn as
 * markers that each carry their data bean. Tapping a marker or the go button selects a car, draws
 * a walking route to it and slides up a bottom panel whose banner pages through the cars with
 * status "0". Paging the banner re-routes to the shown car, and booking checks the distance
 * against the server's limit before posting a reservation. State is shared across these steps:
 * mModel, mParkData and mMarkerList come from one response and are paired by index, mListBean and
 * postion follow the banner, and isShow records whether the panel is up. A downward swipe, the
 * refresh button or hideBottomLayout slides the panel away and brings the main button bar back.
 */
package com.brirotra.ofo.fragment.main;

import android.animation.ValueAnimator;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.brirotra.library.adapter.convenient.BindConvenientAdapter;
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
import com.brirotra.ofo.activity.book_car.CarFaultFeedbackActivity;
import com.brirotra.ofo.activity.book_car.OrdersActivity;
import com.brirotra.ofo.activity.person.MeActivity;
import com.brirotra.ofo.activity.person.RewardActivity;
import com.brirotra.ofo.activity.person.action.ActionActivity;
import com.brirotra.ofo.activity.person.guide.GuideActivity;
import com.brirotra.ofo.activity.person.news.NewsActivity;
import com.brirotra.ofo.activity.person.order.OrderListActivity;
import com.brirotra.ofo.databinding.FragmentMainBinding;
import com.brirotra.ofo.model.CarInfoBean;
import com.brirotra.ofo.model.CarModel;
import com.brirotra.ofo.model.PlanModel;
import com.brirotra.ofo.model.amap.AMapModel;
import com.brirotra.ofo.model.amap.MapPoint;
import com.brirotra.ofo.model.home.HomeCarModel;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.util.AmapUtil;
import com.brirotra.ofo.util.DialogFactory;
import com.brirotra.ofo.util.GPSUtil;
import com.brirotra.ofo.util.PositionUtils;
import com.brirotra.ofo.view.CustomRecyclerView;
import com.brirotra.ofo.view.adapter.HomeCarListAdapter;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class MainCarFragment extends BaseFragment<FragmentMainBinding> implements
        AMap.OnMyLocationChangeListener, View.OnClickListener, AMap.OnMarkerClickListener {
    /**
     * Owns the map: it starts location, draws markers, searches walking routes and moves the
     * camera, and it reports fixes and marker taps back to this fragment.
     */
    AMapModel mAMapModel;
    private ConvenientBanner mConvenientBanner;
    public HomeCarModel mModel;
    /**
     * Car beans from the latest successful response, cleared and refilled on each one; index i
     * matches marker i in mMarkerList.
     */
    private ArrayList<HomeCarModel.DataBean> mParkData;
    /**
     * Marker of the selected car; attemptGo prefers it and attemptRefresh clears it, and it must
     * be non-null when the panel's slide-in ends.
     */
    private Marker mCurrentMarker;
    /**
     * Set by the first nonzero fix; until then requestParkData refuses to run, so later fixes only
     * update mCurrentPos.
     */
    private boolean isLocation = false;
    /**
     * True while the bottom panel is up; it decides whether showCarListLayout animates and whether
     * hideBottomLayout restores the main bar.
     */
    private boolean isShow = false;
    private CarInfoBean mSelectCar;
    /**
     * Replaced on every response by the markers drawMarkers returns, in the same order as
     * mParkData.
     */
    private List<Marker> mMarkerList = new ArrayList<>();
    /**
     * Latest fix, updated on every location change, and read back from saved floats when refresh
     * runs before any fix.
     */
    private MapPoint mCurrentPos;
    /**
     * Position sent with the car request; createParkMarker and clickBookCar also measure distances
     * from it.
     */
    private LatLng mLatLng;
    private float mDistance;
    /**
     * Only the cars whose status is "0", rebuilt with every panel; banner positions and postion
     * index into this list, not into mParkData.
     */
    private List<HomeCarModel.DataBean> mListBean;
    private GeocodeSearch search;
    /**
     * Index into mListBean of the car that booking acts on; set by banner paging and by marker
     * taps.
     */
    private int postion = 0;
    /**
     * Overwritten for each bean in createParkMarker, so it holds the last car of the latest batch.
     */
    public static  HomeCarModel.DataBean mBean;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_main;
    }

    /**
     * The map view needs the fragment's lifecycle forwarded: creation here, then resume, pause,
     * state saving and destruction in the overrides further down.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLayoutBinding.mapView.onCreate(savedInstanceState);
    }

    /**
     * Binds the screen's buttons to onClick, lets a downward swipe on the panel close it, and
     * builds the map model. The geocoder built here is later used by onPageSelected to fill in
     * addresses.
     */
    @Override
    protected void initUI() {
        super.initUI();
        mLayoutBinding.back.setOnClickListener(this);
        mLayoutBinding.btnGo.setOnClickListener(this);//立刻前往
        mLayoutBinding.ivMainMessage.setOnClickListener(this);//消息
        mLayoutBinding.btnMainActivity.setOnClickListener(this);//活动
        mLayoutBinding.btnMainRecommond.setOnClickListener(this);//推荐有奖
        mLayoutBinding.btnMainOrder.setOnClickListener(this);//我的订单
        mLayoutBinding.btnMainMe.setOnClickListener(this);//个人中心
        mLayoutBinding.btnMainMapReport.setOnClickListener(this);//报修
        mLayoutBinding.btnMainMapRefresh.setOnClickListener(this);//刷新
        mLayoutBinding.llParkList.setOnTouchListener(new View.OnTouchListener() {
            float downY = 0;
            float upY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d(TAG, "onTouch: ");
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw Y is screen-relative, so the gesture is measured the same way
                        // however the panel is moved by its margin.
                        downY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:

                        break;
                    case MotionEvent.ACTION_UP:
                        upY = event.getRawY();
                        // Only a downward swipe longer than 100 px closes the panel: down at 500
                        // and up at 650 gives 150, which hides it, while an upward swipe or one of
                        // 80 px does nothing.
                        if (upY > downY && Math.abs(upY - downY) > 100) {
                            hideBottomLayout();
                        }
                        break;
                    default:
                        break;
                }
                // Returning true keeps receiving the rest of the gesture after ACTION_DOWN;
                // without it ACTION_UP would never arrive here.
                return true;
            }
        });
        // Must run before initData, whose permission callbacks call mAMapModel.startLocation.
        initMapView();
        search = new GeocodeSearch(getContext());

    }

    /**
     * Both callbacks check the permission again and start location only if it is held; otherwise
     * they show the library's settings dialog, and the failure path also shows a toast first.
     */
    @Override
    protected void initData() {
        super.initData();
        AndPermission.with(this)
                .requestCode(200)
                .permission(Permission.LOCATION)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        Log.d(TAG, "onSucceed: " + requestCode);
                        // Successfully.
                        if (AndPermission.hasPermission(getActivity(), Permission.LOCATION)) {
                            // The fixes that follow reach onMyLocationChange, which loads the cars
                            // once.
                            mAMapModel.startLocation();

                        } else {
                            // Failure.
                            AndPermission.defaultSettingDialog(getActivity(), requestCode).show();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        Log.d(TAG, "onFailed: " + requestCode);
                        if (AndPermission.hasPermission(getActivity(), Permission.LOCATION)) {
                            mAMapModel.startLocation();
                        } else {
                            // Failure.
                            Toast.makeText(getActivity(), "请授予应用定位权限", Toast.LENGTH_SHORT).show();
                            AndPermission.defaultSettingDialog(MainCarFragment.this, requestCode).show();
                        }
                    }
                })
                .start();
    }

    private void initMapView() {
        mAMapModel = new AMapModel(getContext());
        mAMapModel.bindMapView(mLayoutBinding.mapView);
        mAMapModel.setOnMyLocationChangeListener(this);
        mAMapModel.setOnMarkerClickListener(this);
    }

    /**
     * Runs on every fix, but only the first fix with nonzero latitude and longitude centres the
     * camera, loads cars and saves the position. A fix of 0,0 updates mCurrentPos and nothing
     * else.
     */
    @Override
    public void onMyLocationChange(Location location) {
        Log.d(TAG, "onMyLocationChange: lat:" + location.getLatitude() + "/lng:" + location.getLongitude());
        mCurrentPos = new MapPoint(location.getLatitude(), location.getLongitude());
        if (location.getLongitude() != 0 && location.getLatitude() != 0 && !isLocation) {
            isLocation = true;
            mAMapModel.moveCameraToLatLng(new MapPoint(location.getLatitude(), location.getLongitude()));
            requestParkData(mCurrentPos);
            // Saved as floats under the keys attemptRefresh reads when no fix has arrived yet.
            FILEUtils.with(Api.getContext()).beginTransaction()
                    .holdData("location_lat", (float) location.getLatitude())
                    .holdData("location_lng", (float) location.getLongitude())
                    .commit();
        }
    }

    /**
     * For code 12 the first value is the unread count as a string: "0" hides the badge, "3" shows
     * it with that text, and a non-numeric string makes parseInt throw NumberFormatException.
     */
    @Override
    public void onDo(int code, Object... values) {
        super.onDo(code, values);
        if (code == 12) {
            String count = (String) values[0];
            if (Integer.parseInt(count) == 0) {
                mLayoutBinding.tvMsgCount.setVisibility(View.GONE);
            } else {
                mLayoutBinding.tvMsgCount.setText(count);
                mLayoutBinding.tvMsgCount.setVisibility(View.VISIBLE);

            }
        }
    }

    //加载车辆
    private void requestParkData(MapPoint current) {
        // Before the first fix only a toast appears, so a refresh tapped early loads nothing.
        if (!checkLocation()) {
            UIUtils.toast(getContext(), "正在定位中...");
            return;
        }
        if (mParkData == null) {
            mParkData = new ArrayList<>();
        }
        // The converted position is kept in mLatLng and sent to the server, while the caller's
        // MapPoint is used only as input.
        mLatLng = PositionUtils.getPosition(current.getLatitude(), current.getLongitude());
        Log.e("carcarcar",
        "https://carshare.example/admin.php/Interface/Car_info?member_id=" + UserModel.getMember_id()
        + "&lat=41.813197&lng=123.361737");
        ClientHelper.with(this)
                .url("https://carshare.example/admin.php/Interface/Car_info")
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("lat", mLatLng.latitude)
                .setParameter("lng", mLatLng.longitude)
                .clazz(HomeCarModel.class)
                .request(new OnSuccess<HomeCarModel>() {
                    @Override
                    public void call(HomeCarModel model) {
                        // Kept even when not ok, so attemptGo and the panel read the latest
                        // response whatever its outcome.
                        mModel = model;
                        if (model.isOk()) {
                            mParkData.clear();
                            mParkData.addAll(model.getData());
                            // Clears the map and the old markers first, so each response replaces
                            // the previous batch instead of adding to it.
                            mAMapModel.getAMap().clear(true);
                            mMarkerList.clear();
                            mMarkerList = mAMapModel.drawMarkers(createParkMarker(mParkData), false);//创建标记
                            for(int i=0;i<mMarkerList.size();i++)
                            {
                                mAMapModel.animShowMarker(mMarkerList.get(i));
                            }
                            // Pairing by index relies on drawMarkers returning markers in the
                            // order of the options built from mParkData; clickParkMarker later
                            // reads each bean back through getObject.
                            for (int i = 0; i < mMarkerList.size(); i++) {

                                mMarkerList.get(i).setObject(mParkData.get(i));
                            }
                        }
                    }
                });

    }

    /**
     * Builds one marker option per car at its position, with an icon chosen by status and the car
     * id and status passed along; clickParkMarker reads the status from the snippet and the id
     * from the title. It returns null, not an empty list, when there are no cars.
     */
    private ArrayList<MarkerOptions> createParkMarker(ArrayList<HomeCarModel.DataBean> parkData) {
        ArrayList<MarkerOptions> results = null;
        if (parkData != null && parkData.size() != 0) {
            results = new ArrayList<>();
            Log.d("carcarcar","status======"+parkData.get(0).getCar_status()+"url == https://carshare.example/admin.php/Interface/Car_info"
            +"lat=="+mLatLng.latitude+"lng=="+mLatLng.longitude+"member_id=="+UserModel.getMember_id());
            if (parkData.size() > 1) {
                Log.d("carcarcar","status======"+parkData.get(1).getCar_status());
            }
            if (parkData.size() > 2) {
                Log.d("carcarcar","status======"+parkData.get(2).getCar_status());
            }
            Log.d("carcarcar","bean="+parkData.toString());

            for (HomeCarModel.DataBean parkBean : parkData) {
                mBean = parkBean;
                Log.d("carcarcar","111111111111========="+parkBean.getCar_number());
                Log.d("carcarcar","111111111111========="+parkBean.getCar_status());

                mDistance = AMapUtils.calculateLineDistance(mLatLng, parkBean.getLatLng());
                results.add(mAMapModel.createMarkerOption(new MapPoint(parkBean.getLatLng()),
                        mAMapModel.createMarkerIcon(getContext(), parkBean.getCar_status()),
                        parkBean.getCar_id(),
                        parkBean.getCar_status(), false));
            }
        }
        return results;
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mLayoutBinding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLayoutBinding.mapView.onDestroy();
    }

    /**
     * Most buttons open a screen; go, refresh and report run the helpers below, and refresh also
     * slides the panel away.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                GuideActivity.startActivity(v.getContext());
                break;
            case R.id.iv_main_message:
                NewsActivity.startActivity(v.getContext());
                break;
            case R.id.btn_main_activity:
                ActionActivity.startActivity(v.getContext());
                break;
            case R.id.btn_main_recommond:
                RewardActivity.startActivity(v.getContext());
                break;
            case R.id.btn_go:
                attemptGo();
                break;
            case R.id.btn_main_order:
                OrderListActivity.startActivity(v.getContext());
                break;
            case R.id.btn_main_me:
                MeActivity.startAct(v.getContext());
                break;
            case R.id.btn_main_map_refresh:
                attemptRefresh();
                hideBottomLayout();
                break;
            case R.id.btn_main_map_report:
                attemptReport();
                break;
            default:
                break;
        }
    }

    private void attemptReport() {
        CarFaultFeedbackActivity.startAct(getContext());
    }

    /**
     * With no cars loaded it only shows a toast. Otherwise it opens the selected marker, or the
     * one AmapUtil.getCloseMarker picks from mMarkerList for mCurrentPos; a null pick makes
     * clickParkMarker show its own toast.
     */
    private void attemptGo() {
        if(mModel == null || mModel.getData()== null  || mModel.getData().size() == 0 ){
            UIUtils.toast(getContext(), "您附近没有可用车辆");
            return ;
        }
        if (mCurrentMarker != null) {//点击选中车辆
            clickParkMarker(mCurrentMarker);
        } else {//选中最近车辆
            clickParkMarker(AmapUtil.getCloseMarker(mCurrentPos, mMarkerList));
        }
    }

    public boolean isShowBottomLayout() {
        return isShow;
    }

    /**
     * Sets the map's bottom margin to the panel height so the map ends above the panel;
     * resetMapViewPos sets it back to zero.
     */
    private void raiseMapViewPos() {
        FrameLayout.LayoutParams mapViewParms = (FrameLayout.LayoutParams)
                mLayoutBinding.mapView.getLayoutParams();
        mapViewParms.bottomMargin = mLayoutBinding.llParkList.getHeight();
        mLayoutBinding.mapView.setLayoutParams(mapViewParms);
    }

    private void resetMapViewPos() {
        FrameLayout.LayoutParams mapViewParms = (FrameLayout.LayoutParams)
                mLayoutBinding.mapView.getLayoutParams();
        mapViewParms.bottomMargin = 0;
        mLayoutBinding.mapView.setLayoutParams(mapViewParms);
    }

    /**
     * Drops the selection and asks for a new location, then reloads cars around mCurrentPos.
     */
    private void attemptRefresh() {
        mCurrentMarker = null;
        mAMapModel.startLocation();//重新定位
        mAMapModel.moveCameraToLatLng(mAMapModel.getMyLocation());//移动到当前的位置
        Log.d(TAG, "attemptRefresh: " + mAMapModel.getMyLocation().toString());
        // Before any fix, the floats saved by onMyLocationChange stand in for the position;
        // requestParkData still returns early until the first fix sets isLocation.
        if (mCurrentPos == null) {
            float lat = FILEUtils.with(Api.getContext()).obtainFloat("location_lat");
            float lng = FILEUtils.with(Api.getContext()).obtainFloat("location_lng");
            mCurrentPos = new MapPoint(lat, lng);
        }
        requestParkData(mCurrentPos);
    }

    /**
     * Inflates the panel, wires its book button to clickBookCar and fills the banner with the cars
     * of mModel whose status is "0". It reads mModel directly, so it must only run after a
     * response has arrived.
     */
    private View createParkDetailLayout(List<HomeCarModel.DataBean> carInfoList) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_park_detail, null);
        view.findViewById(R.id.btn_book_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBookCar();
            }
        });
        HomeCarListAdapter carParkAdapter = new HomeCarListAdapter();
        if (carInfoList != null && carInfoList.size() > 0) {
            for (HomeCarModel.DataBean bean : carInfoList) {

            }
        }
        mConvenientBanner = (ConvenientBanner) view.findViewById(R.id.rv_park_detail);
        // Paging stops at the ends instead of wrapping, so positions stay valid indices into
        // mListBean.
        mConvenientBanner.setCanLoop(false);
        mListBean = new ArrayList<>();
        for (int i = 0; i < mModel.getData().size(); i++) {
            if (mModel.getData().get(i).getCar_status().equals("0")) {
                mListBean.add(mModel.getData().get(i));
            }

        }
        new BindConvenientAdapter<HomeCarModel.DataBean>().setNewData(mConvenientBanner,
                mListBean);
        mConvenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Draws a walking route from my location to the paged car, fitted to the map area
            // above the panel, and records the page in postion so booking acts on the visible car.
            @Override
            public void onPageSelected(int position) {
                Marker marker = mMarkerList.get(position);
                mAMapModel.walkRouteSearch(getActivity(), mLayoutBinding.mapView.getWidth(),
                        mLayoutBinding.mapView.getHeight() - mLayoutBinding.llParkList.getHeight(),
                        mAMapModel.getMyLocation(),
                        new MapPoint(
                                mListBean.get(position).getLatLng().latitude,
                                mListBean.get(position).getLatLng().longitude
                        ), null);
                postion = position;
                HomeCarModel.DataBean item = mListBean.get(position);
                // Fills the car's address through the geocoder, then redraws the banner so the
                // page shows it.
                item.setAddress(search);
                mConvenientBanner.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        return view;
    }

    /**
     * The car's stored lat and lon go through GPSUtil.gps84_To_Gcj02 and are measured against
     * mLatLng. If the distance is over mModel's reserve limit only a toast appears; otherwise the
     * reservation is posted.
     */
    private void clickBookCar() {
        double[] carLat = GPSUtil.gps84_To_Gcj02(mListBean.get(postion).getLat(),mListBean.get(postion).getLon());
        MapPoint pointCar=new MapPoint(carLat[0],carLat[1]);
        MapPoint mpoint = new MapPoint(mLatLng);
        double distance = AmapUtil.calculateLineDistance(pointCar, mpoint);
        if(distance>mModel.getReserve_limit()){
            ToastUtil.toast("超出预定范围");
        }else{
            requestBookCar();
        }
    }

    /**
     * Posts the reservation for the car at postion in mListBean, so postion must still point at
     * that car when the response comes back.
     */
    private void requestBookCar() {
        ClientHelper.with(this)
                .url("https://carshare.example/admin.php/Interface/orders_reserve")
                .isPost(true)
                .isLoading(true)
                .isPrompt(1)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("devideid", mListBean.get(postion).devideid)
                .setParameter("lat", mListBean.get(postion).getLat())
                .setParameter("lng", mListBean.get(postion).getLon())
                .clazz(PlanModel.class)
                .request(new OnSuccess<PlanModel>() {
                    @Override
                    public void call(PlanModel model) {
                        if (model.isOk()) {
                            //保存预定车辆相关信息
                            HomeCarModel.DataBean bean = mListBean.get(postion);
                            // Saves the booked car as JSON under CarModel's class name before the
                            // order screen opens.
                            FILEUtils.with( getContext())
                                    .beginTransaction()
                                    .holdData(CarModel.class.getName(),DEVUtils.getJson(new CarModel(bean.getLat(), bean.getLon(), bean.img,
                                            bean.car_type, bean.car_number, bean.getCar_picture())))
                                    .commit();
                            OrdersActivity.startAct(getContext(), model.getData(), mListBean.get(postion).devideid, "tag");

                        }else if(model.status == 4){
                            // The status values only pick a dialog here: 4 the identity dialog, 5
                            // the deposit dialog, and 6 does nothing.
                            DialogFactory.createIdentityDialog(getContext());
                        }else if(model.status == 5){
                            DialogFactory.createPayDepositDialog(MainCarFragment.this);
                        }else if(model.status == 6){

                        }
                    }
                });
    }

    /**
     * Moves the selection to the previous or next marker, staying put at the ends. With no current
     * marker indexOf gives -1, and LATER then selects index 0.
     */
    private void onParkListScrollOver(CustomRecyclerView.ScrollOrientation scrollOrientation) {
        Log.d(TAG, "onScrollOver: " + scrollOrientation);
        int currentParkPos = mMarkerList.indexOf(mCurrentMarker);
        if (scrollOrientation == CustomRecyclerView.ScrollOrientation.FRONT) {
            if (currentParkPos != 0) {
                clickParkMarker(mMarkerList.get(currentParkPos - 1));
            }
        } else if (scrollOrientation == CustomRecyclerView.ScrollOrientation.LATER) {
            if (currentParkPos != mMarkerList.size() - 1) {
                clickParkMarker(mMarkerList.get(currentParkPos + 1));
            }
        }
    }

    private void showBottomLayout(View contentView) {
        showCarListLayout(contentView);
    }

    /**
     * Each call replaces the panel's content. Only the first call while the panel is down runs the
     * slide-in; later calls just swap the view.
     */
    private void showCarListLayout(View contentView) {
        if (mLayoutBinding.llParkList.getChildCount() > 0) {
            mLayoutBinding.llParkList.removeAllViews();
        }
        mLayoutBinding.llParkList.addView(contentView);
        if (!isShow) {
            // Measured with unspecified specs because the new child has not been laid out yet and
            // getHeight would still report the old size.
            mLayoutBinding.llParkList.measure(0, 0);
            int layoutHeight = mLayoutBinding.llParkList.getMeasuredHeight();
            Log.d(TAG, "showCarListLayout: " + layoutHeight);
            ViewGroup.MarginLayoutParams parkListParms = (ViewGroup.MarginLayoutParams)
                    mLayoutBinding.llParkList.getLayoutParams();
            // The bottom margin goes from minus the height to 0 in 400 ms: with a 600 px panel it
            // starts at -600, fully off screen, and ends flush with the bottom.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(-layoutHeight, 0);
            valueAnimator.setDuration(400);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    Log.d(TAG, "showCarListLayout: " + value);
                    parkListParms.bottomMargin = value;
                    mLayoutBinding.llParkList.setLayoutParams(parkListParms);
                    // At the end of the slide it fits my location and the selected car into the
                    // space above the panel with 150 padding. It then pushes the main bar off
                    // screen by giving it a negative margin of its own height.
                    if (value == 0) {
                        mAMapModel.zoomToSpan(mLayoutBinding.mapView.getWidth(), mLayoutBinding.mapView.getHeight() - mLayoutBinding.llParkList.getHeight(),
                                150, new MapPoint(mAMapModel.getAMap().getMyLocation().getLatitude(), mAMapModel.getAMap().getMyLocation().getLongitude()),
                                new MapPoint(mCurrentMarker.getPosition().latitude, mCurrentMarker.getPosition().longitude));
                        int height = mLayoutBinding.llMainBottom.getHeight();
                        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams)
                                mLayoutBinding.llMainBottom.getLayoutParams();
                        p.bottomMargin = -height;
                        mLayoutBinding.llMainBottom.setLayoutParams(p);

                    }
                }
            });
            valueAnimator.start();
        }
        // Set at once, not when the animation ends, so a second tap during the slide only swaps
        // the content.
        isShow = true;
    }

    /**
     * Clears the selected car and slides the panel down by its height, starting the camera move to
     * my location at once. At the end it empties the panel, and it brings the main bar back only
     * if the panel had been up.
     */
    public void hideBottomLayout() {
        resetData();
        int layoutHeight = mLayoutBinding.llParkList.getHeight();
        // If the panel was never laid out its height is 0, the animation runs from 0 to 0 and the
        // end branch runs on the first update.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, -layoutHeight);
        valueAnimator.setDuration(400);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                FrameLayout.LayoutParams parkListParms = (FrameLayout.LayoutParams)
                        mLayoutBinding.llParkList.getLayoutParams();
                parkListParms.bottomMargin = value;
                mLayoutBinding.llParkList.setLayoutParams(parkListParms);
                if (value == -layoutHeight) {
                    if (mLayoutBinding.llParkList.getChildCount() > 0) {
                        mLayoutBinding.llParkList.removeAllViews();
                    }
                    // Checked before isShow is cleared, so hiding an already hidden panel does not
                    // animate the main bar again.
                    if (isShow) {
                        showMainButtom();
                    }
                    isShow = false;
                }
            }
        });
        valueAnimator.start();
        mAMapModel.moveCameraToMyLocation();
    }

    /**
     * Undoes the negative margin set when the panel slid in by animating the bar's margin from
     * minus its height back to 0, and shows the go button again.
     */
    private void showMainButtom() {
        mLayoutBinding.btnGo.setVisibility(View.VISIBLE);
        mLayoutBinding.llMainBottom.setVisibility(View.VISIBLE);
        int layoutHeight = mLayoutBinding.llMainBottom.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(-layoutHeight, 0);
        valueAnimator.setDuration(400);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                FrameLayout.LayoutParams parkListParms = (FrameLayout.LayoutParams)
                        mLayoutBinding.llMainBottom.getLayoutParams();
                parkListParms.bottomMargin = value;
                mLayoutBinding.llMainBottom.setLayoutParams(parkListParms);

            }
        });
        valueAnimator.start();
    }

    /**
     * Slides the main bar off in 200 ms, then hides it and opens the panel with the given view, so
     * the panel appears only after the bar has gone.
     */
    private void hideMainButtom(View view) {
        mLayoutBinding.btnGo.setVisibility(View.GONE);
        int layoutHeight = mLayoutBinding.llMainBottom.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, -layoutHeight);
        valueAnimator.setDuration(200);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                FrameLayout.LayoutParams parkListParms = (FrameLayout.LayoutParams)
                        mLayoutBinding.llMainBottom.getLayoutParams();
                parkListParms.bottomMargin = value;
                mLayoutBinding.llMainBottom.setLayoutParams(parkListParms);
                // Fires on the final value only, so the panel starts once and the bar is hidden
                // only when it is fully off screen.
                if (value == -layoutHeight) {
                    mLayoutBinding.llMainBottom.setVisibility(View.GONE);
                    showCarListLayout(view);
                }
            }
        });
        valueAnimator.start();
    }

    private void resetData() {
        setSelectCar(null);
    }


    /**
     * Returning true marks the tap as handled by clickParkMarker.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        clickParkMarker(marker);
        return true;
    }

    /**
     * Rejects a null marker and one whose snippet is "1". Otherwise it selects the marker, routes
     * to it, rebuilds the panel and turns the banner to the car whose id matches the marker title.
     */
    private void clickParkMarker(Marker parkMarker) {
        if (parkMarker == null) {
            UIUtils.toast(getContext(), "当前位置暂无可共享的汽车");
            return;
        }
        if ("1".equals(parkMarker.getSnippet())) {
            UIUtils.toast(getContext(), "该车辆已被使用！");
            return;
        }
        HomeCarModel.DataBean object = (HomeCarModel.DataBean) parkMarker.getObject();
        //标记点改变
        if (!parkMarker.equals(mCurrentMarker)) {
            mCurrentMarker = parkMarker;
        }
        //开始搜索路径
        mAMapModel.walkRouteSearch(getActivity(), mLayoutBinding.mapView.getWidth(),
                mLayoutBinding.mapView.getHeight() - mLayoutBinding.llParkList.getHeight(),
                mAMapModel.getMyLocation(),
                new MapPoint(parkMarker.getPosition().latitude, parkMarker.getPosition().longitude), null);
        // Must come before the loop below: it rebuilds mListBean and mConvenientBanner, which the
        // loop and setcurrentitem then read.
        requestCarList();
        // Without a match postion keeps its earlier value; with duplicate ids the last match wins.
        for (int i = 0; i < mListBean.size(); i++) {
            if (parkMarker.getTitle().equals(mListBean.get(i).getCar_id())) {
                postion = i;
            }
        }
        mConvenientBanner.setcurrentitem(postion);
    }

    /**
     * Builds the panel from every car in mModel, but the panel keeps only the status "0" cars.
     */
    private void requestCarList() {
        //停车场汽车列表
        showBottomLayout(createParkDetailLayout(mModel.getData()));
    }

    public void setSelectCar(CarInfoBean car) {
        mSelectCar = car;
    }

    public CarInfoBean getSelectCar() {
        return mSelectCar;
    }

    /**
     * True once the first nonzero fix has been handled in onMyLocationChange.
     */
    private boolean checkLocation() {
        return isLocation;
    }

    /**
     * Posts the order end for this member and order id with no loading view, and ignores the
     * response.
     */
    private void end_order(String orders_id) {
        ClientHelper clientHelper = ClientHelper.with(this);
        clientHelper.url("https://carshare.example/admin.php/Interface/end_order")
                .isPost(true)
                .isLoading(false)
                .isPrompt(2)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("orders_id", orders_id)
                .clazz(BaseModel.class)
                .request(new OnSuccess<BaseModel>() {
                    @Override
                    public void call(BaseModel model) {

                    }
                });
        mLayoutBinding.back.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (clientHelper.getSubscription().isUnsubscribed()) {
                            clientHelper.getSubscription().unsubscribe();
                        }
                    }
                }
                , 1000);
    }
}
