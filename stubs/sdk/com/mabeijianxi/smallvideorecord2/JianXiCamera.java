/*
 * Stand-in for small-video-record2 (com.mabeijianxi.smallvideorecord2.JianXiCamera). Why: not
 * served; it sets up the camera recorder device (FFmpeg native libraries). Here it keeps the folder
 * recordings are written to (see MediaRecorderActivity).
 */
package com.mabeijianxi.smallvideorecord2;

import java.io.File;

public class JianXiCamera {

    private static volatile String videoCachePath;
    private static volatile boolean debug;

    private JianXiCamera() {
    }

    /** The folder recordings go to. */
    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    static String getVideoCachePath() {
        return videoCachePath;
    }

    /**
     * Readies the recorder: makes the video folder (there is no encoder to load here).
     *
     * @param isDebug whether the recorder logs
     * @param logPath where the encoder's log would go (unused: no encoder)
     */
    public static void initialize(boolean isDebug, String logPath) {
        debug = isDebug;
        if (videoCachePath != null) {
            new File(videoCachePath).mkdirs();
        }
    }
}
