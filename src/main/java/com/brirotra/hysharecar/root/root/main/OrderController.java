/*
 * Drives the main map while the member has an open order, as the MainBaseInterface implementation
 * for that case. initMapView hides the bottom layout, applies a location style without a visible
 * dot and installs an info-window adapter. That adapter is built from MainDataController's unpaid
 * flag and relay order id. Tapping the info window opens the relay payment screen when a relay
 * order id is set, otherwise the order details. Each location update clears the map, recentres the
 * camera, redraws the order marker with its window open and stores the coordinates.
 */
package com.brirotra.hysharecar.root.root.main;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.brirotra.hysharecar.root.root.main.relaycar.RelayPromiseActivity;
import com.brirotra.hysharecar.root.root.order.OrdersActivity;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.amap.MapPoint;
import com.brirotra.ofo.view.adapter.MarkerInfoWindowAdapter;

/**
 * 有订单时主界面地图的控制器
 */

public class OrderController implements MainBaseInterface {
        private MainActivity mainActivity;
    public OrderController(MainActivity mainActivity){
        this.mainActivity=mainActivity;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the order id is written to the saved state here.
        outState.putString("orders_id", mainActivity.orders_id);
    }

    @Override
    public void initMapView() {
        mainActivity.hideBottomLayout();
        initAMapLocationStyle(mainActivity.getAMapModel().getAMap());
        // Built from the current unpaid flag and relay order id of the data controller.
        markerInfoWindowAdapter = new MarkerInfoWindowAdapter(mainActivity, mainActivity.mainDataController.isNoPayOrder, mainActivity.mainDataController.hasRelayPayOrder);
        mainActivity.getAMapModel().getAMap().setInfoWindowAdapter(markerInfoWindowAdapter);
        mainActivity.getAMapModel().getAMap().setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                clickParkMarkerAction(marker);
            }
        });
    }

    @Override
    public void onMyLocationChange(Location location) {

        // Clearing removes every marker and overlay, so the order marker is recreated on each
        // update.
        mainActivity.getAMapModel().getAMap().clear();

        mainActivity.getAMapModel().moveCameraToLatLng(new MapPoint(location.getLatitude(), location.getLongitude()));

        ImageView markerImg = new ImageView(mainActivity);
        markerImg.setImageResource(R.mipmap.icon_location);
        // The marker goes at mCurrentPos, while the camera above uses the location passed in.
        mainActivity.orderMarker = mainActivity.getAMapModel().drawMarker(mainActivity.mCurrentPos, markerImg, null, null, false);
        mainActivity.orderMarker.showInfoWindow();
        // Stored as floats, which keep roughly seven significant digits of each coordinate.
        FILEUtils.with(mainActivity)
                .beginTransaction()
                .holdData("location_lat", (float) location.getLatitude())
                .holdData("location_lng", (float) location.getLongitude())
                .commit();
    }

    @Override
    public void requestOrderResult() {

    }

    @Override
    public void refreshOnClick() {
        // getMyLocation can be null before any fix. In that case the camera stays put, but the
        // presenter is still called with 1.
        Location myLocation = mainActivity.getAMapModel().getAMap().getMyLocation();
        if (myLocation != null) {
            mainActivity.getAMapModel().moveCameraToLatLng(new MapPoint(
                    myLocation.getLatitude(),
                    myLocation.getLongitude())
            );
        }
        PresenterManager.key(MainActivity.class).onDo(1);
    }

    @Override
    public void clickParkMarkerAction(Marker marker) {
        // Any non-null relay order id wins over the regular order.
        if (mainActivity.mainDataController.hasRelayPayOrder!=null){//接力订单页面
            mainActivity.startActivity(new Intent(mainActivity, RelayPromiseActivity.class)
                    .putExtra("relay_order_id",mainActivity.mainDataController.hasRelayPayOrder)
                    .putExtra("money",mainActivity.mainDataController.relaypay_money));
        }else {
            OrdersActivity.startAct(mainActivity, mainActivity.orders_id);//订单详情页面
        }

    }

    @Override
    public boolean markerOnClick(Marker marker) {
        // Always returns false; marker taps get no order-specific handling here.
        return false;
    }

    private void initAMapLocationStyle(AMap aMap) {
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.showMyLocation(false);
        // Updates every 3000 ms while the dot itself stays hidden; the transparent stroke and fill
        // below remove the accuracy circle.
        myLocationStyle.interval(3000);
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mainActivity.getResources(), R.mipmap.icon_location)));
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
    }

    /**
     * Replaced each time initMapView runs.
     */
    private MarkerInfoWindowAdapter markerInfoWindowAdapter;


}
