/*
 * Switches which ride-mode fragment is shown over a shared map. initMFC puts the BaseMapFragment
 * into the activity's container and creates the NowCar and RelayCar fragments eagerly; the
 * FastCar, SpecialCar and FreeRideCar fragments are built on their first show call. Each show
 * method first calls hideAllChildFragment, then shows its target, or adds it under
 * R.id.baseLayout, through the base map's childFragmentManager, so only the requested mode stays
 * visible. initMFC must run before initNowAndRelay, showNowCar or showRelayCar, because those
 * dereference the eager fragments with !!.
 */
package com.brirotra.hysharecar.root.root.main

import com.brirotra.hysharecar.root.root.main.fastcar.FastCarFragment
import com.brirotra.hysharecar.root.root.main.freeridecar.FreeRideCarFragment
import com.brirotra.hysharecar.root.root.main.nowcar.NowCarFragment
import com.brirotra.hysharecar.root.root.main.relaycar.RelayCarFragment
import com.brirotra.hysharecar.root.root.main.specialcar.SpecialCarFragment
import com.brirotra.ofo.R

class MainFragmentController(val mainActivity: MainActivity) {

    val baseMapFragment = BaseMapFragment()//基础父类地图,用来父承载其他fragment
    var nowCarFragment: NowCarFragment ?= null //随时用车

    var relayCarFragment: RelayCarFragment ?= null
    var specialCarFragment: SpecialCarFragment ?= null
    var fastCarFragment: FastCarFragment ?= null
    var freeRideCarFragment: FreeRideCarFragment ?= null



    /**
     * commit() only schedules the transaction, so the base map's view and child manager may not be
     * ready the moment this returns.
     */
    fun initMFC(){
        mainActivity.supportFragmentManager.beginTransaction()
                .add(R.id.addFragmentLayout,baseMapFragment).show(baseMapFragment).commit()
        nowCarFragment = NowCarFragment(mainActivity)
        relayCarFragment = RelayCarFragment(mainActivity)

    }

    fun setMapCenterVisiable(visiable: Int){
        baseMapFragment.setCenterVisiable(visiable)
    }

    /**
     * The isAdded checks avoid adding a fragment twice, which the FragmentManager rejects. NowCar
     * starts visible and RelayCar starts added but hidden, so later switches only toggle
     * visibility.
     */
    fun initNowAndRelay(){

        if(!nowCarFragment!!.isAdded){
            baseMapFragment.childFragmentManager.beginTransaction().add(R.id.baseLayout,nowCarFragment!!).show(nowCarFragment!!).commit()
        }

        if(!relayCarFragment!!.isAdded){
            baseMapFragment.childFragmentManager.beginTransaction().add(R.id.baseLayout,relayCarFragment!!).hide(relayCarFragment!!).commit()
        }

    }

    /**
     * Example: right after initNowAndRelay, this hides NowCar and then shows the already added
     * RelayCar without adding it again.
     */
    fun showRelayCar(){

        hideAllChildFragment()

        if(relayCarFragment!!.isAdded){
            baseMapFragment.childFragmentManager.beginTransaction().show(relayCarFragment!!).commit()
        }else{
            baseMapFragment.childFragmentManager.beginTransaction().add(R.id.baseLayout,relayCarFragment!!).show(relayCarFragment!!).commit()
        }

    }

    fun showNowCar(){

        hideAllChildFragment()

        if(nowCarFragment!!.isAdded){
            baseMapFragment.childFragmentManager.beginTransaction().show(nowCarFragment!!).commit()
        }else{
            baseMapFragment.childFragmentManager.beginTransaction().add(R.id.baseLayout,nowCarFragment!!).show(nowCarFragment!!).commit()
        }
    }


    fun showFastCar(){
        hideAllChildFragment()
        // The instance is created once and reused, so its state carries across mode switches.
        if(fastCarFragment==null){
            fastCarFragment = FastCarFragment()
        }
        if(fastCarFragment!!.isAdded){
            baseMapFragment.childFragmentManager.beginTransaction().show(fastCarFragment!!).commit()
        }else{
            baseMapFragment.childFragmentManager.beginTransaction().add(R.id.baseLayout,fastCarFragment!!).show(fastCarFragment!!).commit()
        }
    }

    fun showSpecialCar(){
        hideAllChildFragment()
        if(specialCarFragment==null){
            specialCarFragment = SpecialCarFragment()
        }
        if(specialCarFragment!!.isAdded){
            baseMapFragment.childFragmentManager.beginTransaction().show(specialCarFragment!!).commit()
        }else{
            baseMapFragment.childFragmentManager.beginTransaction().add(R.id.baseLayout,specialCarFragment!!).show(specialCarFragment!!).commit()
        }
    }

    fun showFreeRideCar(){
        hideAllChildFragment()
        if(freeRideCarFragment==null){
            freeRideCarFragment = FreeRideCarFragment()
        }
        if(freeRideCarFragment!!.isAdded){
            baseMapFragment.childFragmentManager.beginTransaction().show(freeRideCarFragment!!).commit()
        }else{
            baseMapFragment.childFragmentManager.beginTransaction().add(R.id.baseLayout,freeRideCarFragment!!).show(freeRideCarFragment!!).commit()
        }
    }


    /**
     * The null checks cover the three lazily created fragments that may not exist yet. The isAdded
     * checks skip fragments that exist but were never attached. Each hide is committed as its own
     * transaction.
     */
    fun hideAllChildFragment(){
        if(nowCarFragment!=null){
            if(nowCarFragment!!.isAdded){
                baseMapFragment.childFragmentManager.beginTransaction().hide(nowCarFragment!!).commit()
            }
        }
        if(relayCarFragment!=null){
            if(relayCarFragment!!.isAdded){
                baseMapFragment.childFragmentManager.beginTransaction().hide(relayCarFragment!!).commit()
            }
        }

        if(specialCarFragment!=null){
            if(specialCarFragment!!.isAdded){
                baseMapFragment.childFragmentManager.beginTransaction().hide(specialCarFragment!!).commit()
            }
        }

        if(fastCarFragment!=null){
            if(fastCarFragment!!.isAdded){
                baseMapFragment.childFragmentManager.beginTransaction().hide(fastCarFragment!!).commit()
            }
        }

        if(freeRideCarFragment!=null){
            if(freeRideCarFragment!!.isAdded){
                baseMapFragment.childFragmentManager.beginTransaction().hide(freeRideCarFragment!!).commit()
            }
        }
    }
}
