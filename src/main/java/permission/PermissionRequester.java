/*
 * Static helpers for runtime permissions. hasPermissions tests each permission in turn, and
 * requestPermissions hands the whole set to the system under REQUEST_CODE. The activity's
 * permission-result callback receives that code back.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The app's one runtime-permission helper. Callers show the rationale text in their own dialog
 * and call requestPermissions from its "是" button; the request code is fixed.
 */
public final class PermissionRequester {
    /**
     * Shows up in the activity's onRequestPermissionsResult, so it must not clash with other
     * request codes that activity uses.
     */
    public static final int REQUEST_CODE = 1001;

    private PermissionRequester() {}

    /** True only when every permission is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            // A single missing permission ends the check. An empty list never enters the loop and
            // counts as granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks the system for the permissions; rationale is the text the caller's dialog showed. */
    public static void requestPermissions(Activity activity, String rationale, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}
