/*
 * Builds the blocking prompts shown before a car can be used, each a one-button dialog whose click
 * opens the screen that resolves the problem. The click handlers start activities straight from
 * the given context with no new-task flag, so callers pass an Activity; contactDialog also casts
 * it to Activity.
 */
package com.brirotra.hysharecar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.brirotra.hysharecar.root.first.login.IdentifyActivity;
import com.brirotra.hysharecar.root.root.person.pay.DepositActivity;
import com.brirotra.hysharecar.root.root.person.pay.ToCashActivity;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.library.util.UIUtils;

/**
 * strings提示语：
 * 1.请先完成实名认证方可使用车辆 [立即认证] [跳转到实名认证页面]
 * 2.请先缴纳押金方可使用车辆 [立即缴纳] [跳转到押金页面]
 * 3.保证金退还中，撤销即可用车 [去撤销] [跳转到撤销页面]
 * 4.信用分为0，不能用车 [联系客服] [拨打客服电话]
 *
 */
public class DialogFactory {
    /**
     * 实名认证弹窗
     */
    public static void createIdentityDialog(Context context){
        UIUtils.showDialog(context,0,null,"请先完成实名认证方可使用车辆","立即认证",(dialog, which) -> {
            IdentifyActivity.startActivity(context);
            dialog.dismiss();
        });
    }
    /**
     * 缴纳押金弹窗
     */
    public static void createDepositDialog(Context context){
        UIUtils.showDialog(context,0,null,"请先缴纳押金方可使用车辆","立即缴纳",(dialog, which) -> {

            Intent intent = new Intent(context, DepositActivity.class);
            // The amount goes in as a float extra, so the deposit screen must read it with
            // getFloatExtra; a getDoubleExtra read would fall back to its default.
            intent.putExtra("money", 0.00F);
            context.startActivity(intent);
            dialog.dismiss();
        });
    }
    /**
     * 正在退款的的弹窗
     */
    public static void createDialog(Context context){

        UIUtils.showDialog(context,0,null,"保证金退还中，撤销即可用车","去撤销",(dialog, which) -> {


            Intent intent = new Intent(context, ToCashActivity.class);
            context.startActivity(intent);
            dialog.dismiss();
        });
    }

    /**
     * 信用分为0的弹窗
     */
    public static void contactDialog(Context context){
        UIUtils.showDialog(context,0,null,"信用分为0，不能用车","联系客服",(dialog, which) -> {

            // When CALL_PHONE is not granted, the rationale check picks the branch: true means the
            // user denied it before, so they are sent to this app's settings page, and false falls
            // through to the dialer.
            if (ContextCompat.checkSelfPermission(context,
                    android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // The cast throws ClassCastException if context is not an Activity.
                boolean resultRequest = ActivityCompat.shouldShowRequestPermissionRationale((Activity)
                        context, android.Manifest.permission.CALL_PHONE);
                if(resultRequest){
                    ToastUtil.toast("请授权！");
                    //引导用户到设置中去进行设置
                    Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package URI naming this app makes the settings intent open this app's own
                    // details page.
                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                    intent1.setData(uri);
                    context.startActivity(intent1);
                }else{
                    // A request may be denied without a prompt, so open the dialer, which needs
                    // no permission.
                    Intent dialIntent =  new Intent(Intent.ACTION_DIAL , Uri.parse("tel:" + "4000123456"));
                    context.startActivity(dialIntent);
                }
            } else {
                // ACTION_DIAL only fills in the number for the user to confirm, so this branch
                // works whether or not CALL_PHONE is granted.
                Intent dialIntent =  new Intent(Intent.ACTION_DIAL , Uri.parse("tel:" + "4000123456"));
                context.startActivity(dialIntent);
            }
        });
    }

}
