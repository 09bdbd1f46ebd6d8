/*
 * Activity that shows R.layout.relay_reward. Its only behaviour is in initListener: the back icon
 * closes the screen with finish, and the title text is set to "接力有奖". initdata does nothing.
 */
package com.brirotra.hysharecar.root.root.main.relaycar

import android.widget.ImageView
import android.widget.TextView

import com.brirotra.hysharecar.base.BaseActivity
import com.brirotra.ofo.R

class RelayReward : BaseActivity(){
    override fun initContentView(): Any {
        return R.layout.relay_reward
    }

    override fun initListener() {
        // The !! throws if the layout has no view with id back; the same holds for titleName on
        // the next line.
        findViewById<ImageView>(R.id.back)!!.setOnClickListener { finish() }
        findViewById<TextView>(R.id.titleName)!!.text = "接力有奖"
    }

    override fun initdata() {

    }
}
