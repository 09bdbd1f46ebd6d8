/*
 * Fragment for the 专享用车 screen that only supplies R.layout.main_specialcar as its view;
 * initListener and initdata do nothing.
 */
package com.brirotra.hysharecar.root.root.main.specialcar

import com.brirotra.hysharecar.base.BaseFragment
import com.brirotra.ofo.R

/**
 * 专享用车
 */
class SpecialCarFragment : BaseFragment() {

    override fun createView(): Int {
        return R.layout.main_specialcar
    }

    override fun initListener() {

    }

    override fun initdata() {

    }
}
