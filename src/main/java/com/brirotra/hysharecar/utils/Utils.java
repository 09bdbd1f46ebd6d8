/*
 * Prepares the small-video recorder: picks a "video" folder in app storage, creates it when
 * absent, and hands its path to JianXiCamera before initializing it.
 */
package com.brirotra.hysharecar.utils;

import android.content.Context;

import com.brirotra.hysharecar.base.MyApplication;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;

import java.io.File;

public class Utils {

    /**
     * Sets up the small-video recorder with its cache folder (used by the car-wash video).
     */
    public static void initSmallVideo() {
        Context context = MyApplication.getAppContext();
        File dir = context.getExternalFilesDir("video");
        // getExternalFilesDir gives null when shared storage is unavailable, so the internal cache
        // folder is the fallback.
        if (dir == null) {
            dir = new File(context.getCacheDir(), "video");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        JianXiCamera.setVideoCachePath(dir.getAbsolutePath() + File.separator);
        JianXiCamera.initialize(false, null);
    }
}
