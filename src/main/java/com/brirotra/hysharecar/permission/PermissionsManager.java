/*
 * A process-wide singleton that asks for every permission the manifest declares and passes the
 * results to PermissionsResultAction listeners. requestAllManifestPermissionsIfNecessary reports
 * already granted permissions at once, queues the action, and requests only permissions that are
 * not already in flight. The activity must pass onRequestPermissionsResult on to
 * notifyPermissionsChange, which feeds each result to every queued action and drops the actions
 * that finish. Both entry points are synchronized on the instance because they share the action
 * list and the pending list.
 */
package com.brirotra.hysharecar.permission;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Asks for the app's dangerous permissions at run time and tells the waiting actions about the
 * results, which the activity forwards from onRequestPermissionsResult.
 */
public class PermissionsManager {

    private static final int REQUEST_CODE = 1;
    private static PermissionsManager sInstance;

    private final List<PermissionsResultAction> mActions = new ArrayList<>(1);
    /**
     * Holds permissions that have been requested but not yet answered; a later caller that needs
     * one of these waits for it instead of requesting it again.
     */
    private final List<String> mPending = new ArrayList<>(1);

    public static synchronized PermissionsManager getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionsManager();
        }
        return sInstance;
    }

    private PermissionsManager() {
    }

    /**
     * Every permission the manifest declares.
     */
    private String[] getManifestPermissions(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return info.requestedPermissions;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns an empty array when the package lookup fails or nothing is declared, so the
        // request path ends at once.
        return new String[0];
    }

    /**
     * Requests each manifest permission not granted yet; the action hears the outcome. Below
     * Android 6 everything declared is granted at install.
     */
    public synchronized void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        if (activity == null) {
            return;
        }
        String[] permissions = getManifestPermissions(activity);
        if (action != null) {
            action.registerPermissions(permissions);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            for (String p : permissions) {
                if (action != null) {
                    action.onResult(p, Permissions.GRANTED);
                }
            }
            return;
        }
        List<String> missing = new ArrayList<>();
        boolean waiting = false;
        for (String p : permissions) {
            // For example, say the manifest declares CAMERA and ACCESS_FINE_LOCATION and the
            // camera is already granted. The action hears that CAMERA is granted, leaving one
            // permission outstanding, and only location is requested. A later granted result for
            // location empties the action's set and posts onGranted.
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                if (!mPending.contains(p)) {
                    missing.add(p);
                } else {
                    waiting = true;
                }
            } else if (action != null) {
                action.onResult(p, Permissions.GRANTED);
            }
        }
        if (missing.isEmpty()) {
            // Nothing new needs requesting here. The action waits only if some permission is still
            // pending from another caller. If every permission was already granted, the GRANTED
            // calls above have already posted onGranted, and an empty list gets a direct,
            // synchronous onGranted.
            if (action != null && waiting) {
                mActions.add(action);
            } else if (action != null && permissions.length == 0) {
                action.onGranted();
            }
            return;
        }
        if (action != null) {
            mActions.add(action);
        }
        mPending.addAll(missing);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Passes the results from onRequestPermissionsResult on to the waiting actions.
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        int size = Math.min(permissions.length, results.length);
        // Each result goes to every queued action; an action that returns true, because all were
        // granted or one was denied, is removed, and the rest keep waiting.
        for (int i = 0; i < size; i++) {
            Iterator<PermissionsResultAction> it = mActions.iterator();
            while (it.hasNext()) {
                if (it.next().onResult(permissions[i], results[i])) {
                    it.remove();
                }
            }
            mPending.remove(permissions[i]);
        }
        mPending.removeAll(Arrays.asList(permissions));
    }
}
