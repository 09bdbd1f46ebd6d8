package com.brirotra.hysharecar.root.root.main;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.maps.model.Marker;

/**
 * Map behaviour of the main screen for one mode. OrderController implements it for the state where
 * the user has an order.
 */
public interface MainBaseInterface {

    /**
     * 保存一些数据的时候掉用的
     * @param outState
     */
    void onSaveInstanceState(Bundle outState);

    /**
     * Sets up the location style and map listeners for this mode.
     */
    void initMapView();

    /**
     * 列表mark 模式下 ，地图位置目前是在哪的变化
     */
    void onMyLocationChange(Location location);

    /**
     * list模式下的点击操作
     * 属于请求结果的接口回调
     */
    void requestOrderResult();

    /**
     * 刷新按钮的操作
     */
    void refreshOnClick();

    /**
     * 处理mark 的点击事件的方法，目前分为两种
     * @param marker
     */
    void clickParkMarkerAction(Marker marker);

    /**
     * OrderController中此方法，未实现
     * @param marker
     */
    boolean markerOnClick(Marker marker);
}
