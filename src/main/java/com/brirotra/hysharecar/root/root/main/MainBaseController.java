/*
 * Runs the main screen's one-time setup for the MainActivity it is built with. That setup covers
 * push registration, a prompt when GPS is off, a connectivity receiver that toggles the
 * network-error banner, small-video initialisation and a first-launch notice request. Once push
 * registration succeeds, the device token is posted to the backend through runOnUiThread. The
 * receiver from initNetWorkRecevicer is kept in a field so unNetWorkReceiver can unregister that
 * same instance, so registering must come before unregistering. gotoNowUseCar and gotoRelayUseCar
 * switch the activity's status unless it is in Order mode, then trigger the now-car fragment's
 * refresh button.
 */
package com.brirotra.hysharecar.root.root.main;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.manage.DialogManage;
import com.brirotra.hysharecar.utils.LogUtil;
import com.brirotra.hysharecar.utils.NetworkUtil;
import com.brirotra.hysharecar.utils.Utils;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.ofo.model.ArticlesInfoBean;
import com.tencent.android.tpush.XGCustomPushNotificationBuilder;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

/**
 * 初始化信鸽推送、GPS检查与网络状态监听
 */

public class MainBaseController {
   /**
    * The owning activity; its layout binding, mainStatus and fragment controller are read and
    * written directly from here.
    */
   private MainActivity mainActivity;
    /**
     * Set only by initNetWorkRecevicer and reused by unNetWorkReceiver, so unregistering needs an
     * earlier registration.
     */
    private NetWorkReceiver networkReceiver;
    public  MainBaseController(MainActivity mainActivity){
        this.mainActivity=mainActivity;
    }

    /**
     * 初始化一些东西
     */
    public void init(){
        initXG();
        initGps();
        initNetWorkRecevicer();
        Utils.initSmallVideo();
        initFirstComeInNotice();

    }


    /**
     * 每次用户通过打开应用登录的时候，首先去请求
     */
    private void initFirstComeInNotice(){
        // Sends a JSON POST with type 4 and no loading indicator. On code 1, each returned article
        // image gets its own dialog anchored on the activity's root view, so three articles open
        // three dialogs.
        ClientHelper.with(mainActivity)
                .url(ShareCarURLConstant.FirstComeInNotice)
                .setJsonrequest(true)
                .isLoading(false)
                .isPost(true)
                .setParameter("type" , 4)
                .isPrompt(3)
                .clazz(ArticlesInfoBean.class)
                .request(new OnSuccess<ArticlesInfoBean>() {
                    @Override
                    public void call(ArticlesInfoBean model) {
                        if (model.getCode()==1){
                            for (int i=0;i<model.getData().size();i++){
                                DialogManage.showArticler(mainActivity.getLayoutBinding().getRoot(),mainActivity,model.getData().get(i).getImage());
                            }
                        }

                    }
                });
    }

    /**
     * 初始化信鸽
     */
    private void initXG(){
        //开启对信鸽日志的输出
        XGPushConfig.enableDebug(mainActivity, true);
        //设置消息通知的样式
        XGCustomPushNotificationBuilder build = new XGCustomPushNotificationBuilder();
        // Uses the device's default notification sound, plus default vibration, for
        // every push notification.
        build.setSound(RingtoneManager.getActualDefaultRingtoneUri(mainActivity, RingtoneManager.TYPE_NOTIFICATION))
                .setDefaults(Notification.DEFAULT_VIBRATE);
        // Installs the builder as the default for every push notification before registration runs
        // below.
        XGPushManager.setDefaultNotificationBuilder(mainActivity, build);
        //注册信鸽
        XGPushManager.registerPush(mainActivity, FILEUtils.with(mainActivity).obtainString("member_id"), new XGIOperateCallback() {
            // Registration uses the stored member_id. The upload is posted through runOnUiThread,
            // so the request is started from the UI thread whatever thread delivers this callback.
            @Override
            public void onSuccess(final Object data, int flag) {
                LogUtil.e("信鸽：" + data);
                //将获取到的token上报到后台服务器
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Reports the token as xinge_deviceid_token. data + "" turns it into a
                        // string, so a null token is sent as the text "null". The response is
                        // ignored.
                        ClientHelper.with(mainActivity)
                                .url(ShareCarURLConstant.attachXinGe)
                                .setJsonrequest(true)
                                .isPost(true)
                                .isLoading(false)
                                .isPrompt(1)
                                .setParameter("xinge_deviceid_token",data+"")
                                .clazz(BaseModel.class)
                                .request(new OnSuccess<BaseModel>() {
                                    @Override
                                    public void call(BaseModel model) {

                                    }
                                });

                    }
                });

            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                // Failure is only logged; the token upload is skipped and this code does not
                // retry.
                LogUtil.e("错误码：" + errCode + ",错误信息：" + msg);
            }
        });


    }

    public void initNetWorkRecevicer(){
         networkReceiver=new NetWorkReceiver();
        // Listens for the connectivity-change action; NetWorkReceiver checks the action again
        // before it touches the banner.
        mainActivity.registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    public void unNetWorkReceiver(){
        mainActivity.unregisterReceiver(networkReceiver);
    }

    /**
     * 跳转到正在用车界面的操作
     */
    public void gotoNowUseCar(){
        // Order mode takes priority: while an order is open the status stays Order and only the
        // refresh click runs.
        if (mainActivity.mainStatus != MainActivity.MainStatus.Order) {
            mainActivity.mainStatus = MainActivity.MainStatus.NowUseCar;
        }
        // Reuses the refresh button's click handler to reload the fragment for the newly set
        // status.
        mainActivity.mainFragmentController.getNowCarFragment().nowcarRefresh.performClick();
    }

    /**
     * Same flow as gotoNowUseCar, but the status becomes RelayUseCar.
     */
    public void gotoRelayUseCar(){
        if (mainActivity.mainStatus != MainActivity.MainStatus.Order) {
            mainActivity.mainStatus = MainActivity.MainStatus.RelayUseCar;
        }
        mainActivity.mainFragmentController.getNowCarFragment().nowcarRefresh.performClick();

    }

       /*
    **初始化GPS
    * */
    private void initGps(){
        LocationManager manager=(LocationManager) mainActivity.getSystemService(Context.LOCATION_SERVICE);
        // Prompts whenever the GPS provider is off, even if network-based location is available.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
            //如果没有GPS
            AlertDialog.Builder  dialog=new AlertDialog.Builder(mainActivity);
            dialog.setTitle("打开“定位服务”来允许“示例出行”确定您的位置");
            dialog.setMessage("示例出行需要您的同意，才能在使用期间访问位置");
            dialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // 转到手机设置界面，用户设置GPS
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 0; the result is delivered to MainActivity's onActivityResult,
                    // not to this controller.
                    mainActivity.startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
                }
            });
            dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    arg0.dismiss();
                }
            });
            dialog.show();
    }
    }

    /**
     * A non-static inner class so it can reach mainActivity. It shows the network-error banner
     * while no network is available and hides it otherwise.
     */
    class NetWorkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //如果相等的话就说明网络状态发生了变化
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (NetworkUtil.isNetworkAvailable(context)) {
                    mainActivity.getLayoutBinding().mainNetworkerror.setVisibility(View.GONE);
                } else {
                    mainActivity.getLayoutBinding().mainNetworkerror.setVisibility(View.VISIBLE);
                }
            }
        }
    }


}
