/*
 * Stand-in for AndroidUtilCode (com.blankj.utilcode.util). Why: not served in a build without
 * androidx (only 1.30.7, which needs androidx appcompat, is).
 */
package com.blankj.utilcode.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Whether the active network is connected (ConnectivityManager; needs the
     * ACCESS_NETWORK_STATE permission).
     */
    @SuppressWarnings("deprecation")
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
