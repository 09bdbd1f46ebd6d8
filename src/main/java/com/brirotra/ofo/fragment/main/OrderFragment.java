/*
 * Drives a map screen tied to an order. initUI wires the buttons to onClick and builds the map
 * model. initData then asks for location permission and starts locating once the permission is
 * held. onMyLocationChange centres the map on the first real fix and stores it. The order and
 * device ids arrive through onDo and survive recreation through the saved instance state. The go
 * button and info-window taps both send them to the stop-car endpoint, whose reply routes to
 * payment or to the order screen. The embedded map view is driven by the fragment's lifecycle
 * callbacks.
 */
package com.brirotra.ofo.fragment.main;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.brirotra.library.presenter.BaseFragment;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.DEVUtils;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.activity.book_car.CarFaultFeedbackActivity;
import com.brirotra.ofo.activity.book_car.OrdersActivity;
import com.brirotra.ofo.activity.main.MainActivity;
import com.brirotra.ofo.activity.pay.OrderPayActivity;
import com.brirotra.ofo.activity.person.MeActivity;
import com.brirotra.ofo.activity.person.RewardActivity;
import com.brirotra.ofo.activity.person.action.ActionActivity;
import com.brirotra.ofo.activity.person.guide.GuideActivity;
import com.brirotra.ofo.activity.person.news.NewsActivity;
import com.brirotra.ofo.activity.person.order.OrderListActivity;
import com.brirotra.ofo.databinding.FragmentMainBinding;
import com.brirotra.ofo.model.CarModel;
import com.brirotra.ofo.model.MarkerStatus;
import com.brirotra.ofo.model.ParkBean;
import com.brirotra.ofo.model.amap.AMapModel;
import com.brirotra.ofo.model.amap.MapPoint;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.order.OrdersModel;
import com.brirotra.ofo.view.adapter.MarkerInfoWindowAdapter;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment<FragmentMainBinding>
		implements AMap.OnMyLocationChangeListener, View.OnClickListener, AMap.OnMarkerClickListener {

	/**
	 * Set by the first fix with non-zero coordinates and never reset, so later fixes do not move
	 * the camera or add markers.
	 */
	private boolean isLocation;
	/**
	 * Position of that first fix only.
	 */
	private MapPoint mCurrentPos;
	AMapModel mAMapModel;
	private Marker mCurrentMarker;

	@Override
	protected int getLayoutID() {
		return R.layout.fragment_main;
	}


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((FragmentMainBinding) mLayoutBinding).mapView.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			orders_id = savedInstanceState.getString("orders_id");
			device_id = savedInstanceState.getString("device_id");
		}
	}

	@Override
	protected void initUI() {
		((FragmentMainBinding) mLayoutBinding).back.setOnClickListener(this);
		((FragmentMainBinding) mLayoutBinding).btnGo.setOnClickListener(this);
		((FragmentMainBinding) mLayoutBinding).ivMainMessage.setOnClickListener(this);
		((FragmentMainBinding) mLayoutBinding).btnMainActivity.setOnClickListener(this);
		((FragmentMainBinding) mLayoutBinding).btnMainRecommond.setOnClickListener(this);
		((FragmentMainBinding) mLayoutBinding).btnMainOrder.setOnClickListener(this);
		((FragmentMainBinding) mLayoutBinding).btnMainMe.setOnClickListener(this);
		((FragmentMainBinding) mLayoutBinding).btnMainMapReport.setOnClickListener(this);
		((FragmentMainBinding) mLayoutBinding).btnMainMapRefresh.setOnClickListener(this);
		// mAMapModel is created here; the permission callbacks and the location and click handlers
		// all dereference it.
		initMapView();
	}

	@Override
	protected void initData() {
		super.initData();
		// Requests location with code 200. Both callbacks re-check the permission instead of
		// trusting which one fired, and start locating only when it is actually held; otherwise
		// they open the system settings dialog.
		AndPermission.with(this)
				.requestCode(200)
				.permission(Permission.LOCATION)
				.callback(new PermissionListener() {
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
							// Shows a short toast before the settings dialog.
							Toast.makeText(getActivity(), "请授予应用定位权限", Toast.LENGTH_SHORT).show();
							AndPermission.defaultSettingDialog(OrderFragment.this, requestCode).show();
						}
					}
				})
				.start();
	}

	private void initMapView() {
		mAMapModel = new AMapModel(getContext());
		mAMapModel.bindMapView(((FragmentMainBinding) mLayoutBinding).mapView);
		initAMap(mAMapModel.getAMap());

		mAMapModel.setOnMyLocationChangeListener(this);
		mAMapModel.setOnMarkerClickListener(this);
		// Tapping a marker's info window runs the same stop-car request as the go button.
		mAMapModel.getAMap().setInfoWindowAdapter(new MarkerInfoWindowAdapter(getContext()));
		mAMapModel.getAMap().setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				clickParkMarker(marker);
			}
		});
	}

	private void initAMap(AMap aMap) {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		// Hides the built-in location dot and makes its accuracy circle transparent, because
		// onMyLocationChange draws its own marker instead.
		myLocationStyle.showMyLocation(false);
		// Updates arrive every 3 * 1000 = 3000 ms, and the chosen type does not recentre the
		// camera on each fix.
		myLocationStyle.interval(3 * 1000);
		myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
		myLocationStyle.strokeColor(Color.TRANSPARENT);
		myLocationStyle.radiusFillColor(Color.TRANSPARENT);
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location)));
		aMap.setMyLocationStyle(myLocationStyle);
	}

	@Override
	public void onMyLocationChange(Location location) {
		// A latitude or longitude of exactly zero is treated as no fix and ignored.
		if (location.getLongitude() == 0F || location.getLatitude() == 0F) return;
		if (!isLocation) {
			isLocation = true;
			mCurrentPos = new MapPoint(location.getLatitude(), location.getLongitude());
			mAMapModel.moveCameraToLatLng(new MapPoint(location.getLatitude(), location.getLongitude()));
			ImageView imageView = new ImageView(getContext());
			imageView.setImageResource(R.mipmap.icon_location);
			// The drawn marker has its info window opened straight away.
			mAMapModel.drawMarker(mCurrentPos, imageView, null, null, false).showInfoWindow();

			// Coordinates are narrowed to float before storing, so a latitude like 39.9087243
			// keeps only about seven significant digits, roughly 39.90872.
			FILEUtils.with(getContext()).beginTransaction()
					.holdData("location_lat", (float) location.getLatitude())
					.holdData("location_lng", (float) location.getLongitude())
					.commit();
		}
	}

	/**
	 * Returns null rather than an empty list for null or empty input. Otherwise it builds one
	 * option per park: a normal-state icon showing its car count, a title of name followed by id,
	 * and a snippet of the count followed by a unit label.
	 */
	private ArrayList<MarkerOptions> createParkMarker(ArrayList<ParkBean> parkData) {
		if (parkData == null || parkData.size() == 0) return null;
		ArrayList<MarkerOptions> markerList = new ArrayList<>();
		for (ParkBean parkBean : parkData) {
			markerList.add(mAMapModel.createMarkerOption(
					new MapPoint(parkBean.getLat(), parkBean.getLng()),
					mAMapModel.createMarkerIcon(getContext(), MarkerStatus.NORMAL, parkBean.getCarCount()),
					parkBean.getName() + parkBean.getId(),
					parkBean.getCarCount() + " 辆车"
					, false)
			);
		}
		return markerList;
	}

	@Override
	public void onResume() {
		super.onResume();
		((FragmentMainBinding) mLayoutBinding).mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		((FragmentMainBinding) mLayoutBinding).mapView.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		((FragmentMainBinding) mLayoutBinding).mapView.onSaveInstanceState(outState);
		// These ids are restored in onActivityCreated after recreation.
		outState.putString("orders_id", orders_id);
		outState.putString("device_id", device_id);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		((FragmentMainBinding) mLayoutBinding).mapView.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Most buttons open a screen; go, refresh and report run the helpers below.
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

	private void attemptGo() {
		clickParkMarker(mCurrentMarker);
	}

	private void attemptRefresh() {
		// getMyLocation can be null before any fix, so the camera moves only when one exists.
		Location myLocation = mAMapModel.getAMap().getMyLocation();
		if (myLocation != null) {
			mAMapModel.moveCameraToLatLng(new MapPoint(myLocation.getLatitude(),
					myLocation.getLongitude()));
		}
		// Code 9 goes to the MainActivity presenter whether or not the camera moved.
		PresenterManager.key(MainActivity.class).onDo(9);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false leaves the map's default marker-click handling in place.
		return false;

	}

	/**
	 * Filled by onDo code 0 or by the saved state; clickParkMarker sends orders_id and hands both
	 * ids to OrdersActivity.
	 */
	private String orders_id;
	private String device_id;
	@Override
	public void onDo(int code, Object... objects) {
		// 0: order and device ids sent; 12: unread message count
		if (code == 0) {
			// Code 0 expects the order id then the device id, both as Strings.
			orders_id = (String) objects[0];
			device_id = (String) objects[1];
		}else if (code==12){
			// The count arrives as a String and is parsed. For example "0" hides the badge, while
			// "3" shows 3.
			String count= (String) objects[0];
			if (Integer.valueOf(count)==0){
				((FragmentMainBinding) mLayoutBinding).tvMsgCount.setVisibility(View.GONE);
			}else {

				((FragmentMainBinding) mLayoutBinding).tvMsgCount.setText(count);
				((FragmentMainBinding) mLayoutBinding).tvMsgCount.setVisibility(View.VISIBLE);
			}
		}
	}

	private void clickParkMarker(Marker parkMarker) {
		// Logs the endpoint, member id and order id before sending.
		Log.d("stopcar","url=="+"https://api.example/admin.php/Interface/orders_stopcar"+" member_id=="+UserModel.getMember_id()+" orders_id"+orders_id);
		// The request depends only on the stored orders_id and the member id, not on the marker
		// passed in.
		ClientHelper.with(this)
				.url("https://api.example/admin.php/Interface/orders_stopcar")
				.isPost(true)
				.isLoading(true)
				.isPrompt(3)
				.clazz(OrdersModel.class)
				.setParameter("member_id", UserModel.getMember_id())
				.setParameter("orders_id", orders_id)
				.request(new OnSuccess<OrdersModel>() {
					@Override
					public void call(OrdersModel model) {
						if (model.isOk()) {
							// Order state "5" opens payment for this order. Any other state stores
							// the car details and the whole order as JSON, saves the model, then
							// opens OrdersActivity with both ids.
							if ("5".equals(model.getData().getOrder_state())) {
								OrderPayActivity.startActivity(getContext(), orders_id);
							} else {
								OrdersModel.DataBean bean = model.getData();
								FILEUtils.with(getContext()).beginTransaction()
										.holdData(CarModel.class.getName(), DEVUtils.getJson(
												new CarModel(bean.getLat(), bean.getLng(), bean.getImg(), bean.getCar_type(), bean.getCar_number(), bean.getCar_picture())))
										.commit();
								FILEUtils.with(getContext()).beginTransaction()
										.holdData(OrdersModel.class.getName(), DEVUtils.getJson(model)).commit();
								model.save(getContext());
								OrdersActivity.startAct(getContext(), orders_id, device_id);
							}
						}
						// Status 4 is checked apart from isOk, so it sends code 9 to MainActivity
						// whatever the reply's ok state.
						if (model.status == 4) {
							PresenterManager.key(MainActivity.class).onDo(9);
						}
					}
				});
	}
}
