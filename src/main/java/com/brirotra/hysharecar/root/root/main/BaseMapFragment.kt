/*
 * Hosts an AMap MapView in a fragment, binds it to an AMapModel once the activity exists, and lets
 * the owning activity forward the map's lifecycle events through the map* methods. It assumes its
 * host is MainActivity: on creation it casts and calls getFences, and initMap registers that
 * activity as the location and marker listener. mapView stays null until onActivityCreated, so the
 * forwarders must not run before it.
 */
package com.brirotra.hysharecar.root.root.main

import android.os.Bundle
import android.widget.ImageView
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.brirotra.hysharecar.base.BaseFragment
import com.brirotra.ofo.R
import com.brirotra.ofo.model.amap.AMapModel

class BaseMapFragment: BaseFragment() {

    var mapView: MapView ?= null
    var mAMapModel: AMapModel?= null
    override fun createView(): Int {
        return R.layout.main_basemap
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mapView = view!!.findViewById<MapView>(R.id.baseMap)!!
        // MapView needs onCreate with the saved state before any other lifecycle call reaches it.
        mapView!!.onCreate(savedInstanceState)
        mAMapModel =  AMapModel(activity)
        mAMapModel!!.bindMapView(mapView)
        mAMapModel!!.aMap.uiSettings.setLogoBottomMargin(-50)

        var activity = activity as MainActivity
        activity.getFences()
    }


    fun setCenterVisiable(visiable: Int?){
        var centerView = view!!.findViewById<ImageView>(R.id.center_icon)
        // Expects a View visibility constant such as VISIBLE or GONE; a null value throws here.
        centerView!!.visibility = visiable!!
    }


    override fun initListener() {
    }

    override fun initdata() {
    }

    fun initMap(){

        var activity = activity as MainActivity
        activity.initMapView()
        // Both casts throw ClassCastException unless MainActivity implements these AMap listener
        // interfaces.
        mAMapModel!!.setOnMyLocationChangeListener(activity as AMap.OnMyLocationChangeListener)
        mAMapModel!!.setOnMarkerClickListener(activity as AMap.OnMarkerClickListener)
    }

    fun mapSaveInstanceState(outState: Bundle?){
        mapView!!.onSaveInstanceState(outState)
    }

    fun mapPause(){
        mapView!!.onPause()
    }

    fun mapDestroy(){
        mapView!!.onDestroy()
    }

    fun mapResume(){
        mapView!!.onResume()
    }
}
