/*
 * Stand-in for Megvii's liveness demo utilities (com.megvii.livenesslib.util). Why: not served (the
 * demo module's source was never published as a library).
 */
package com.megvii.livenesslib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class ConUtil {

    private ConUtil() {
    }

    /** This install's id for licence requests: made once, then kept in SharedPreferences. */
    public static String getUUIDString(Context context) {
        SharedPreferences sp = context.getSharedPreferences("megvii_liveness", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
