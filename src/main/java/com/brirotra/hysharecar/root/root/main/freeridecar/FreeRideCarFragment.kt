/*
 * Fragment for the 顺风车 screen that only supplies R.layout.main_freeridecar as its view;
 * initListener and initdata do nothing.
 */
package com.brirotra.hysharecar.root.root.main.freeridecar

import com.brirotra.hysharecar.base.BaseFragment
import com.brirotra.ofo.R

/**
 * 顺风车系统
 */
class FreeRideCarFragment : BaseFragment() {

    override fun createView(): Int {
        return R.layout.main_freeridecar
    }
    override fun initListener() {

    }

    override fun initdata() {

    }
}
