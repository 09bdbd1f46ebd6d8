/*
 * Shows three full-page guide images in a ViewPager and reveals an enter button on the last one.
 * Tapping it routes to login or the main screen, then records the installed versionCode and the
 * first-start flag so Welcome skips this guide until the app version changes.
 */
package com.brirotra.hysharecar.root.first.guide

import android.content.Intent
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.brirotra.hysharecar.base.BaseActivity
import com.brirotra.hysharecar.manage.SaveManage
import com.brirotra.hysharecar.root.first.login.LoginActivity
import com.brirotra.hysharecar.root.root.main.MainActivity
import com.brirotra.hysharecar.utils.NativeUtil
import com.brirotra.library.util.FILEUtils
import com.brirotra.ofo.R
import kotlinx.android.synthetic.main.guide.*

class Guide : BaseActivity() {

    override fun initContentView(): Any {

        return R.layout.guide
    }


    private val views = ArrayList<View>()

    override fun initListener() {

        gotoStartApp.setOnClickListener {

            // An empty stored member_id means no signed-in user, so login comes first.
            if (TextUtils.isEmpty(FILEUtils.with(this@Guide).obtainString("member_id"))) {

                startActivity(Intent(this@Guide, LoginActivity::class.java))

            } else {

                startActivity(Intent(this@Guide, MainActivity::class.java))

            }

            // Saved so Welcome's comparison of stored against installed versionCode matches on the
            // next launch; e.g. storing 7 while version 7 is installed sends later starts past the
            // guide.
            val versionCode = applicationContext.packageManager
                    .getPackageInfo(packageName, 0).versionCode

            NativeUtil.putInt(this@Guide, "versionCode", versionCode)

            SaveManage.setFirstStart(this@Guide, true)

            // Finishing keeps Back on the next screen from returning here.
            finish()
        }


        val guideAdapter = GuidePagerAdapter(views)

        val temp = intArrayOf(R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3)

        // Views are added in image order, so page positions 0 to 2 map to guide1 to guide3.
        for (i in 0 until temp.size) {
            val view = LayoutInflater.from(this@Guide).inflate(R.layout.item_guide, null)
            (view.findViewById<ImageView>(R.id.guideicon))!!.setImageResource(temp[i])
            views.add(view)
        }

        viewPager.adapter = guideAdapter

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

                // 仅最后一页显示进入按钮
                when (position) {

                    0 -> gotoStartApp.visibility = View.GONE

                    1 -> gotoStartApp.visibility = View.GONE

                    2 -> gotoStartApp.visibility = View.VISIBLE

                }

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }

    override fun initdata() {


    }


}
