/*
 * Locks each screen to portrait and runs setup in a fixed order: content, then listeners, then
 * data; subclasses supply the three hooks.
 */
package com.brirotra.hysharecar.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.umeng.analytics.MobclickAgent

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Return a View or a layout resource Int; any other type sets no content.
     */
    abstract fun initContentView(): Any
    abstract fun initdata()
    abstract fun initListener()


    override fun onCreate(savedInstanceState: Bundle?) {
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        super.onCreate(savedInstanceState)

        val any = initContentView()

        if (any is View) {

            setContentView(any)

        }

        if (any is Int) {

            setContentView(any)

        }

        initListener()

        initdata()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so Umeng analytics can time each visit.
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }
}
