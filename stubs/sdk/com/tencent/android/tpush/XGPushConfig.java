/*
 * Stand-in for Tencent XG push (com.tencent.android.tpush). Why: not served, and it is a push
 * service (the maker's push servers). See XGPushManager.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    private static volatile boolean debug;

    private XGPushConfig() {
    }

    /** Turns the push client's logging (tag "XGPush") on or off. */
    public static void enableDebug(Context context, boolean debug) {
        XGPushConfig.debug = debug;
    }

    static boolean isDebug() {
        return debug;
    }
}
