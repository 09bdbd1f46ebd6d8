package com.brirotra.hysharecar.permission;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Told about a permission request: onGranted once every permission asked for is granted, or
 * onDenied for the first one refused. Results are delivered on the main thread.
 */
public abstract class PermissionsResultAction {

    private final Set<String> mPermissions = new HashSet<>(1);
    private final Looper mLooper = Looper.getMainLooper();

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    /**
     * Records one result; returns true when this action is finished (all granted or one denied).
     */
    protected final synchronized boolean onResult(final String permission, int result) {
        return onResult(permission, result == PackageManager.PERMISSION_GRANTED ? Permissions.GRANTED : Permissions.DENIED);
    }

    protected synchronized boolean onResult(final String permission, Permissions result) {
        mPermissions.remove(permission);
        if (result == Permissions.GRANTED) {
            if (mPermissions.isEmpty()) {
                new Handler(mLooper).post(this::onGranted);
                return true;
            }
        } else if (result == Permissions.DENIED) {
            new Handler(mLooper).post(() -> onDenied(permission));
            return true;
        } else if (result == Permissions.NOT_FOUND) {
            // A permission the system doesn't know counts as granted.
            if (mPermissions.isEmpty()) {
                new Handler(mLooper).post(this::onGranted);
                return true;
            }
        }
        return false;
    }

    protected synchronized void registerPermissions(String[] permissions) {
        Collections.addAll(mPermissions, permissions);
    }
}
