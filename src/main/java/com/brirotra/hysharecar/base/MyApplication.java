/*
 * Sets up the process at launch. onCreate stores the instance for getAppContext, then initializes
 * the chat client, crash reporting, the Api layer, the X5 web engine, analytics, and the toast and
 * utility helpers. initApi registers a callback on Api. When that callback fires, it logs out of
 * chat and shows a dialog: one button returns to login, finishes the calling screen and wipes
 * stored data, and the other exits the process.
 */
package com.brirotra.hysharecar.base;

import android.app.Activity;
import android.app.Application;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.brirotra.hysharecar.root.first.login.LoginActivity;
import com.brirotra.library.api.Api;
import com.brirotra.library.api.CallBack;
import com.brirotra.library.presenter.Presenter;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.library.util.UIUtils;
import com.tencent.bugly.Bugly;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends MultiDexApplication {
    private static MyApplication MY_APPLICATION;
    @Override
    public void onCreate() {
        super.onCreate();
        // This is assigned before any init step, so getAppContext is non-null during startup and
        // afterwards; before onCreate runs it returns null.
        MY_APPLICATION = this;
        initEaseChat();
        initBugly();
        initApi();
        initWebView();
        initUmeng();
        ToastUtil.init(this, ToastUtil.ToastLocation.CENTER);
        Utils.init(this);
    }

    private void initUmeng() {
        UMConfigure.init(this,1,null);
    }

    private void initWebView() {
        //初始化X5内核
        QbSdk.initX5Environment(getApplicationContext(), null);
    }

    private void initEaseChat() {
        EMOptions options = new EMOptions();
        // With auto-login off, the chat client stays signed out until an explicit login call is
        // made.
        options.setAutoLogin(false);
        EMClient.getInstance().init(getApplicationContext(), options);
    }

    private Class<?> getKey() {//Object是需要替换的key
        return Object.class;
    }

    public void initApi() {
        Api.init(this);
        // getKey returns Object.class, so the Api JSON is stored under the key "java.lang.Object".
        Api.set(getKey().getName(), Api.getJson());
        Api.setCallBack(new CallBack() {
            @Override
            public void call(Presenter presenter) {
                logoutIM();
                UIUtils.showDialog(presenter.getContext(), "提示", "当前账户已被别的设备登录，请重新登录！", (dialog, which) -> {
                    LoginActivity.startActivity(presenter.getContext());
                    // The presenter may be an Activity or a support Fragment. For a Fragment, its
                    // host activity is finished; any other kind of presenter finishes nothing.
                    if (presenter instanceof Activity) {
                        ((Activity) presenter).finish();
                    }
                    if (presenter instanceof Fragment) {
                        ((Fragment) presenter).getActivity().finish();
                    }
                    // This clears all stored data, then writes library_guide back as true, so that
                    // one flag survives the wipe.
                    FILEUtils.with(Api.getContext()).clear().beginTransaction().holdData("library_guide", true).commit();
                }, (dialog, which) -> {
                    // The negative button ends the whole process instead of just closing the
                    // dialog.
                    System.exit(0);
                });
            }
        });

    }

    final void logoutIM(){
        // Passes true to logout and leaves every callback empty, so a failed logout is neither
        // reported nor retried.
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onProgress(int progress, String status) {}

            @Override
            public void onError(int code, String message) {
            }
        });
    }
    public static Application getAppContext(){
        return MY_APPLICATION;
    }
    private void initBugly(){
        /**
         * 第三个参数为SDK调试模式开关，调试模式的行为特性如下：
         * 输出详细的Bugly SDK的Log；
         * 每一条Crash都会被立即上报；
         * 自定义日志将会在Logcat中输出。
         * 建议在测试阶段建议设置成true，发布时设置为false。
         */
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
    }
}
