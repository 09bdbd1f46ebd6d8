/*
 * Inflates a subclass's layout and keeps it in rootView, wires listeners while the view is
 * created, and loads data only once the host activity exists; pause and resume are reported to
 * Umeng.
 */
package com.brirotra.hysharecar.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.umeng.analytics.MobclickAgent

abstract class BaseFragment : Fragment() {

    var rootView: View? = null

    abstract fun initListener()
    abstract fun createView(): Int


    abstract fun initdata()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Passing false attaches nothing here; the fragment manager adds the returned view to
        // container.
        rootView = inflater.inflate(createView(), container, false)

        initListener()

        return rootView
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        initdata()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(activity)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(activity)
    }

}
