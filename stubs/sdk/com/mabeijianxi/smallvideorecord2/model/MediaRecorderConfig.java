/*
 * Stand-in for small-video-record2 (com.mabeijianxi.smallvideorecord2). Why: not served; it is the
 * camera recorder device (camera + FFmpeg). See MediaRecorderActivity.
 */
package com.mabeijianxi.smallvideorecord2.model;

import java.io.Serializable;

/**
 * The recording's settings, made with the (sic) Buidler.
 */
public class MediaRecorderConfig implements Serializable {

    /**
     * Holds the settings the Buidler sets. In this stub only width and height can be read back,
     * while the library's class also has getters for the rest, such as the time limits and
     * bitrate.
     */
    private boolean fullScreen;
    private int smallVideoWidth;
    private int smallVideoHeight;
    private int recordTimeMax;
    private int recordTimeMin;
    private int maxFrameRate;
    private int videoBitrate;
    private int captureThumbnailsTime;

    private MediaRecorderConfig() {
    }

    public int getSmallVideoWidth() {
        return smallVideoWidth;
    }

    public int getSmallVideoHeight() {
        return smallVideoHeight;
    }

    public static class Buidler {
        private final MediaRecorderConfig config = new MediaRecorderConfig();

        public Buidler fullScreen(boolean fullScreen) {
            config.fullScreen = fullScreen;
            return this;
        }

        public Buidler smallVideoWidth(int width) {
            config.smallVideoWidth = width;
            return this;
        }

        public Buidler smallVideoHeight(int height) {
            config.smallVideoHeight = height;
            return this;
        }

        /** Longest recording, ms. */
        public Buidler recordTimeMax(int ms) {
            config.recordTimeMax = ms;
            return this;
        }

        /** Shortest recording, ms. */
        public Buidler recordTimeMin(int ms) {
            config.recordTimeMin = ms;
            return this;
        }

        public Buidler maxFrameRate(int fps) {
            config.maxFrameRate = fps;
            return this;
        }

        public Buidler videoBitrate(int bitrate) {
            config.videoBitrate = bitrate;
            return this;
        }

        /** Second of the video the screenshot is taken at. */
        public Buidler captureThumbnailsTime(int second) {
            config.captureThumbnailsTime = second;
            return this;
        }

        public MediaRecorderConfig build() {
            return config;
        }
    }
}
