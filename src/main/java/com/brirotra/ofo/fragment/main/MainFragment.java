/*
 * Shows a map that finds the user, loads the parking lots near the first usable location fix and
 * draws one marker per lot; choosing a marker fetches that lot's cars and slides a detail panel up
 * from the bottom, from which a car can be booked. mParkData and mMarkerList are kept
 * index-aligned, mCurrentMarker tracks the highlighted lot, isShow tracks the panel and mSelectCar
 * holds the car the book button uses. Control runs from a location fix to the park request and
 * markers, then from a marker click to the route, car list and panel. Swipes on the panel change
 * the selected car or jump to the neighbouring lot.
 */
package com.brirotra.ofo.fragment.main;

import android.animation.ValueAnimator;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.brirotra.library.presenter.BaseFragment;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.UIUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.activity.book_car.CarFaultFeedbackActivity;
import com.brirotra.ofo.activity.book_car.OrdersActivity;
import com.brirotra.ofo.activity.main.MainActivity;
import com.brirotra.ofo.databinding.FragmentMainBinding;
import com.brirotra.ofo.model.CarInfoBean;
import com.brirotra.ofo.model.MarkerStatus;
import com.brirotra.ofo.model.ParkBean;
import com.brirotra.ofo.model.PlanModel;
import com.brirotra.ofo.model.amap.AMapModel;
import com.brirotra.ofo.model.amap.MapPoint;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.util.AmapUtil;
import com.brirotra.ofo.util.DialogFactory;
import com.brirotra.ofo.view.CustomRecyclerView;
import com.brirotra.ofo.view.adapter.CarListAdapter;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment<FragmentMainBinding> implements AMap.OnMyLocationChangeListener, View.OnClickListener, AMap.OnMarkerClickListener {

    /**
     * Map wrapper built in initMapView; it must exist before the permission callbacks in initData
     * call startLocation on it.
     */
    AMapModel mAMapModel;
    /**
     * Set once, on the first fix whose latitude and longitude are both nonzero, and read through
     * checkLocation to gate park requests.
     */
    private boolean isLocation = false;//是否已经定位
    /**
     * True from showBottomLayout until hideBottomLayout; decides whether showing the panel runs
     * the slide-in animation or only swaps its content.
     */
    private boolean isShow = false;//是否显示了详情页面
    /**
     * Car the book button reserves: set to the first car when a car list loads, changed by
     * horizontal swipes, cleared when the panel hides.
     */
    private CarInfoBean mSelectCar;
    /**
     * Reused list, cleared and refilled on each successful park response; entry i belongs to
     * marker i in mMarkerList.
     */
    private ArrayList<ParkBean> mParkData;
    /**
     * Drawn with the CLICKED icon while the others keep NORMAL; set to null on refresh.
     */
    private Marker mCurrentMarker;//当前选中的那个
    /**
     * Replaced by the markers drawn for each park response; its order decides which lot counts as
     * previous or next in onParkListScrollOver.
     */
    private List<Marker> mMarkerList = new ArrayList<>();
    /**
     * Latest fix, stored on every location callback, even one with zero coordinates; used for the
     * park request and for the nearest-marker lookup.
     */
    private MapPoint mCurrentPos;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_main;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MapView needs its own lifecycle calls; this and the overrides below pass each fragment
        // stage on to it.
        mLayoutBinding.mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initUI() {
        super.initUI();
        mLayoutBinding.back.setOnClickListener(view -> PresenterManager.key(MainActivity.class).onDo(1));
        mLayoutBinding.btnGo.setOnClickListener(this);
        mLayoutBinding.btnMainMapReport.setOnClickListener(this);
        mLayoutBinding.btnMainMapRefresh.setOnClickListener(this);
        // Swipe-down gesture on the panel: the raw Y is taken on press and compared on release;
        // returning true consumes every event on the panel.
        mLayoutBinding.llParkList.setOnTouchListener(new View.OnTouchListener() {
            float downY = 0;
            float upY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        upY = event.getRawY();
                        // Example: press at 500 and release at 650 moves 150 pixels down, more
                        // than 100, so the panel hides; a move up or of 100 or less does nothing.
                        if (upY > downY && Math.abs(upY - downY) > 100) {
                            hideBottomLayout();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        initMapView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Asks for location permission with request code 200; both callbacks check the real
        // permission state again before starting location or sending the user to the settings
        // dialog.
        AndPermission.with(this).requestCode(200).permission(Permission.LOCATION).callback(new PermissionListener() {

                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        Log.d(TAG, "onSucceed: " + requestCode);
                        if (AndPermission.hasPermission(getActivity(), Permission.LOCATION)) {
                            mAMapModel.startLocation();
                        } else {
                            AndPermission.defaultSettingDialog(getActivity(), requestCode).show();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        Log.d(TAG, "onFailed: " + requestCode);
                        if (AndPermission.hasPermission(getActivity(), Permission.LOCATION)) {
                            mAMapModel.startLocation();
                        } else {
                            // Permission still missing after denial: a toast explains why, then
                            // the settings dialog opens.
                            Toast.makeText(getActivity(), "请授予应用定位权限", Toast.LENGTH_SHORT).show();
                            AndPermission.defaultSettingDialog(MainFragment.this, requestCode).show();
                        }
                    }
                }).start();
    }


    private void initMapView() {
        mAMapModel = new AMapModel(getContext());
        mAMapModel.bindMapView(mLayoutBinding.mapView);
        mAMapModel.setOnMyLocationChangeListener(this);
        mAMapModel.setOnMarkerClickListener(this);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Every fix updates mCurrentPos, but only the first one with both coordinates nonzero
        // centres the camera and loads parks; later fixes change only the stored position.
        Log.d(TAG, "onMyLocationChange: lat:" + location.getLatitude() + "/lng:" + location.getLongitude());
        mCurrentPos = new MapPoint(location.getLatitude(), location.getLongitude());
        if (location.getLongitude() != 0.0 && location.getLatitude() != 0.0 && !isLocation) {
            isLocation = true;
            mAMapModel.moveCameraToLatLng(new MapPoint(location.getLatitude(), location.getLongitude()));
            requestParkData(mCurrentPos);
        }

    }

    /**
     * Returns with a toast when no fix has arrived yet; otherwise posts the member id and
     * coordinates and, on an ok response, redraws the map from the new park list.
     */
    private void requestParkData(MapPoint mapPoint) {
        if (!checkLocation()) {
            UIUtils.toast(getContext(), "正在定位中...");
            return;
        }
        // Created lazily on the first request and reused after that, so the marker-click code
        // reads the same list object.
        if (mParkData == null) {
            mParkData = new ArrayList<>();
        }
        ClientHelper.with(this).url("https://api.carshare.example/admin.php/Interface/stopcar_info").isPost(true).isLoading(true).isPrompt(3).setParameter("member_id", UserModel.getMember_id()).setParameter("lat", mapPoint.getLatitude()).setParameter("lng", mapPoint.getLongitude()).clazz(ParkBean.class).request(new OnSuccess<ParkBean>() {
            @Override
            public void call(ParkBean model) {
                if (model.isOk()) {
                    mParkData.clear();
                    mParkData.addAll(model.getData());

                    // Old overlays are cleared and the marker list emptied before drawing, so
                    // markers from an earlier response do not stay on the map.
                    mAMapModel.getAMap().clear(true);
                    mMarkerList.clear();
                    // The loop pairs marker i with park i, so it relies on drawMarkers returning
                    // markers in the order of the options; the attached ParkBean is what
                    // clickParkMarker reads back.
                    mMarkerList = mAMapModel.drawMarkers(createParkMarker(mParkData), false);
                    for (int i = 0; i < mMarkerList.size(); i++) {
                        mAMapModel.animShowMarker(mMarkerList.get(i));
                        mMarkerList.get(i).setObject(mParkData.get(i));
                    }

                }
            }
        });
    }


    /**
     * Builds one marker option per park, returning null rather than an empty list when the data is
     * null or empty. Example: park "A" with id 7 and 3 cars gives title "A7", snippet "3 辆车" and a
     * NORMAL icon showing 3.
     */
    private ArrayList<MarkerOptions> createParkMarker(ArrayList<ParkBean> parkData) {
        ArrayList<MarkerOptions> markerOptions = null;
        if (parkData != null && parkData.size() != 0) {
            markerOptions = new ArrayList<>();
            for (ParkBean parkBean : parkData) {
                markerOptions.add(mAMapModel.createMarkerOption(new MapPoint(parkBean.getLat(), parkBean.getLng()), mAMapModel.createMarkerIcon(getContext(), MarkerStatus.NORMAL, parkBean.getCarCount()), parkBean.getName() + parkBean.getId(), parkBean.getCarCount() + " 辆车", false));
            }
        }
        return markerOptions;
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
        // Releases the MapView together with the fragment's view, since the binding it belongs to
        // goes away here.
        mLayoutBinding.mapView.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Refresh also closes the panel, because it clears mCurrentMarker, which the panel's zoom
        // and navigation depend on.
        switch (v.getId()) {
            case R.id.btn_go:
                attemptGo();
                break;
            case R.id.btn_main_map_refresh:
                attemptRefresh();
                hideBottomLayout();
                break;
            case R.id.btn_main_map_report:
                attemptReport();
                break;
        }
    }


    private void attemptReport() {
        CarFaultFeedbackActivity.startAct(getContext());
    }

    /**
     * Opens the highlighted lot again if there is one, otherwise the marker nearest mCurrentPos; a
     * null result reaches clickParkMarker's null check, which shows a toast.
     */
    private void attemptGo() {
        //查询最近的marker
        if (mCurrentMarker != null) {
            clickParkMarker(mCurrentMarker);
        } else {
            clickParkMarker(AmapUtil.getCloseMarker(mCurrentPos, mMarkerList));
        }

    }

    public boolean isShowBottomLayout() {
        return isShow;
    }

    /**
     * Lifts the map's bottom edge by the panel's current height so the map is not covered by the
     * panel.
     */
    private void raiseMapViewPos() {
        FrameLayout.LayoutParams mapViewParms = (FrameLayout.LayoutParams) mLayoutBinding.mapView.getLayoutParams();
        mapViewParms.bottomMargin = mLayoutBinding.llParkList.getHeight();
        mLayoutBinding.mapView.setLayoutParams(mapViewParms);
    }


    /**
     * Gives the map its full height back by setting its bottom margin to zero.
     */
    private void resetMapViewPos() {
        FrameLayout.LayoutParams mapViewParms = (FrameLayout.LayoutParams) mLayoutBinding.mapView.getLayoutParams();
        mapViewParms.bottomMargin = 0;
        mLayoutBinding.mapView.setLayoutParams(mapViewParms);
    }

    /**
     * Drops the highlight, restarts location, recentres on the map's own location and reloads
     * parks around whatever position the last location callback stored.
     */
    private void attemptRefresh() {
        mCurrentMarker = null;
        mAMapModel.startLocation();
        mAMapModel.moveCameraToLatLng(mAMapModel.getMyLocation());
        requestParkData(mCurrentPos);

    }


    /**
     * Builds the panel content for one lot: the book button, a car list with each car linked to
     * its park, an empty view with the park's name, distance and address when there are no cars,
     * one indicator dot per page, and swipe handling.
     */
    private View createParkDetailLayout(List<CarInfoBean> carInfoList, ParkBean park) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_park_detail, null);

        view.findViewById(R.id.btn_book_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBookCar();
            }
        });


        CarListAdapter adapter = new CarListAdapter();

        if (carInfoList != null && carInfoList.size() > 0) {
            for (CarInfoBean carInfoBean : carInfoList) {
                carInfoBean.setParkInfo(park);
            }
        } else {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_park_info_empty, null);
            ((TextView) emptyView.findViewById(R.id.tv_park_info_name)).setText(park.getName());
            ((TextView) emptyView.findViewById(R.id.tv_park_info_distance)).setText(park.getFormatDistance());
            ((TextView) emptyView.findViewById(R.id.tv_park_info_address)).setText(" | " + park.getAddress());
            adapter.setEmptyView(emptyView);
        }

        //添加指示器
        final LinearLayout indicatorLayout = (LinearLayout) view.findViewById(R.id.ll_park_detail_indicator);
        indicatorLayout.removeAllViews();
        // Dot count is the number of cars, or 1 when the list is null or empty so the empty page
        // still has a dot; example: 3 cars give 3 dots, the first red.
        for (int i = 0; i < (carInfoList == null || carInfoList.size() == 0 ? 1 : carInfoList.size()); i++) {
            ImageView pointView = new ImageView(getContext());
            pointView.setPadding(5, 0, 5, 0);
            if (i == 0) {
                pointView.setImageResource(R.drawable.shape_dot_red);
            } else {
                pointView.setImageResource(R.drawable.shape_dot_gray);
            }
            indicatorLayout.addView(pointView);
        }


        final CustomRecyclerView rv = (CustomRecyclerView) view.findViewById(R.id.rv_park_detail);
        rv.setMyScrollListener(new CustomRecyclerView.MyScrollListener() {
            @Override
            public void onScrollDown() {
                hideBottomLayout();
            }

            @Override
            public void onScrollHorizontal(int position, Object data) {
                Log.d(TAG, "onScrollHorizontal: " + position);
                // A page that holds no car clears the selection, so booking from it shows the "no
                // car chosen" toast.
                if (data instanceof CarInfoBean) {
                    setSelectCar((CarInfoBean) data);
                } else {
                    setSelectCar(null);
                }
                // Each dot is set red, then every dot other than the current page is turned gray;
                // example: position 1 of 3 gives gray, red, gray.
                for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                    ImageView point = (ImageView) indicatorLayout.getChildAt(i);
                    point.setImageResource(R.drawable.shape_dot_red);
                    if (i != position) {
                        point.setImageResource(R.drawable.shape_dot_gray);
                    }
                }
            }

            @Override
            public void onScrollOver(CustomRecyclerView.ScrollOrientation scrollOrientation) {
                onParkListScrollOver(scrollOrientation);

            }

        });

        // Data goes in after any empty view is set, so an empty list shows the park summary
        // instead of a blank list.
        adapter.setNewData(carInfoList);
        rv.setAdapter(adapter);


        return view;
    }

    //预约车辆
    private void clickBookCar() {
        requestBookCar(getSelectCar());
    }

    /**
     * With no car chosen, only a toast appears; otherwise posts the member id and the car's
     * devideid. An ok reply opens the orders screen with the returned data, and status 4 or 5
     * opens the matching dialog.
     */
    private void requestBookCar(CarInfoBean carInfoBean) {
        if (carInfoBean == null) {
            UIUtils.toast(getContext(), "还没选择要预约的车哦~");
        } else {
            ClientHelper.with(this).url("https://api.carshare.example/admin.php/Interface/orders_reserve").isPost(true).isLoading(true).isPrompt(1).setParameter("member_id", UserModel.getMember_id()).setParameter("devideid", carInfoBean.getDevideid()).clazz(PlanModel.class).request(new OnSuccess<PlanModel>() {
                @Override
                public void call(PlanModel model) {
                    if (model.isOk()) {
                        OrdersActivity.startAct(getContext(), model.getData(), carInfoBean.getDevideid(), "tag");


                    } else if (model.status == 4) {
                        //model.status==4 // 4 身份证未认证
                        DialogFactory.createIdentityDialog(getContext());
                    } else if (model.status == 5) {
                        //model.status==5 // 5 订金未交
                        DialogFactory.createPayDepositDialog(MainFragment.this);
                    } else if (model.status == 6) {
                    }

                }
            });
        }

    }

    /**
     * Swiping past either end of the car list moves to the neighbouring lot in mMarkerList order.
     * Example: with 5 markers and the current one at index 2, FRONT opens index 1; at index 4,
     * LATER does nothing.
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


    /**
     * Hides the find button and replaces the panel content. The slide-in runs only while the panel
     * is hidden; a second call while it shows just swaps the content.
     */
    private void showBottomLayout(final View contentView) {
        //隐藏找车按钮
        mLayoutBinding.btnGo.setVisibility(View.GONE);
        if (mLayoutBinding.llParkList.getChildCount() > 0) {
            mLayoutBinding.llParkList.removeAllViews();
        }
        mLayoutBinding.llParkList.addView(contentView);

        if (!isShow) {
            // measure(0, 0) uses unspecified specs, so the panel reports its natural height before
            // it is laid out; example: a 600 pixel panel animates its bottom margin from -600 to 0
            // over 400 ms.
            mLayoutBinding.llParkList.measure(0, 0);
            final int layoutHeight = mLayoutBinding.llParkList.getMeasuredHeight();
            ValueAnimator valueAnimator = ValueAnimator.ofInt(-layoutHeight, 0);
            valueAnimator.setDuration(400);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                RelativeLayout.LayoutParams parkListParms = (RelativeLayout.LayoutParams) mLayoutBinding.llParkList.getLayoutParams();
                parkListParms.bottomMargin = value;
                mLayoutBinding.llParkList.setLayoutParams(parkListParms);
                // On the last frame the map zooms to fit both the user's location and the
                // highlighted marker in the area above the panel, with 150 padding; mCurrentMarker
                // and the map's location must be non-null then.
                if (value == 0) {
                    mAMapModel.zoomToSpan(mLayoutBinding.mapView.getWidth(), mLayoutBinding.mapView.getHeight() - mLayoutBinding.llParkList.getHeight(), 150, new MapPoint(mAMapModel.getAMap().getMyLocation().getLatitude(), mAMapModel.getAMap().getMyLocation().getLongitude()), new MapPoint(mCurrentMarker.getPosition().latitude, mCurrentMarker.getPosition().longitude));
                }
            });
            valueAnimator.start();
        }
        isShow = true;
    }


    /**
     * Clears the selected car, shows the find button and slides the panel down by its laid-out
     * height. isShow is cleared at once, not when the animation ends, and the map zooms to level
     * 12.
     */
    public void hideBottomLayout() {
        resetData();
        //显示找车按钮
        mLayoutBinding.btnGo.setVisibility(View.VISIBLE);
        final int layoutHeight = mLayoutBinding.llParkList.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, -layoutHeight);
        valueAnimator.setDuration(400);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            RelativeLayout.LayoutParams parkListParms = (RelativeLayout.LayoutParams) mLayoutBinding.llParkList.getLayoutParams();
            parkListParms.bottomMargin = value;
            mLayoutBinding.llParkList.setLayoutParams(parkListParms);
            // Content is removed only on the final frame, so the panel stays filled while it
            // slides away.
            if (value == -layoutHeight) {
                if (mLayoutBinding.llParkList.getChildCount() > 0) {
                    mLayoutBinding.llParkList.removeAllViews();
                }

            }
        });
        valueAnimator.start();
        isShow = false;
        mAMapModel.zoomTo(12.0F);
    }


    private void resetData() {
        //清空选择的车
        setSelectCar(null);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        clickParkMarker(marker);
        return true;
    }


    /**
     * Reads the ParkBean attached in requestParkData. Icons are swapped only when a different
     * marker is chosen, but the route search and car request run on every click, including repeat
     * clicks on the same marker.
     */
    private void clickParkMarker(Marker parkMarker) {
        if (parkMarker == null) {
            UIUtils.toast(getContext(), "请选择一个停车场");
            return;
        }
        ParkBean park = (ParkBean) parkMarker.getObject();
        if (!parkMarker.equals(mCurrentMarker)) {
            parkMarker.setIcon(BitmapDescriptorFactory.fromView(mAMapModel.createMarkerIcon(getActivity(), MarkerStatus.CLICKED, park.getCarCount())));
            if (mCurrentMarker != null) {
                mCurrentMarker.setIcon(BitmapDescriptorFactory.fromView(mAMapModel.createMarkerIcon(getContext(), MarkerStatus.NORMAL, ((ParkBean) mCurrentMarker.getObject()).getCarCount())));
            }
            mCurrentMarker = parkMarker;
        }
        // The route is fitted into the map width and the height left above the panel, from the
        // map's own location to the lot.
        mAMapModel.walkRouteSearch(getActivity(), mLayoutBinding.mapView.getWidth(), mLayoutBinding.mapView.getHeight() - mLayoutBinding.llParkList.getHeight(), mAMapModel.getMyLocation(), new MapPoint(parkMarker.getPosition().latitude, parkMarker.getPosition().longitude), null);
        requestCarList(park);

    }

    /**
     * Posts the member id and the lot's id; on an ok reply the first car becomes the default
     * selection, or none if the list is empty, and the rebuilt panel is shown.
     */
    private void requestCarList(ParkBean park) {
        ClientHelper.with(this).url("https://api.carshare.example/admin.php/Interface/car_api").isPost(true).isLoading(true).isPrompt(3).setParameter("member_id", UserModel.getMember_id()).setParameter("stopcar_id", park.getId()).clazz(CarInfoBean.class).request(new OnSuccess<CarInfoBean>() {
            @Override
            public void call(CarInfoBean model) {
                if (model.isOk()) {
                    //设置默认选中第一辆车
                    if (model != null && model.getData() != null && model.getData().size() > 0) {
                        setSelectCar(model.getData().get(0));
                    } else {
                        setSelectCar(null);
                    }
                    //更新停车场信息和车列表信息
                    showBottomLayout(createParkDetailLayout(model.getData(), park));
                }
            }
        });

    }

    /**
     * Also called with null by resetData and by swipes onto a page with no car, which makes
     * booking show the "no car chosen" toast.
     */
    public void setSelectCar(CarInfoBean car) {
        mSelectCar = car;
    }

    public CarInfoBean getSelectCar() {
        return mSelectCar;
    }

    /**
     * Reports whether a usable first fix has arrived; requestParkData refuses to run until it has.
     */
    private boolean checkLocation() {
        return isLocation;
    }
}
