/*
 * Stand-in for AndroidUtilCode (com.blankj.utilcode.util). Why: not served in a build without
 * androidx (only 1.30.7, which needs androidx appcompat, is).
 */
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application app;

    private Utils() {
    }

    /** Keeps the application for the other utils (NetworkUtils). */
    public static void init(Application application) {
        app = application;
    }

    /** The application given to init. */
    public static Application getApp() {
        if (app == null) {
            throw new IllegalStateException("Utils.init(Application) has not been called");
        }
        return app;
    }
}
