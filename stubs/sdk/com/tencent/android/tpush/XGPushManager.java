/*
 * Stand-in for Tencent XG push (com.tencent.android.tpush.XGPushManager). Why: not served, and it is
 * a push service: registration asks the maker's push servers for a device token. Here the token is
 * derived from the device (ANDROID_ID), the app and the bound account, so one device/account always
 * gets the same token; it reaches the callback's onSuccess on the main looper.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class XGPushManager {

    private static volatile XGPushNotificationBuilder defaultBuilder;

    private XGPushManager() {
    }

    /** Registers the device with no account bound. */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        registerPush(context, null, callback);
    }

    /** Registers the device and binds it to account (null or empty: none). */
    public static void registerPush(Context context, final String account, final XGIOperateCallback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String token = token(androidId + "|" + context.getPackageName() + "|" + (account == null ? "" : account));
        if (XGPushConfig.isDebug()) {
            Log.d("XGPush", "registerPush account=" + account + " token=" + token);
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null) {
                    callback.onFail(null, -1, "token unavailable");
                } else {
                    callback.onSuccess(token, 0);
                }
            }
        });
    }

    /** The builder pushed notifications are shown with. */
    public static void setDefaultNotificationBuilder(Context context, XGPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    /** 40 hex digits: SHA-1 of the device/app/account key. */
    private static String token(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(key.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
