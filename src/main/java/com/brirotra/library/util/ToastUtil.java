package com.brirotra.library.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts from anywhere once init has given the application context; a toast asked for off the UI
 * thread is shown on it.
 */
public class ToastUtil {

    public enum ToastLocation {
        CENTER, BOTTOM
    }

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    private static ToastLocation sLocation = ToastLocation.BOTTOM;

    public static void init(Context context, ToastLocation location) {
        sContext = context.getApplicationContext();
        sLocation = location;
    }

    /**
     * Empty text, or a call before init, shows nothing.
     */
    public static void toast(final String text) {
        if (sContext == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> toast(text));
            return;
        }
        Toast toast = Toast.makeText(sContext, text, Toast.LENGTH_SHORT);
        if (sLocation == ToastLocation.CENTER) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
