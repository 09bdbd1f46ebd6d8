/*
 * Stand-in for TakePhoto (com.jph.takephoto). Why: not served; it drives the camera/gallery apps
 * (device). See app.TakePhotoImpl.
 */
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for TakePhoto's calls: taking a photo needs the camera and storage, picking
 * from the gallery needs storage; other calls need none.
 */
public class PermissionManager {

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED, ONLY_CAMERA_DENIED, ONLY_STORAGE_DENIED
    }

    /** The request code of TakePhoto's permission requests. */
    private static final int REQUEST_CODE = 2000;
    private static final String[] CAPTURE = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionManager() {
    }

    /**
     * NOT_NEED for a call needing no permission, GRANTED when its permissions are held, else WAIT:
     * the missing ones are requested (answer in the activity's onRequestPermissionsResult).
     */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String name = method.getName();
        String[] needed;
        if (name.startsWith("onPickFromCapture")) {
            needed = CAPTURE;
        } else if (name.startsWith("onPickFromGallery")) {
            needed = STORAGE;
        } else {
            return TPermissionType.NOT_NEED;
        }
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    /**
     * The answer to a request made by checkPermission: GRANTED, DENIED (camera and storage),
     * ONLY_CAMERA_DENIED or ONLY_STORAGE_DENIED; NOT_NEED for another request code.
     */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || permissions == null || grantResults == null) {
            return TPermissionType.NOT_NEED;
        }
        boolean cameraDenied = false;
        boolean storageDenied = false;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (Manifest.permission.CAMERA.equals(permissions[i])) {
                    cameraDenied = true;
                } else {
                    storageDenied = true;
                }
            }
        }
        if (permissions.length == 0 || grantResults.length < permissions.length) {
            return TPermissionType.DENIED;  // request interrupted
        }
        if (cameraDenied && storageDenied) {
            return TPermissionType.DENIED;
        }
        if (cameraDenied) {
            return TPermissionType.ONLY_CAMERA_DENIED;
        }
        if (storageDenied) {
            return TPermissionType.ONLY_STORAGE_DENIED;
        }
        return TPermissionType.GRANTED;
    }

    /**
     * Runs the held-back call once its permissions are GRANTED; on a refusal tells the listener
     * takeFail with the reason. NOT_NEED (not TakePhoto's request) does nothing.
     */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (type == null || TPermissionType.NOT_NEED.equals(type) || TPermissionType.WAIT.equals(type)) {
            return;
        }
        if (TPermissionType.GRANTED.equals(type)) {
            if (invokeParam == null) {
                return;
            }
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (IllegalAccessException | InvocationTargetException e) {
                Log.e("TakePhoto", "held-back call failed", e);
                listener.takeFail(null, "call failed: " + e);
            }
            return;
        }
        String reason;
        if (TPermissionType.ONLY_CAMERA_DENIED.equals(type)) {
            reason = "没有相机权限";
        } else if (TPermissionType.ONLY_STORAGE_DENIED.equals(type)) {
            reason = "没有存储权限";
        } else {
            reason = "没有相机和存储权限";
        }
        listener.takeFail(null, reason);
    }
}
