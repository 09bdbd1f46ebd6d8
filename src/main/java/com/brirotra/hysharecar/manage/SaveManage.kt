/*
 * Keeps one Boolean under the guideFirstStart key via NativeUtil; Guide writes true and Welcome
 * reads it, getting false if never stored.
 */
package com.brirotra.hysharecar.manage

import android.content.Context
import com.brirotra.hysharecar.utils.NativeUtil

object SaveManage {

    private var guideFirstStart = "guideFirstStart"


    fun getFirstStart(context: Context): Boolean {

        return NativeUtil.getBoolean(context, guideFirstStart, false)

    }

    fun setFirstStart(context: Context, first: Boolean) {

        NativeUtil.putBoolean(context, guideFirstStart, first)

    }

}
