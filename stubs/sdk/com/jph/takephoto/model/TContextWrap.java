/*
 * Stand-in for TakePhoto (com.jph.takephoto). Why: not served; it drives the camera/gallery apps
 * (device). See app.TakePhotoImpl.
 */
package com.jph.takephoto.model;

import android.app.Activity;

/**
 * The screen TakePhoto works for (starts activities and asks for permissions from).
 */
public class TContextWrap {

    private final Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
