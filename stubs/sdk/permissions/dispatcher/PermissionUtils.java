/*
 * Stand-in for PermissionsDispatcher's runtime helper (permissions.dispatcher.PermissionUtils). Why:
 * not served in a build without androidx (the annotations and GrantableRequest come from the served
 * permissionsdispatcher-annotation 4.8.0 jar; its runtime AAR needs androidx). Used by the
 * checked-in *PermissionsDispatcher classes; checks for real with the support library.
 */
package permissions.dispatcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** Whether every one of permissions is granted to the app. */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Whether every result of a permission request is PERMISSION_GRANTED (false for none). */
    public static boolean verifyPermissions(int... grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
