/*
 * Plays short alerts for incoming chat: a two-pulse vibration and the default notification sound,
 * each call fetching its system service or ringtone afresh.
 */
package com.brirotra.hysharecar.manage

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.Vibrator

class VibratorMange(val context: Context) {


    /**
     * Shared with the background thread in chatSound, which reads it three seconds later to stop
     * playback.
     */
    var ringtone: Ringtone? = null


    /**
     * 在线消息震动
     */
    fun chatVibrate() {
        val mVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Pulses last 180 ms and 120 ms with an 80 ms gap, so the alert ends after 380 ms.
        val pattern = longArrayOf(0, 180, 80, 120)  // OFF/ON/OFF/ON
        mVibrator.vibrate(pattern, -1)           //-1 为不重复
    }


    /**
     * 在线消息声音
     */
    fun chatSound() {

        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        ringtone = RingtoneManager.getRingtone(context, uri)
        // Skipped when no default ringtone resolves or the newly fetched one already reports
        // playing.
        if (ringtone != null && !ringtone!!.isPlaying) {
            var vendor: String? = null
            vendor = Build.MANUFACTURER
            ringtone!!.play()
            if (vendor != null) {
                vendor = vendor.toLowerCase()
                // 三星设备上 3 秒后停止铃声
                if (vendor!!.contains("samsung")) {
                    object : Thread() {
                        override fun run() {
                            try {
                                Thread.sleep(3000)
                                if (ringtone!!.isPlaying) {
                                    ringtone!!.stop()
                                }
                            } catch (e: Exception) {
                            }

                        }
                    }.start()
                }
            }
        }
    }
}
