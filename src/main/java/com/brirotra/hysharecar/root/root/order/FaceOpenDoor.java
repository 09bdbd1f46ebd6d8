package com.brirotra.hysharecar.root.root.order;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.util.ConUtil;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.ToastUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * 人脸识别开门. The door of a reserved car opens only after the user's face has been checked:
 * attemptOpenDoor asks for the camera, then checks the Megvii liveness licence off the main thread,
 * and only with a licence opens the liveness page through FaceInter. onActivityResult takes that
 * page's result (request 100) and sends the face to faceCheck. When the server accepts it, the
 * reservation page gets onDo(24), which sends the open-door command.
 */
public class FaceOpenDoor {

    /**
     * Request code of the liveness page, as ReserveOrderFragment starts it.
     */
    public static final int PAGE_INTO_LIVENESS = 100;
    /**
     * ReserveOrderFragment's code for sending the open-door command.
     */
    private static final int OPEN_DOOR = 24;

    public interface FaceInter {
        /**
         * Opens the liveness page for result PAGE_INTO_LIVENESS.
         */
        void gotoLiveNess();
    }

    private OrdersActivity ordersActivity;

    public void attemptOpenDoor(final OrdersActivity activity, final FaceInter faceInter) {
        ordersActivity = activity;
        AndPermission.with(activity)
                .requestCode(200)
                .permission(Permission.CAMERA)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        checkLicense(activity, faceInter);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        ToastUtil.toast("请授予应用相机使用权限");
                        AndPermission.defaultSettingDialog(activity, requestCode).show();
                    }
                }).start();
    }

    /**
     * The licence is fetched over the network, so this runs on its own thread; the answer goes
     * back to the UI thread. Without a valid cached licence the liveness page is not opened.
     */
    private void checkLicense(final OrdersActivity activity, final FaceInter faceInter) {
        new Thread(() -> {
            Manager manager = new Manager(activity);
            LivenessLicenseManager licenseManager = new LivenessLicenseManager(activity);
            manager.registerLicenseManager(licenseManager);
            manager.takeLicenseFromNetwork(ConUtil.getUUIDString(activity));
            final boolean licensed = licenseManager.checkCachedLicense() > 0;
            activity.runOnUiThread(() -> {
                if (licensed) {
                    faceInter.gotoLiveNess();
                } else {
                    ToastUtil.toast("人脸识别授权失败，暂时无法开门");
                }
            });
        }).start();
    }

    /**
     * Returns whether the door may be opened at once. A liveness result never allows that by
     * itself: it is sent to faceCheck first, and the door command follows through onDo(24) once
     * the server accepts the face.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PAGE_INTO_LIVENESS) {
            return false;
        }
        byte[] image = data == null ? null : data.getByteArrayExtra("image_best");
        if (resultCode != Activity.RESULT_OK || image == null) {
            ToastUtil.toast("人脸识别未完成，请重试");
            return false;
        }
        faceCheck(Base64.encodeToString(image, Base64.NO_WRAP), data.getStringExtra("delta"));
        return false;
    }

    private void faceCheck(String image, String delta) {
        final OrdersActivity activity = ordersActivity != null ? ordersActivity
                : (OrdersActivity) PresenterManager.key(OrdersActivity.class);
        if (activity == null) {
            return;
        }
        ClientHelper.with(activity)
                .url(ShareCarURLConstant.faceCheck)
                .setJsonrequest(true)
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("order_id", activity.orders_id)
                .setParameter("image", image)
                .setParameter("delta", delta == null ? "" : delta)
                .clazz(BaseModel.class)
                .request(new OnSuccess<BaseModel>() {
                    @Override
                    public void call(BaseModel model) {
                        // Any other code has already been shown to the user by isPrompt(3).
                        if (model.getCode() == 1) {
                            activity.mFragments[0].onDo(OPEN_DOOR);
                        }
                    }
                });
    }
}
