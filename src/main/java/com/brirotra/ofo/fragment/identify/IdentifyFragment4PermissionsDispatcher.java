/*
 * Runs IdentifyFragment4.onClick only once external-storage write permission is held.
 * onClickWithCheck calls it at once if the permission is granted; otherwise it keeps a pending
 * request in a static field and asks the fragment to request the permission under code 3.
 * onRequestPermissionsResult replays the click when every result is granted, then always clears
 * the pending request.
 */
package com.brirotra.ofo.fragment.identify;

import android.view.View;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class IdentifyFragment4PermissionsDispatcher {
    private static final int REQUEST_ONCLICK = 3;

    /**
     * Holds at most one pending click; a newer unchecked click replaces it.
     */
    private static GrantableRequest PENDING_ONCLICK;

    private static final String[] PERMISSION_ONCLICK = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private IdentifyFragment4PermissionsDispatcher() {
    }

    static void onClickWithCheck(IdentifyFragment4 target, View v) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONCLICK)) {
            target.onClick(v);
        } else {
            PENDING_ONCLICK = new OnClickPermissionRequest(target, v);
            target.requestPermissions(PERMISSION_ONCLICK, REQUEST_ONCLICK);
        }
    }

    static void onRequestPermissionsResult(IdentifyFragment4 target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONCLICK:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_ONCLICK != null) {
                        PENDING_ONCLICK.grant();
                    }
                }
                // Cleared after grant and after denial alike, so a denied click is dropped.
                PENDING_ONCLICK = null;
                break;
            default:
                break;
        }
    }

    private static final class OnClickPermissionRequest implements GrantableRequest {

        /**
         * The weak reference lets a destroyed fragment be collected while a request is pending;
         * proceed and grant then do nothing.
         */
        private final WeakReference<IdentifyFragment4> weakTarget;
        private final View view;

        private OnClickPermissionRequest(IdentifyFragment4 target, View v) {
            this.weakTarget = new WeakReference<>(target);
            view = v;
        }

        @Override
        public void proceed() {
            IdentifyFragment4 target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_ONCLICK, REQUEST_ONCLICK);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            IdentifyFragment4 target = weakTarget.get();
            if (target == null) return;
            target.onClick(view);
        }
    }
}
