/*
 * Splash screen that waits two seconds, then picks the next screen: Guide when the stored
 * versionCode differs from the installed one or the first-start flag is unset, otherwise login or
 * main depending on a stored member_id.
 */
package com.brirotra.hysharecar.root.first.guide

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.WindowManager
import com.brirotra.hysharecar.base.BaseActivity
import com.brirotra.hysharecar.manage.SaveManage
import com.brirotra.hysharecar.root.first.login.LoginActivity
import com.brirotra.hysharecar.root.root.main.MainActivity
import com.brirotra.hysharecar.utils.NativeUtil
import com.brirotra.library.util.FILEUtils
import com.brirotra.ofo.R

class Welcome : BaseActivity() {

    override fun initContentView(): Any {
        // Runs inside BaseActivity.onCreate before setContentView, so the flags are set before any
        // content is attached.
        window.setBackgroundDrawable(null)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        return R.layout.guide_welcome
    }


    override fun initListener() {


    }

    override fun initdata() {

        val versionCode = applicationContext.packageManager
                .getPackageInfo(packageName, 0).versionCode

        // Defaults to 0 when nothing is stored, which differs from any versionCode above 0, so a
        // fresh install sees Guide.
        val nativeVersionCode = NativeUtil.getInt(this@Welcome, "versionCode", 0)

        handler.postDelayed({

            // 版本号变化时重新显示引导页
            if (nativeVersionCode != versionCode) {

                val intent = Intent(this@Welcome, Guide::class.java)
                startActivity(intent)
                finish()

            } else {

                if (SaveManage.getFirstStart(this@Welcome)) {

                    if (TextUtils.isEmpty(FILEUtils.with(this@Welcome).obtainString("member_id"))) {

                        startActivity(Intent(this@Welcome, LoginActivity::class.java))

                    } else {

                        startActivity(Intent(this@Welcome, MainActivity::class.java))

                    }


                } else {

                    startActivity(Intent(this@Welcome, Guide::class.java))


                }

                finish()

            }
        }, 2000)

    }

    val handler = Handler()

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending two-second callback so it cannot start a screen after this activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
