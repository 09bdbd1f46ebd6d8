/*
 * Stand-in for small-video-record2 (com.mabeijianxi.smallvideorecord2.MediaRecorderActivity). Why:
 * not served; it is the camera recorder device (camera + FFmpeg native libraries). Its plain
 * stand-in records nothing: goSmallVideoRecorder writes a small placeholder video file and its
 * screenshot into the video folder (JianXiCamera.setVideoCachePath, else the app's cache), and
 * hands their paths to the "over" activity the caller names, as the real recorder does when a
 * recording is done.
 */
package com.mabeijianxi.smallvideorecord2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MediaRecorderActivity {

    /** The recorded video's path, in the intent to the over activity. */
    public static final String VIDEO_URI = "video_uri";
    /** The video's screenshot's path (JPEG), in the intent to the over activity. */
    public static final String VIDEO_SCREENSHOT = "video_screenshot";

    /**
     * An MP4 holding no frames: an "ftyp" box (isom) and an empty "mdat" box.
     */
    private static final byte[] PLACEHOLDER_MP4 = {
            0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1',
            0, 0, 0, 8, 'm', 'd', 'a', 't'};

    private MediaRecorderActivity() {
    }

    /**
     * "Records" a video with config and starts overActivityName (a class name) with VIDEO_URI and
     * VIDEO_SCREENSHOT; when that activity is the caller on top of its task, it gets them through
     * onNewIntent.
     */
    public static void goSmallVideoRecorder(Activity activity, String overActivityName, MediaRecorderConfig config) {
        String cachePath = JianXiCamera.getVideoCachePath();
        File dir = cachePath != null ? new File(cachePath) : new File(activity.getCacheDir(), "smallvideo");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.e("SmallVideo", "cannot create " + dir);
            return;
        }
        long now = System.currentTimeMillis();
        File video = new File(dir, now + ".mp4");
        File screenshot = new File(dir, now + ".jpg");
        int width = config != null && config.getSmallVideoWidth() > 0 ? config.getSmallVideoWidth() : 360;
        int height = config != null && config.getSmallVideoHeight() > 0 ? config.getSmallVideoHeight() : 480;
        try (OutputStream out = new FileOutputStream(video)) {
            out.write(PLACEHOLDER_MP4);
        } catch (IOException e) {
            Log.e("SmallVideo", "cannot write " + video, e);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        try (OutputStream out = new FileOutputStream(screenshot)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            Log.e("SmallVideo", "cannot write " + screenshot, e);
            return;
        } finally {
            bitmap.recycle();
        }
        Intent intent = new Intent();
        intent.setClassName(activity, overActivityName);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(VIDEO_URI, video.getAbsolutePath());
        intent.putExtra(VIDEO_SCREENSHOT, screenshot.getAbsolutePath());
        activity.startActivity(intent);
    }
}
