/*
 * Stand-in for Tencent XG push (com.tencent.android.tpush). Why: not served, and it is a push
 * service (the maker's push servers). See XGPushManager.
 */
package com.tencent.android.tpush;

/**
 * The app's own notification style (sound, defaults), set with
 * XGPushManager.setDefaultNotificationBuilder.
 */
public class XGCustomPushNotificationBuilder extends XGPushNotificationBuilder {
}
