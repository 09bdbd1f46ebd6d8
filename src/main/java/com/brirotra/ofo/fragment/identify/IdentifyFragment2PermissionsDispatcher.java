/*
 * Runs IdentifyFragment2.onClick directly when external storage write permission is already held;
 * otherwise it asks for the permission and replays the click after the answer. onClickWithCheck
 * parks the click in a static pending request. onRequestPermissionsResult, when given the same
 * request code, grants that request if every permission was allowed and clears it in all cases.
 */
package com.brirotra.ofo.fragment.identify;

import android.Manifest;
import android.view.View;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class IdentifyFragment2PermissionsDispatcher {
    private static final int REQUEST_ONCLICK = 1;
    private static final String[] PERMISSION_ONCLICK = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Holds only one pending click, so a second check that needs permission before the first
     * answer replaces the first click.
     */
    private static GrantableRequest PENDING_ONCLICK;

    private IdentifyFragment2PermissionsDispatcher() { }

    static void onClickWithCheck(IdentifyFragment2 target, View view) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONCLICK)) {
            target.onClick(view);
        } else {
            PENDING_ONCLICK = new OnClickPermissionRequest(target, view);
            target.requestPermissions(PERMISSION_ONCLICK, REQUEST_ONCLICK);
        }
    }

    static void onRequestPermissionsResult(IdentifyFragment2 target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONCLICK:
                // A denied result drops the pending click without calling onClick.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_ONCLICK != null) {
                        PENDING_ONCLICK.grant();
                    }
                }
                PENDING_ONCLICK = null;
                break;
            default:
                break;
        }
    }

    private static final class OnClickPermissionRequest implements GrantableRequest {
        /**
         * Held weakly so the static pending request does not keep a destroyed fragment alive; each
         * method returns quietly once the fragment is gone.
         */
        private final WeakReference<IdentifyFragment2> weakTarget;
		private final View view;

        private OnClickPermissionRequest(IdentifyFragment2 target, View view) {
            this.weakTarget = new WeakReference<IdentifyFragment2>(target);
			this.view = view;
        }

        @Override
        public void proceed() {
            IdentifyFragment2 target = weakTarget.get();
            if (target == null) return;
            // Asks again with the same request code, so the answer still reaches the
            // REQUEST_ONCLICK case.
            target.requestPermissions(PERMISSION_ONCLICK, REQUEST_ONCLICK);
        }

        @Override
        public void cancel() {

        }

        @Override
        public void grant() {
            IdentifyFragment2 target = weakTarget.get();
            if (target == null) return;
            target.onClick(view);
        }
    }
}
