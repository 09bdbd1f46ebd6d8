/*
 * Keeps process-wide static state for the library. init passes the Application to
 * ClientHelper.init and then stores it as the context. set records a key and json string pair, and
 * setCallBack replaces the shared CallBack. Each getter returns whatever was last stored, so
 * getContext, getKey and getJson return null until init or set has run.
 */
package com.brirotra.library.api;

import android.app.Application;
import android.content.Context;

import com.brirotra.library.request.ClientHelper;

public class Api {

    private static Context sContext;

    /**
     * Starts as a no-op CallBack, so getCallBack returns an instance even if setCallBack is never
     * called.
     */
    private static CallBack mCallBack = new CallBack();

    private static String key;

    private static String json;

    public static void init(Application application) {
        ClientHelper.init(application);
        sContext = application;
    }

    public static void set(String key, String json) {
        Api.key = key;
        Api.json = json;
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public static String getKey() {
        return key;
    }

    public static String getJson() {
        return json;
    }

    public static CallBack getCallBack() {
        return mCallBack;
    }
}
