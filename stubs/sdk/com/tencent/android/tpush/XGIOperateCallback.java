/*
 * Stand-in for Tencent XG push (com.tencent.android.tpush). Why: not served, and it is a push
 * service (the maker's push servers). See XGPushManager.
 */
package com.tencent.android.tpush;

/**
 * Outcome of a push registration: data is the device token on success.
 */
public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
