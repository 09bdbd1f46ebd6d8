/*
 * Runs the map panel for picking a car nearby and booking it right away. A location fix, a refresh
 * tap or a long enough map drag leads to getCarList. Its reply replaces MainActivity.allCarList,
 * and changeIsCheap then rebuilds the per-class lists, the map markers and the pager of cards.
 * MainActivity holds most of the shared state: mCurrentPos, mLastMovePos, nowCarList,
 * nowCarMarkerList, latLonPoint and startMarker. nowCarList and nowCarMarkerList must stay
 * index-aligned, and viewlist (the pager data) holds only a subset of nowCarList, so positions are
 * matched by car id. initListener must run before any car-list reply arrives, because it creates
 * viewPager and pagerAdapter.
 */
package com.brirotra.hysharecar.root.root.main.nowcar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.AMapGestureListener;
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
import com.bumptech.glide.Glide;
import com.brirotra.hysharecar.base.BaseFragment;
import com.brirotra.hysharecar.base.FuckStatic;
import com.brirotra.hysharecar.manage.DialogManage;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.hysharecar.root.root.main.MainBaseInterface;
import com.brirotra.hysharecar.root.root.order.OrdersActivity;
import com.brirotra.hysharecar.root.root.person.FoulActivity;
import com.brirotra.hysharecar.utils.AmapUtil;
import com.brirotra.hysharecar.utils.DensityUtils;
import com.brirotra.hysharecar.utils.DialogFactory;
import com.brirotra.hysharecar.utils.PositionUtils;
import com.brirotra.hysharecar.utils.StringUtil;
import com.brirotra.hysharecar.view.ScaleTransformer;
import com.brirotra.library.api.Api;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.DEVUtils;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.library.util.UIUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityMainBinding;
import com.brirotra.ofo.model.AllChargeRuleBean;
import com.brirotra.ofo.model.BillingBean;
import com.brirotra.ofo.model.CarModel;
import com.brirotra.ofo.model.amap.AMapModel;
import com.brirotra.ofo.model.amap.MapPoint;
import com.brirotra.ofo.model.home.HomeCarModel;
import com.brirotra.ofo.model.startnew.car.NearCarModel;
import com.brirotra.ofo.model.startnew.order.OrderModel;
import com.brirotra.ofo.view.adapter.AccidentMarkerInfoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Works through a MainActivity reference, given either in the constructor or in onAttach. Every
 * method reads and writes that activity's fields, so this fragment only works hosted inside
 * MainActivity.
 */
@SuppressLint("ValidFragment")
public class NowCarFragment extends BaseFragment implements MainBaseInterface {
    public TextView nowcarStartPosition;
    public TextView nowEndPositionText;
    public TextView nowSelectCheap;
    public TextView nowSelectLuxury;
    public ImageView nowcarRefresh;
    public ImageView nowcarErrorUp;
    public View nowcarBottomLayout;
    public LinearLayout nowcarSelectBottomLayout;
    public PagerAdapter pagerAdapter;
    /**
     * Marker of the selected car; cleared on refresh and set by gotoFirstCar, page selection and
     * clickParkMarkerAction.
     */
    public Marker mCurrentMarker;
    public HomeCarModel mModel;
    public ImageView closeIcon;
    /**
     * 城市id
     */
    private String citycode = null;

    private MainActivity mainActivity;
    private LinearLayout nowcarBottomEndLayout;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private TextView nowcarBottomGo;
    /**
     * Index into mainActivity.nowCarList and nowCarMarkerList, not into viewlist; the booking
     * methods read the car at this index.
     */
    public int postion = 0;
    /**
     * Walking distance copied from AMapModel.dis after the last successful route search; 0 before
     * any. Card fares divide it by 1000 before multiplying by the per-kilometre price.
     */
    private int dis;
    private ViewPager viewPager;
    /**
     * Position captured at the last getCarList call; clickBookCar measures booking range from it.
     */
    private LatLng mLatLng;
    /**
     * Cars of the selected class whose use_state is "2"; this list is what the pager shows, and it
     * is rebuilt by changeIsCheap.
     */
    private List<NearCarModel.DataBean> viewlist = new ArrayList<>();
    /**
     * Paging only triggers a new route search while this is true (and mainActivity.isUseCar is
     * set); the Go button sets it, the class toggles clear it.
     */
    public boolean isRouteSearch = false;
    private boolean isRunning = false;
    private ActivityMainBinding mLayoutBinding;
    private AccidentMarkerInfoAdapter infoAdapter;

    /**
     * Takes the host activity directly and reads its layout binding at once, so the activity must
     * already have its binding.
     */
    public NowCarFragment(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        mLayoutBinding = mainActivity.getLayoutBinding();
    }

    /**
     * With this constructor mainActivity stays null until onAttach assigns it.
     */
    public NowCarFragment() {
    }

    @Override
    public int createView() {
        // Layout resource inflated by the base class as this fragment's root view.
        return R.layout.main_nowcar;
    }

    @Override
    public void initListener() {
        // Binds views and click handlers. nowcarSelectBottomLayout has to be found before
        // initNowCarLayout, which looks up the ViewPager inside it.
        nowcarBottomLayout = getRootView().findViewById(R.id.nowcarBottomLayout);
        nowcarSelectBottomLayout = (LinearLayout) getRootView().findViewById(R.id.nowcarSelectBottomLayout);
        initNowCarLayout();
        nowcarStartPosition = (TextView) getRootView().findViewById(R.id.nowcarStartPosition);
        nowcarBottomEndLayout = (LinearLayout) getRootView().findViewById(R.id.nowcarBottomEndLayout);

        //底部View
        nowEndPositionText = (TextView) nowcarBottomLayout.findViewById(R.id.nowEndPositionText);
        // An empty listener still makes the panel clickable, so taps on it are consumed here
        // instead of passing to views beneath.
        nowcarBottomLayout.setOnClickListener(v -> {
        });
        nowcarBottomGo = (TextView) nowcarBottomLayout.findViewById(R.id.nowcarBottomGo);

        nowSelectCheap = (TextView) getRootView().findViewById(R.id.nowSelectCheap);
        nowSelectLuxury = (TextView) getRootView().findViewById(R.id.nowSelectLuxury);
        nowSelectLuxury.getPaint().setFakeBoldText(true);


        nowcarRefresh = (ImageView) nowcarBottomLayout.findViewById(R.id.nowcarRefresh);


        closeIcon = (ImageView) getRootView().findViewById(R.id.close_icon);
        // Clears the destination text and the destination point; the text watcher below then hides
        // this icon.
        closeIcon.setOnClickListener(v -> {
            nowEndPositionText.setText("");
            mainActivity.latLonPoint = null;
        });

        // With the accident flag set when views are bound, the class toggles start disabled.
        if (mainActivity.isOffendAccident) {
            nowSelectCheap.setEnabled(false);
            nowSelectLuxury.setEnabled(false);
        }

        nowcarErrorUp = (ImageView) getRootView().findViewById(R.id.nowcarErrorUp);
        // These four actions are implemented by the activity; the fragment only wires them to its
        // views.
        nowcarRefresh.setOnClickListener(mainActivity.refreshOnClick);
        nowcarErrorUp.setOnClickListener(mainActivity.errorUpOnClick);
        nowEndPositionText.setOnClickListener(mainActivity.endOnClick);
        nowcarStartPosition.setOnClickListener(mainActivity.startOnClick);

        nowEndPositionText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The clear icon is visible only while the destination text is non-empty.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    if (s.length() > 0) {
                        closeIcon.setVisibility(View.VISIBLE);
                    } else {
                        closeIcon.setVisibility(View.GONE);
                    }
                } else {
                    closeIcon.setVisibility(View.GONE);
                }

            }
        });

        // Opens the destination search of DialogManage anchored to this fragment's root view.
        nowcarBottomEndLayout.setOnClickListener(v -> {
            DialogManage.mainSeachPostion(mainActivity, getRootView(), false);

        });

        // Selects the class with nowIscheap 0 (car_type "2") and refilters the cached list without
        // a new request; refused while an order is in use.
        nowSelectCheap.setOnClickListener(v -> {
            isRouteSearch = false;

            if (mainActivity.mainStatus != MainActivity.MainStatus.Order) {
                mainActivity.nowIscheap = 0;
                changeIsCheap();
                nowSelectCheap.getPaint().setFakeBoldText(true);
                nowSelectLuxury.getPaint().setFakeBoldText(false);
                nowSelectCheap.setTextColor(getResources().getColor(R.color.text_light_black));
                nowSelectLuxury.setTextColor(getResources().getColor(R.color.text_light_gray));
                nowSelectCheap.setBackgroundResource(R.drawable.main_ischeap_cheap);
                nowSelectLuxury.setBackgroundResource(R.drawable.drawableTrans);
            } else {
                ToastUtil.toast("您有使用中的订单");
            }

        });
        // Mirror of the other toggle: nowIscheap 1 keeps cars with car_type "1".
        nowSelectLuxury.setOnClickListener(v -> {
            isRouteSearch = false;
            if (mainActivity.mainStatus != MainActivity.MainStatus.Order) {
                mainActivity.nowIscheap = 1;
                changeIsCheap();
                nowSelectLuxury.getPaint().setFakeBoldText(true);
                nowSelectCheap.getPaint().setFakeBoldText(false);
                nowSelectLuxury.setTextColor(getResources().getColor(R.color.text_light_black));
                nowSelectCheap.setTextColor(getResources().getColor(R.color.text_light_gray));
                nowSelectLuxury.setBackgroundResource(R.drawable.main_ischeap_cheap);
                nowSelectCheap.setBackgroundResource(R.drawable.drawableTrans);
            } else {
                ToastUtil.toast("您有使用中的订单");
            }
        });

        // Go button: marks the user as choosing a car, hides the map-centre pin, enables route
        // search on paging and jumps to the nearest available car.
        nowcarBottomGo.setOnClickListener(v -> {
            if (mainActivity.mainStatus != MainActivity.MainStatus.Order) {
                mainActivity.isUseCar = true;
                mainActivity.mainFragmentController.setMapCenterVisiable(View.GONE);
                isRouteSearch = true;
                gotoFirstCar();
            } else {
                ToastUtil.toast("您有使用中的订单");
            }
        });
    }

    @Override
    public void initdata() {

        // Installs gesture tracking only when the map view exists. tag works as a flag: onUp sets
        // it to 1 and onDoubleTap to 0, so onMapStable reloads the centre only after a finger lift
        // that was not a double-tap zoom.
        if (mainActivity.getMapView() != null) {
            mainActivity.getMapView().getMap().setAMapGestureListener(new AMapGestureListener() {
                @Override
                public void onDoubleTap(float v, float v1) {
                    tag = 0;
                    Log.e("GestureEvent", "doubleTaptag = " + tag);

                }

                @Override
                public void onSingleTap(float v, float v1) {
                    Log.e("GestureEvent", "singleTaptag = " + tag);

                }

                @Override
                public void onFling(float v, float v1) {
                    Log.e("GestureEvent", "flingtag = " + tag);

                }

                @Override
                public void onScroll(float v, float v1) {
                    Log.e("GestureEvent", "scrolltag = " + tag);

                }

                @Override
                public void onLongPress(float v, float v1) {

                    Log.e("GestureEvent", "longpresstag = " + tag);

                }

                @Override
                public void onDown(float v, float v1) {
                    Log.e("GestureEvent", "downtag = " + tag);

                }

                @Override
                public void onUp(float v, float v1) {
                    tag = 1;
                    Log.e("GestureEvent", "uptag = " + tag);

                }

                @Override
                public void onMapStable() {
                    // Zoom 12 or below shows the polygon and hides the polyline; above 12 (for
                    // example 12.5) it is the reverse.
                    CameraPosition mCameraPosition = mainActivity.getAMapModel().getAMap().getCameraPosition();
                    if (mCameraPosition.zoom <= 12) {
                        mainActivity.polygon.setVisible(true);
                        mainActivity.polyline.setVisible(false);
                    } else {
                        mainActivity.polygon.setVisible(false);
                        mainActivity.polyline.setVisible(true);
                    }
                    // Centre lookup is skipped while the user is choosing a car; tag is reset
                    // first so one gesture causes at most one lookup.
                    if (!mainActivity.isUseCar && tag == 1) {
                        tag = 0;
                        getMapCenterPoint(mainActivity.getMapView());
                    }
                    Log.e("GestureEvent", "stabletag = " + tag);

                }
            });

        }

    }

    /**
     * Gesture flag shared by the listener in initdata; see the rule described there.
     */
    private int tag = 0;

    /**
     * 地图平移停止
     * 获取地图标示中心点经纬度
     */
    public void getMapCenterPoint(MapView mapView) {
        // Takes the screen point at the middle of the map view and converts it to coordinates. For
        // example getX 0, left 0 and right 1080 give x = 540.
        int left = mapView.getLeft();
        int top = mapView.getTop();
        int right = mapView.getRight();
        int bottom = mapView.getBottom();
        // 地图中心的屏幕坐标
        int x = (int) (mapView.getX() + (right - left) / 2);
        int y = (int) (mapView.getY() + (bottom - top) / 2);

        Projection projection = mapView.getMap().getProjection();
        LatLng pt = projection.fromScreenLocation(new Point(x, y));

        // The centre becomes the shared current position even when no request follows.
        mainActivity.mCurrentPos = new MapPoint(pt.latitude, pt.longitude);
        // Refetches only when the centre is 3000 or more (in AmapUtil's distance units) from
        // mLastMovePos. That field only moves when a reply arrives, so two 2000 drags in the same
        // direction reach 4000 and trigger a fetch on the second one.
        if (AmapUtil.calculateLineDistance(mainActivity.mLastMovePos, mainActivity.mCurrentPos) >= 3000) {
            getCarList();
        }

    }


    /**
     * Swaps between the summary panel and the card pager. isReturn0 rewinds the pager to its first
     * card only when there is at least one card, because an empty pager has no item 0.
     */
    public void setLayoutVis(boolean isSelect, boolean isReturn0) {
        if (isSelect) {
            nowcarBottomLayout.setVisibility(View.GONE);
            nowcarSelectBottomLayout.setVisibility(View.VISIBLE);
            if (isReturn0 && viewlist.size() > 0) {
                viewPager.setCurrentItem(0);
            }

        } else {
            nowcarBottomLayout.setVisibility(View.VISIBLE);
            nowcarSelectBottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Replaces the reference with the attached context. The cast throws ClassCastException if
        // the host is not MainActivity.
        mainActivity = (MainActivity) context;
    }

    /**
     * Puts nothing into the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void initMapView() {
        // In accident mode, marker info windows come from AccidentMarkerInfoAdapter and tapping
        // one opens FoulActivity. Otherwise both are reset to null, which restores the map's
        // default info windows.
        if (mainActivity.isOffendAccident) {
            infoAdapter = new AccidentMarkerInfoAdapter(mainActivity);
            mainActivity.getAMapModel().getAMap().setInfoWindowAdapter(infoAdapter);
            mainActivity.getAMapModel().getAMap().setOnInfoWindowClickListener(marker -> {
                FoulActivity.startActivity(mainActivity);
            });
        } else {
            mainActivity.getAMapModel().getAMap().setInfoWindowAdapter(null);
            mainActivity.getAMapModel().getAMap().setOnInfoWindowClickListener(null);
        }
    }

    /**
     * 根据定位回调显示
     * 当前位置
     */
    @Override
    public void onMyLocationChange(Location location) {
        //位置转换成坐标
        LatLonPoint latLonPoint2 = new LatLonPoint(location.getLatitude(), location.getLongitude());
        //位置编码查询对象
        RegeocodeQuery query2 = new RegeocodeQuery(latLonPoint2, 200, GeocodeSearch.AMAP);
        // Starts an asynchronous reverse geocode within 200 of the fix, using AMap coordinates;
        // the listener fills the start-position text.
        GeocodeSearch geocodeSearch = new GeocodeSearch(mainActivity);
        //位置编码查询
        geocodeSearch.getFromLocationAsyn(query2);
        //查询回调方法
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                // The text is built from this lookup's own address; a failed lookup leaves it.
                RegeocodeAddress address = regeocodeResult == null ? null : regeocodeResult.getRegeocodeAddress();
                if (address == null) return;
                // The address text is district + township + street + number, joined with no
                // separators.
                mainActivity.setStartPositionValues(address.getDistrict() + address.getTownship() + address.getStreetNumber().getStreet() + address.getStreetNumber().getNumber());
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });

        // A fix with a zero latitude or longitude is ignored entirely. A valid fix moves the
        // camera and saves the coordinates as floats under location_lat and location_lng, which
        // refreshOnClick reads back when mCurrentPos is null.
        if (location.getLongitude() != 0 && location.getLatitude() != 0) {
            mainActivity.getAMapModel().moveCameraToLatLng(new MapPoint(location.getLatitude(), location.getLongitude()));
            FILEUtils.with(Api.getContext()).beginTransaction().holdData("location_lat", (float) location.getLatitude()).holdData("location_lng", (float) location.getLongitude()).commit();
            // Accident mode clears every overlay on the map and shows one location marker at
            // mCurrentPos with its info window open. Normal mode loads nearby cars.
            if (mainActivity.isOffendAccident) {
                mainActivity.getAMapModel().getAMap().clear();
                ImageView imageView = new ImageView(mainActivity);
                imageView.setImageResource(R.mipmap.icon_location);
                mainActivity.orderMarker = mainActivity.getAMapModel().drawMarker(mainActivity.mCurrentPos, imageView, null, null, false);
                mainActivity.orderMarker.showInfoWindow();
            } else {
                getCarList();
            }


        }

    }


    /**
     * No work is done here for order results.
     */
    @Override
    public void requestOrderResult() {

    }


    /**
     * 清除所有覆盖物
     *
     * @param isKeepMyLocationOverlay 是否保留定位蓝点
     */
    private void clearMarkers(boolean isKeepMyLocationOverlay) {
        // Removes each car marker from the map but leaves the list's contents; changeIsCheap
        // clears the list itself afterwards.
        if (mainActivity.nowCarMarkerList != null && mainActivity.nowCarMarkerList.size() > 0) {
            for (Marker marker : mainActivity.nowCarMarkerList) {
                marker.remove();
            }

        }

    }


    /**
     * 刷新当前位置
     */

    @Override
    public void refreshOnClick() {
        // Resets the selection and start marker, recentres on the device location and reloads
        // cars. If mCurrentPos was never set, the floats saved by onMyLocationChange stand in for
        // it.
        clearMarkers(true);
        mCurrentMarker = null;
        if (mainActivity.startMarker != null) {
            mainActivity.startMarker.remove();
            mainActivity.startMarker = null;
        }
        mainActivity.getAMapModel().moveCameraToLatLng(mainActivity.getAMapModel().getMyLocation());
        if (mainActivity.mCurrentPos == null) {
            float lat = FILEUtils.with(Api.getContext()).obtainFloat("location_lat");
            float lng = FILEUtils.with(Api.getContext()).obtainFloat("location_lng");
            mainActivity.mCurrentPos = new MapPoint(lat, lng);
        }

        if (!mainActivity.isOffendAccident) {
            getCarList();
        }
    }

    /**
     * click an available marker
     */
    @Override
    public void clickParkMarkerAction(Marker parkMarker) {

        // Requires the city list to be loaded, since card fares and booking depend on it. A null
        // marker means no car is available at this position.
        if (mainActivity.cityModle == null) {
            ToastUtil.toast("正在获取城市列表");
            return;
        }

        if (parkMarker == null) {
            UIUtils.toast(mainActivity, "当前位置暂无可共享的汽车");
            return;
        }

        String status = parkMarker.getSnippet();

        // The marker snippet is read as the car's state, and "1" is refused as already in use.
        if ("1".equals(status)) {
            UIUtils.toast(mainActivity, "该车辆已被使用！请刷新重新选择其他车辆");
        } else {
            // When the relay panel is showing and no destination has been chosen, the user is
            // asked for one instead of getting a route.
            if (mainActivity.mainFragmentController.getRelayCarFragment().endlayout.isShown() && mainActivity.latLonPoint == null) {
                ToastUtil.toast("可被接力邀请，请输入您的目的地");
            } else {
                mCurrentMarker = parkMarker;
                LatLng pt = parkMarker.getPosition();
                // Plans a walking route from the current position to the car, fitted into the map
                // height minus the pager panel so it stays visible; for example a 1920 map with a
                // 600 panel leaves 1320. On success the distance is kept for fares, and the start
                // marker is redrawn so only one exists.
                mainActivity.getAMapModel().walkRouteSearch(mainActivity, mainActivity.getMapView().getWidth(), mainActivity.getMapView().getHeight() - nowcarSelectBottomLayout.getHeight(), mainActivity.mCurrentPos, new MapPoint(pt.latitude, pt.longitude), new AMapModel.RouteSearchResultListener() {
                    @Override
                    public void onSuccess() {
                        dis = mainActivity.getAMapModel().dis;
                        if (mainActivity.startMarker != null) {
                            mainActivity.startMarker.remove();
                        }
                        ImageView imageView = new ImageView(getActivity());
                        imageView.setImageResource(R.mipmap.icon_main_position);
                        mainActivity.startMarker = mainActivity.getAMapModel().drawMarker(mainActivity.mCurrentPos, imageView, "", "", false);
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.toast("距离过远，路线规划失败");
                    }
                });

                // Syncs the pager and camera to the tapped car by matching the marker title to the
                // car id. A car absent from viewlist (not available) leaves the pager unchanged.
                for (int i = 0; i < viewlist.size(); i++) {
                    if (parkMarker.getTitle().equals(viewlist.get(i).getId())) {
                        NearCarModel.DataBean dataBean = viewlist.get(i);
                        mainActivity.getAMapModel().moveCameraToLatLng(new MapPoint(dataBean.getLatLng().latitude, dataBean.getLatLng().longitude));
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }

                // Shows the pager panel without rewinding, so the card chosen above stays
                // selected.
                setLayoutVis(true, false);
            }


        }

    }

    @Override
    public boolean markerOnClick(Marker marker) {
        // Reports every marker click as handled without doing anything.
        return true;

    }


    /**
     * Creates the page-change listener and the card adapter once, and attaches both to the pager
     * inside the selection panel.
     */
    private void initNowCarLayout() {
        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (isRouteSearch && mainActivity.isUseCar) {
                    // Translates the pager position (an index into viewlist) into an index into
                    // nowCarList by car id. The loop keeps going after a match, so the last match
                    // wins.
                    for (int i = 0; i < mainActivity.nowCarList.size(); i++) {
                        if (viewlist.get(position).getId().equals(mainActivity.nowCarList.get(i).getId())) {
                            postion = i;
                        }
                    }

                    NearCarModel.DataBean dataBean = viewlist.get(position);
                    // Relies on nowCarMarkerList being index-aligned with nowCarList, as
                    // changeIsCheap builds them.
                    mCurrentMarker = mainActivity.nowCarMarkerList.get(postion);
                    mainActivity.currentMarker = mCurrentMarker;

                    mainActivity.getAMapModel().walkRouteSearch(mainActivity, mainActivity.getMapView().getWidth(), mainActivity.getMapView().getHeight() - nowcarSelectBottomLayout.getHeight(), mainActivity.mCurrentPos, new MapPoint(dataBean.getLatLng().latitude, dataBean.getLatLng().longitude), new AMapModel.RouteSearchResultListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailed() {
                            // On a failed route the camera still centres on the selected car.
                            mainActivity.getAMapModel().moveCameraToLatLng(new MapPoint(dataBean.getLatLng().latitude, dataBean.getLatLng().longitude));
                            ToastUtil.toast("距离过远，路线规划失败");

                        }
                    });

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager = (ViewPager) nowcarSelectBottomLayout.findViewById(R.id.nowcarViewPager);
        // ViewPager treats a limit below 1 as 1, so neighbouring cards are still built.
        viewPager.setOffscreenPageLimit(0);//设置屏幕外加载数量
        viewPager.setPageTransformer(false, new ScaleTransformer());
        TextView reserve = (TextView) nowcarSelectBottomLayout.findViewById(R.id.reserve);
        reserve.setOnClickListener(v -> clickBookCar());

        viewPager.addOnPageChangeListener(onPageChangeListener);

        pagerAdapter = new PagerAdapter() {
            // Counts down the pages that still need rebuilding after a data change.
            private int mChildCount = 0;

            @Override
            public void notifyDataSetChanged() {
                // Records how many items exist now. The next that-many getItemPosition calls
                // return POSITION_NONE, which makes ViewPager destroy and rebuild every page
                // instead of keeping cards with stale data. For example, 3 cars lead to three NONE
                // replies and then the default.
                mChildCount = getCount();
                super.notifyDataSetChanged();
            }

            @Override
            public int getItemPosition(Object object) {
                if (mChildCount > 0) {
                    mChildCount--;
                    return POSITION_NONE;
                }
                return super.getItemPosition(object);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                View view = (View) object;
                container.removeView(view);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Builds one car card: picture, plate, oil, fare estimate and a reverse-geocoded
                // address. The card is added to the container and returned as its own page key.
                View view = LayoutInflater.from(mainActivity).inflate(R.layout.item_nowcar_bottom, container, false);
                NearCarModel.DataBean dataBean = viewlist.get(position);
                ImageView carAvatar = (ImageView) view.findViewById(R.id.carAvatar);
                TextView carnumber = (TextView) view.findViewById(R.id.carnumber);
                TextView carendurance = (TextView) view.findViewById(R.id.carendurance);

                TextView thrift_text = (TextView) view.findViewById(R.id.thrift_text);
                TextView place = (TextView) view.findViewById(R.id.place);
                TextView distance = (TextView) view.findViewById(R.id.distance);
                TextView oilText = (TextView) view.findViewById(R.id.tv_oil_percent);
                TextView money = (TextView) view.findViewById(R.id.money2);


                TextView tvstartprice = (TextView) view.findViewById(R.id.tv_start_price);
                TextView tvtime = (TextView) view.findViewById(R.id.tv_time_m);
                TextView tvmileage = (TextView) view.findViewById(R.id.tv_mileage_m);

                TextView tips = (TextView) view.findViewById(R.id.tips);
                CardView view1 = (CardView) view.findViewById(R.id.chargeLayout);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.cheapmoneyLayout);
                TextView cheapMoneyText = (TextView) view.findViewById(R.id.cheapMoneyText);
                // With no destination set the discount line is shown; with a destination the tips
                // line replaces it.
                if (mainActivity.latLonPoint == null) {
                    cheapMoneyText.setVisibility(View.VISIBLE);
                    tips.setVisibility(View.GONE);
                } else {
                    cheapMoneyText.setVisibility(View.GONE);
                    tips.setVisibility(View.VISIBLE);
                }

                Glide.with(mainActivity).load(dataBean.getImage_path()).placeholder(R.mipmap.readyorder_caricon).into(carAvatar);

                //收费标准
                if (mainActivity.cityModle != null && mainActivity.cityModle.getCode() == 1 && mainActivity.startRegeocodeAddress != null && mainActivity.allChargeRuleBean != null) {
                    for (int j = 0; j < mainActivity.cityModle.getData().size(); j++) {
                        if (mainActivity.cityModle.getData().get(j).getName().equals(mainActivity.startRegeocodeAddress.getCity())) {
                            citycode = mainActivity.cityModle.getData().get(j).getId();
                            List<AllChargeRuleBean.DataBean> aldataBean = mainActivity.allChargeRuleBean.getData();
                            for (int i = 0; i < aldataBean.size(); i++) {
                                if (citycode.equals(aldataBean.get(i).getCity_id()) && dataBean.getClass_id().equals(aldataBean.get(i).getCar_class_id())) {

                                    AllChargeRuleBean.DataBean alldataBean = aldataBean.get(i);
                                    if (mainActivity.allChargeRuleBean.getCode() == 1) {
                                        if (dataBean.getClass_id().equals(alldataBean.getCar_class_id())) {
                                            tvstartprice.setText(alldataBean.getInitial_price() + "元/起步价");
                                            tvtime.setText(alldataBean.getTime_inside_price() + "元/每分钟");
                                            tvmileage.setText(alldataBean.getMileage_inside_price() + "元/每公里");

                                            // Double.parseDouble throws NumberFormatException on a
                                            // non-numeric price string. The initial price is also
                                            // written to FuckStatic.wyj, and all six prices are
                                            // saved as JSON under the BillingBean class name.
                                            Double Initial_price = Double.parseDouble(alldataBean.getInitial_price());
                                            FuckStatic.wyj = Initial_price;
                                            Double time = Double.parseDouble(alldataBean.getTime_inside_price());
                                            Double mileage = Double.parseDouble(alldataBean.getMileage_inside_price());
                                            Double Initial_price_out = Double.parseDouble(alldataBean.getInitial_price());
                                            Double time_out = Double.parseDouble(alldataBean.getTime_outside_price());
                                            Double mileage_out = Double.parseDouble(alldataBean.getMileage_outside_price());
                                            FILEUtils.with(mainActivity).beginTransaction().holdData(BillingBean.class.getName(), DEVUtils.getJson(new BillingBean(Initial_price, time, mileage, Initial_price_out, time_out, mileage_out))).commit();
                                            // Estimate = initial price + dis/1000 × per-km price +
                                            // 1.0. For example 10 + 3000/1000 × 2 + 1 = 17, and
                                            // the thrift figure is (int)(17 × 0.35) = 5.
                                            Double addMoney = Initial_price + dis / 1000.0F * mileage + 1.0;
                                            money.setText("" + DensityUtils.doublelFormat(addMoney, 2));
                                            thrift_text.setText("" + (int) (addMoney * 0.35));
                                        }
                                    }
                                }
                            }
                        }
                    }

                }


                ProgressBar oilbar = (ProgressBar) view.findViewById(R.id.oil_progressBar);
                if (dataBean != null) {
                    // Oil percent arrives as a string; Double.valueOf throws on a non-numeric
                    // value, and the fraction is truncated (e.g. "57.8" shows 57).
                    oilbar.setProgress(Double.valueOf(dataBean.getOil_surplus_percent()).intValue());
                    oilText.setText(Double.valueOf(dataBean.getOil_surplus_percent()).intValue() + "%");
                    carnumber.setText(dataBean.getNo() + " " + dataBean.getBrand_name() + "轿车" + " (" + dataBean.getSeat_num() + "座" + ")");
                    if (!TextUtils.isEmpty(dataBean.getOil_surplus())){
                        // Range is 820 × percent / 100, truncated; 50 percent gives 410. It is
                        // only written when getOil_surplus is non-empty.
                        carendurance.setText("可续航:" + (int) (820.0 * StringUtil.getDouble(dataBean.getOil_surplus_percent()) / 100.0) + "公里");
                    }
                }


                // The server distance is divided by 1000 as a float, so 1500 shows as 1.5.
                distance.setText("距您约" + dataBean.getDistance() / 1000.0F + "公里");
                // Coordinates (0, 0) are treated as "no position" and skip geocoding.
                if (dataBean.getLatLng().latitude == 0 && dataBean.getLatLng().longitude == 0) {
                    place.setText("暂无车辆位置信息");
                } else {
                    LatLonPoint latLonPoint = new LatLonPoint(dataBean.getLatLng().latitude, dataBean.getLatLng().longitude);
                    //位置编码查询对象
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.GPS);
                    GeocodeSearch geocodeSearch = new GeocodeSearch(mainActivity);
                    //查询回调方法
                    geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                            //1000 表示查询成功
                            if (i == 1000) {
                                LatLonPoint latLonPoint = regeocodeResult.getRegeocodeQuery().getPoint();
                                //位置是否相同
                                if (latLonPoint.getLongitude() == dataBean.getLatLng().longitude && latLonPoint.getLatitude() == dataBean.getLatLng().latitude) {
                                    RegeocodeAddress re = regeocodeResult.getRegeocodeAddress();
                                    place.setText(re.getDistrict() + re.getTownship() + re.getStreetNumber().getStreet() + re.getStreetNumber().getNumber());
                                }
                            }
                        }

                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                        }
                    });
                    //位置编码查询
                    geocodeSearch.getFromLocationAsyn(query);
                }

                // The returned view is the page key; isViewFromObject compares by identity.
                container.addView(view);
                return view;
            }

            @Override
            public int getCount() {
                return viewlist.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        viewPager.setAdapter(pagerAdapter);

    }




    /**
     * Picks the nearest car with use_state "2" in nowCarList, starting from Integer.MAX_VALUE. The
     * strict comparison keeps the earlier car on ties, so distances 800, 500, 500 select index 1.
     * The choice then goes through clickParkMarkerAction like a marker tap, which needs the marker
     * list aligned with nowCarList.
     */
    public void gotoFirstCar() {
        long distance = Integer.MAX_VALUE;
        int index = -1;
        for (int index2 = 0; index2 < mainActivity.nowCarList.size(); index2++) {
            NearCarModel.DataBean pointPattern = mainActivity.nowCarList.get(index2);
            if (pointPattern.getUse_state().equals("2")) {
                if (distance > pointPattern.getDistance()) {
                    distance = pointPattern.getDistance();
                    index = index2;
                    postion = index;
                }
            }
        }

        if (index != -1) {
            mCurrentMarker = mainActivity.nowCarMarkerList.get(index);
            mainActivity.currentMarker = mCurrentMarker;
            clickParkMarkerAction(mCurrentMarker);
        } else {
            // With no available car the bottom panel is hidden.
            ToastUtil.toast("暂无可用车辆");
            mainActivity.hideBottomLayout();
        }

    }


    /**
     * Requests cars near mCurrentPos, which must be set. The class toggles are disabled while the
     * request runs and re-enabled in the response callback, so changeIsCheap cannot refilter
     * mid-request.
     */
    private void getCarList() {
        if (mainActivity.allCarList == null) {
            mainActivity.allCarList = new ArrayList<>();
        }
        //当前位置坐标对象
        mLatLng = PositionUtils.getPosition(mainActivity.mCurrentPos.getLatitude(), mainActivity.mCurrentPos.getLongitude());
        nowSelectCheap.setEnabled(false);
        nowSelectLuxury.setEnabled(false);
        ClientHelper.with(mainActivity).url("https://api.autorental.example/v1/Cars/near").isLoading(false).isPost(false).isPrompt(3).setParameter("longitude", mainActivity.mCurrentPos.getLongitude() + "").setParameter("latitude", mainActivity.mCurrentPos.getLatitude() + "").clazz(NearCarModel.class).request(model -> {
            // mLastMovePos moves only when a reply arrives; getMapCenterPoint measures drags from
            // it.
            mainActivity.mLastMovePos = mainActivity.mCurrentPos;
            handlerNearCarList((NearCarModel) model);
            nowSelectCheap.setEnabled(true);
            nowSelectLuxury.setEnabled(true);
        });

    }

    /**
     * 筛选车辆
     */
    public void changeIsCheap() {
        // Refilters the cached allCarList into nowCarList (every car of the class) and viewlist
        // (those with use_state "2"), then redraws the markers and cards. For example A(type 2,
        // state 2), B(type 2, state 1) and C(type 1, state 2) with nowIscheap 0 give nowCarList
        // [A, B] and viewlist [A]. Nothing happens without an AMapModel.
        if (mainActivity.getAMapModel() != null) {

            mainActivity.nowCarList.clear();
            viewlist.clear();
            // Resets the selected index because the lists it pointed into have been rebuilt.
            postion = 0;
            for (int i = 0; i < mainActivity.allCarList.size(); i++) {
                NearCarModel.DataBean car = mainActivity.allCarList.get(i);
                if (mainActivity.nowIscheap == 0) {
                    if (car.getCar_type().equals("2")) {
                        mainActivity.nowCarList.add(car);
                        if (car.getUse_state().equals("2")) {
                            viewlist.add(car);
                        }
                    }
                } else {
                    if (car.getCar_type().equals("1")) {
                        mainActivity.nowCarList.add(car);
                        if (car.getUse_state().equals("2")) {
                            viewlist.add(car);
                        }
                    }
                }
            }
            //清除所有标记点
            clearMarkers(false);

            //添加车辆标记点
            ArrayList<MarkerOptions> markerOptions = createNearCarMarker(mainActivity.nowCarList);
            // An empty nowCarList produces null options from createNearCarMarker, which is passed
            // straight to drawMarkers.
            ArrayList<Marker> markers = mainActivity.getAMapModel().drawMarkers(markerOptions, false);
            mainActivity.nowCarMarkerList.clear();
            // When drawMarkers returns null, the marker list stays the cleared, empty list.
            if (markers != null) {
                mainActivity.nowCarMarkerList = markers;
            }
            // The adapter is notified after viewlist is refilled, so its page count and rebuild
            // counter match the new data.
            pagerAdapter.notifyDataSetChanged();
            //展示标记点
            for (int i = 0; i < mainActivity.nowCarMarkerList.size(); i++) {
                // Marker i carries car i of nowCarList as its object; this depends on both lists
                // sharing order.
                NearCarModel.DataBean data = mainActivity.nowCarList.get(i);
                Marker marker = mainActivity.nowCarMarkerList.get(i);
                marker.setObject(data);
                mainActivity.getAMapModel().animShowMarker(marker);

            }

            isRunning = false;
        }


    }

    /**
     * A callback method, it stores the near by car list and filters it by the current car type
     */
    public void handlerNearCarList(NearCarModel model) {
        // Only code 1 replaces the cached list; any other code keeps the previous cars and
        // markers.
        if (model.getCode() == 1) {
            mainActivity.allCarList.clear();
            mainActivity.allCarList.addAll(model.getData());
            changeIsCheap();
        }
    }

    /**
     * Returns null for an empty or null list, otherwise one marker option per car in list order,
     * carrying the car id and use_state.
     */
    private ArrayList<MarkerOptions> createNearCarMarker(ArrayList<NearCarModel.DataBean> nearCarDataList) {
        if (nearCarDataList == null || nearCarDataList.size() == 0) {
            return null;
        }
        ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
        for (NearCarModel.DataBean dataBean : nearCarDataList) {

            MarkerOptions option = mainActivity.getAMapModel().createMarkerOption(new MapPoint(dataBean.getLatLng()), mainActivity.getAMapModel().createNowNearMarkerIcon(mainActivity, dataBean), dataBean.getId(), dataBean.getUse_state(), false);
            markerOptionsList.add(option);
        }
        return markerOptionsList;
    }


    /**
     * 预定汽车
     */
    private void clickBookCar() {
        // Booking is refused when the straight-line distance from mLatLng to the car at postion
        // exceeds mainActivity.constraint.
        NearCarModel.DataBean nearCarModel = mainActivity.nowCarList.get(postion);
        MapPoint pointCar = new MapPoint(nearCarModel.getLatLng().latitude, nearCarModel.getLatLng().longitude);
        MapPoint mpoint = new MapPoint(mLatLng);
        double v = AmapUtil.calculateLineDistance(pointCar, mpoint);
        if (v > mainActivity.constraint) {
            ToastUtil.toast("超出预定范围");
        } else {
            requestBookCar();
        }
    }


    /**
     * Needs citycode, which is set only when a card's fare lookup matched the city. The order is
     * posted as JSON. With no destination the end point is sent as 0, 0 and is_relay as 0; with a
     * destination is_relay is 1.
     */
    private void requestBookCar() {
        if (TextUtils.isEmpty(citycode)) {
            ToastUtil.toast("尚未获取到当前城市位置");
        } else {
            NearCarModel.DataBean nearCarModel = mainActivity.nowCarList.get(postion);
            ClientHelper.with(mainActivity).setJsonrequest(true).url("https://api.autorental.example/v1/Orders").isPost(true).isLoading(true).isPrompt(1).setParameter("car_id", nearCarModel.getId()).setParameter("city_id", citycode).setParameter("start_latitude", mainActivity.mCurrentPos.getLatitude()).setParameter("start_longitude", mainActivity.mCurrentPos.getLongitude()).setParameter("end_latitude", (mainActivity.latLonPoint == null ? 0 : mainActivity.latLonPoint.getLatitude())).setParameter("end_longitude", (mainActivity.latLonPoint == null ? 0 : mainActivity.latLonPoint.getLongitude())).setParameter("is_relay", mainActivity.latLonPoint == null ? 0 : 1).clazz(OrderModel.class).request(new OnSuccess<OrderModel>() {
                @Override
                public void call(OrderModel model) {
                    switch (model.getCode()) {
                        case 0: // failure
                            ToastUtil.toast("失败");
                            break;
                        case 1: // success
                            // On success the booked car's position, image, state and plate are
                            // saved as JSON under the CarModel class name, and the orders screen
                            // opens.
                            FILEUtils.with(mainActivity).beginTransaction().holdData(CarModel.class.getName(), DEVUtils.getJson(new CarModel(nearCarModel.getLatLng().latitude, nearCarModel.getLatLng().longitude, nearCarModel.getImage_path() + "", nearCarModel.getState(), nearCarModel.getNo(), nearCarModel.getImage_path() + ""))).commit();
                            OrdersActivity.startAct(mainActivity, model.getData(), "tag");
                            mainActivity.onDo(1);
                            break;
                        case 9: // user lock
                            ToastUtil.toast("用户账号被锁定");
                            break;
                        case 100: // not certificated
                            DialogFactory.createIdentityDialog(mainActivity);
                            break;
                        case 105: // user auditing
                            ToastUtil.toast("用户审核中");
                            break;
                        case 300: // not deposit
                            DialogFactory.createDepositDialog(mainActivity);
                            break;

                        case 30010:
                            DialogFactory.createDialog(mainActivity);
                            break;

                        case 30021:
                            ToastUtil.toast(model.getMessage());
                            break;

                        case 30031: // relay car booked
                            ToastUtil.toast("有预约接力用车");
                            break;

                        case 30051: // contact us
                            DialogFactory.contactDialog(mainActivity);
                            break;

                        case 30088: // too many manual cancellations today
                            ToastUtil.toast("手动取消的订单当天超过系统限定");
                            break;

                        case 30099: // unpaid order exists
                            ToastUtil.toast("存在未支付的订单");
                            break;
                        default:
                            break;
                    }

                }
            });
        }
    }
}
