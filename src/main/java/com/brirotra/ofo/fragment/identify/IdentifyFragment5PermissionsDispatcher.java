/*
 * Makes IdentifyFragment5's click handler wait for the write-external-storage permission.
 * onClickWithCheck runs the click at once when the permission is already held. Otherwise it parks
 * the click in a static pending request and asks the fragment to request the permission with code
 * 4. The fragment must pass its permission result to onRequestPermissionsResult, which replays the
 * parked click only when the grant results verify. The pending request holds the fragment through
 * a weak reference, so a fragment that has already been collected is skipped without error.
 */
package com.brirotra.ofo.fragment.identify;

import android.view.View;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class IdentifyFragment5PermissionsDispatcher {
  private static final int REQUEST_ONCLICK = 4;

  private static final String[] PERMISSION_ONCLICK = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static GrantableRequest PENDING_ONCLICK;

  private IdentifyFragment5PermissionsDispatcher() {
  }

  static void onClickWithCheck(IdentifyFragment5 target, View view) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONCLICK)) {
      target.onClick(view);
    } else {
      PENDING_ONCLICK = new OnClickPermissionRequest(target, view);
      target.requestPermissions(PERMISSION_ONCLICK, REQUEST_ONCLICK);
    }
  }

  static void onRequestPermissionsResult(IdentifyFragment5 target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONCLICK:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_ONCLICK != null) {
            PENDING_ONCLICK.grant();
          }
        }
        // The pending request is cleared on grant and on denial alike, so a later result with this
        // code cannot replay an old click.
        PENDING_ONCLICK = null;
        break;
      default:
        break;
    }
  }

  private static final class OnClickPermissionRequest implements GrantableRequest {
    private final WeakReference<IdentifyFragment5> weakTarget;

    private final View view;

    private OnClickPermissionRequest(IdentifyFragment5 target, View view) {
      this.weakTarget = new WeakReference<>(target);
      this.view = view;
    }

    @Override
    public void proceed() {
      IdentifyFragment5 target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_ONCLICK, REQUEST_ONCLICK);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      IdentifyFragment5 target = weakTarget.get();
      if (target == null) return;
      target.onClick(view);
    }
  }
}
