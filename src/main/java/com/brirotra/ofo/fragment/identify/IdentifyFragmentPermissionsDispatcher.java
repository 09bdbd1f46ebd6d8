/*
 * Applies the same permission gate to IdentifyFragment's click handler, using request code 0. A
 * click made without write-external-storage permission is stored and the permission is requested.
 * The click then replays from onRequestPermissionsResult only if the results verify as granted.
 * The stored request is dropped after any result for code 0.
 */
package com.brirotra.ofo.fragment.identify;

import android.view.View;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class IdentifyFragmentPermissionsDispatcher {
  /**
   * Differs from the code 4 used for IdentifyFragment5, so each dispatcher only handles its own
   * fragment's results; the switch below ignores every other code.
   */
  private static final int REQUEST_ONCLICK = 0;

  private static final String[] PERMISSION_ONCLICK = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static GrantableRequest PENDING_ONCLICK;

  private IdentifyFragmentPermissionsDispatcher() {
  }

  static void onClickWithCheck(IdentifyFragment target, View view) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONCLICK)) {
      target.onClick(view);
    } else {
      PENDING_ONCLICK = new OnClickPermissionRequest(target, view);
      target.requestPermissions(PERMISSION_ONCLICK, REQUEST_ONCLICK);
    }
  }

  static void onRequestPermissionsResult(IdentifyFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONCLICK:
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
    private final WeakReference<IdentifyFragment> weakTarget;

    private final View view;

    /**
     * The view is held strongly, but the fragment only weakly; proceed and grant return silently
     * when the fragment is gone.
     */
    private OnClickPermissionRequest(IdentifyFragment target, View view) {
      this.weakTarget = new WeakReference<>(target);
      this.view = view;
    }

    @Override
    public void proceed() {
      IdentifyFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_ONCLICK, REQUEST_ONCLICK);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      IdentifyFragment target = weakTarget.get();
      if (target == null) return;
      target.onClick(view);
    }
  }
}
