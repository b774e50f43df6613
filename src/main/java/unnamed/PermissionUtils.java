/*
 * Contact-permission shortcuts over PermissionHelper: checks and requests for READ_CONTACTS under
 * a fixed request code, plus result checks. Requests go out through PermissionHelper, so the
 * rationale rule is the same. The answer comes back to the requesting screen's
 * onRequestPermissionsResult, where checkPermissionResult or onRequestResult compare it with
 * REQUEST_CODE_CONTACTS.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

/**
 * The contacts permission the number fields' contact pickers need (request code
 * {@link #REQUEST_CODE_CONTACTS}), and the reading of permission results; see
 * {@link PermissionHelper}.
 */
public final class PermissionUtils {

    /**
     * Results are told apart by this code, so any other permission asked on the same screen needs
     * a different code.
     */
    public static final int REQUEST_CODE_CONTACTS = 1;

    private PermissionUtils() {
    }

    public static boolean hasContactPermission(Context context) {
        return PermissionHelper.hasPermission(context, Manifest.permission.READ_CONTACTS);
    }

    /**
     * Without a permission name this checks the contacts permission.
     */
    public static boolean hasPermission(Context context) {
        return hasContactPermission(context);
    }

    public static boolean hasPermission(Context context, String permission) {
        return PermissionHelper.hasPermission(context, permission);
    }

    public static void requestPermission(Fragment fragment, int requestCode, String permission, String rationale) {
        PermissionHelper.requestPermission(fragment, requestCode, permission, rationale);
    }

    /** Whether the result is the expected request's, with its permissions granted. */
    public static boolean checkPermissionResult(Activity activity, int expectedCode, int requestCode, String[] permissions,
                                                int[] grantResults) {
        return PermissionHelper.isPermissionGranted(activity, expectedCode, requestCode, permissions, grantResults);
    }

    public static void requestContactPermission(Activity activity, String rationale) {
        PermissionHelper.requestPermission(activity, REQUEST_CODE_CONTACTS, Manifest.permission.READ_CONTACTS, rationale);
    }

    /** The fragment asks for the contacts permission; the result comes to its onRequestPermissionsResult. */
    public static void requestPermission(Fragment fragment, Activity activity, String rationale) {
        // The request goes through the fragment, so its result arrives at the fragment's callback,
        // not the activity's.
        PermissionHelper.requestPermission(fragment, REQUEST_CODE_CONTACTS, Manifest.permission.READ_CONTACTS, rationale);
    }

    /** Every permission of the result was granted. */
    public static boolean isPermissionGranted(int[] grantResults) {
        // Unlike checkPermissionResult, no request code is compared, so the caller must already
        // know the result belongs to its request.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        // Example: [GRANTED] gives true; [] and [GRANTED, DENIED] give false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(int[] grantResults) {
        return isPermissionGranted(grantResults);
    }

    /**
     * Same answer as checkPermissionResult.
     */
    public static boolean onRequestResult(Activity activity, int expectedCode, int requestCode, String[] permissions,
                                          int[] grantResults) {
        return PermissionHelper.isPermissionGranted(activity, expectedCode, requestCode, permissions, grantResults);
    }
}
