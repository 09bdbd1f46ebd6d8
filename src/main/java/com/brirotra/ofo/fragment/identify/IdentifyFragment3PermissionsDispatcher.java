/*
 * Lets IdentifyFragment3.onClick run only after read and write external storage are both granted.
 * onClickWithCheck calls it straight away when both are held; otherwise it stores a pending
 * request and asks the fragment for them under request code 2. The fragment's result must be
 * passed to onRequestPermissionsResult, which replays the stored click only when every permission
 * was granted and clears the pending request either way.
 */
package com.brirotra.ofo.fragment.identify;

import android.view.View;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Gates onClick behind the storage permissions. Only one pending request is held at a time.
 */
final class IdentifyFragment3PermissionsDispatcher {
  private static final int REQUEST_ONCLICK = 2;

  private static final String[] PERMISSION_ONCLICK = new String[] {
          "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * A static field, so a new request replaces any earlier one that has not been answered.
   */
  private static GrantableRequest PENDING_ONCLICK;

  private IdentifyFragment3PermissionsDispatcher() {
  }

  static void onClickWithCheck(IdentifyFragment3 target, View view) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONCLICK)) {
      target.onClick(view);
    } else {
      PENDING_ONCLICK = new OnClickPermissionRequest(target, view);
      target.requestPermissions(PERMISSION_ONCLICK, REQUEST_ONCLICK);
    }
  }

  static void onRequestPermissionsResult(IdentifyFragment3 target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONCLICK:
        if (PermissionUtils.verifyPermissions(grantResults) && PENDING_ONCLICK!=null) {
          PENDING_ONCLICK.grant();
        }
        PENDING_ONCLICK = null;
        break;
      default:
        break;
    }
  }

  private static final class OnClickPermissionRequest implements GrantableRequest {
    /**
     * A weak reference keeps the static pending request from holding the fragment alive; once it
     * has been collected, proceed and grant do nothing.
     */
    private final WeakReference<IdentifyFragment3> weakTarget;

    private final View view;

    private OnClickPermissionRequest(IdentifyFragment3 target, View view) {
      this.weakTarget = new WeakReference<>(target);
      this.view = view;
    }

    @Override
    public void proceed() {
      IdentifyFragment3 target = weakTarget.get();
      if (target == null) return;
      // proceed asks again with the same permissions and code.
      target.requestPermissions(PERMISSION_ONCLICK, REQUEST_ONCLICK);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      IdentifyFragment3 target = weakTarget.get();
      if (target == null) return;
      target.onClick(this.view);
    }
  }
}
