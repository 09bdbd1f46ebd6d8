package com.brirotra.library.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brirotra.library.model.impl.BaseModel;

/**
 * JSON, number, phone and exit helpers.
 */
public class DEVUtils {

    /**
     * Within this time a second back press leaves.
     */
    private static final long QUIT_INTERVAL = 2000;

    private static long sLastBackPress;

    public static String getJson(Object object) {
        return BaseModel.getGson().toJson(object);
    }

    /**
     * The object the JSON describes, or null for empty or unreadable JSON.
     */
    public static <T> T getJsonBean(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return BaseModel.getGson().fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Back pressed on the home screen: the first press asks for a second one, a second press
     * within two seconds finishes the activity.
     */
    public static void quickQuiet(Activity activity) {
        long now = System.currentTimeMillis();
        if (now - sLastBackPress < QUIT_INTERVAL) {
            sLastBackPress = 0;
            activity.finish();
        } else {
            sLastBackPress = now;
            UIUtils.toast(activity, "再按一次退出程序");
        }
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void Call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            UIUtils.toast(context, "无法拨打电话：" + phone);
        }
    }

    /**
     * The number in the text, or 0 when it is not a number.
     */
    public static float getFloat(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0f;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
