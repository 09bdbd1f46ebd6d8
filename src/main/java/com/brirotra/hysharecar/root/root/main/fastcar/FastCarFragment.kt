/*
 * Fragment whose view is the R.layout.main_fastcar layout; initListener and initdata are left
 * empty, so it only shows that layout.
 */
package com.brirotra.hysharecar.root.root.main.fastcar

import com.brirotra.hysharecar.base.BaseFragment
import com.brirotra.ofo.R

class FastCarFragment : BaseFragment(){

    override fun createView(): Int {
        return R.layout.main_fastcar
    }
    override fun initListener() {

    }

    override fun initdata() {
    }

}
