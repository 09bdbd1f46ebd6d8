/*
 * Stand-in for Tencent XG push (com.tencent.android.tpush). Why: not served, and it is a push
 * service (the maker's push servers). See XGPushManager.
 */
package com.tencent.android.tpush;

import android.net.Uri;

/**
 * How pushed notifications look: their sound and Notification.DEFAULT_* flags. Setters chain.
 */
public abstract class XGPushNotificationBuilder {

    private Uri sound;
    private int defaults;

    public XGPushNotificationBuilder setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    public XGPushNotificationBuilder setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }
}
