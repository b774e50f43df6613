/*
 * Static helpers around Android runtime permissions. requestPermission asks the platform whether
 * an explanation is due; if so, the rationale dialog is shown and the real request is made only
 * after the dialog's handler receives a message, otherwise the request goes out at once. The
 * answer arrives later in the caller's onRequestPermissionsResult, where isPermissionGranted and
 * its aliases match the request code and check every grant. The two Handler subclasses are passed
 * to an explanation dialog and close the screen when it ends.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Runtime permissions: checks, requests with an explanation when the user refused before, and the
 * reading of the request results.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static boolean hasPermission(Context context, String permission) {
        // A null context counts as not granted and never reaches checkSelfPermission.
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permission; the result comes to the activity's onRequestPermissionsResult with
     * requestCode. When the user refused before, the rationale is shown first.
     */
    public static void requestPermission(final Activity activity, final int requestCode, final String permission,
                                         String rationale) {
        // True only after the user has refused once without choosing not to be asked again, so a
        // first request skips the dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            showRationale(activity, rationale,
                    () -> ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode));
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /**
     * As above, with the result going to the fragment's onRequestPermissionsResult.
     */
    @SuppressWarnings("deprecation")
    public static void requestPermission(final Fragment fragment, final int requestCode, final String permission,
                                         String rationale) {
        if (fragment.shouldShowRequestPermissionRationale(permission)) {
            // The dialog needs an activity; requireActivity throws if the fragment is detached.
            showRationale(fragment.requireActivity(), rationale,
                    () -> fragment.requestPermissions(new String[]{permission}, requestCode));
        } else {
            fragment.requestPermissions(new String[]{permission}, requestCode);
        }
    }

    public static void request(Activity activity, int requestCode, String permission, String rationale) {
        requestPermission(activity, requestCode, permission, rationale);
    }

    private static void showRationale(Activity activity, String rationale, Runnable request) {
        // The handler runs on the main looper, so the request is made on the UI thread whichever
        // message the dialog sends; returning true marks that message handled.
        DialogUtils.showDialog(activity, null, rationale, false, null,
                new Handler(Looper.getMainLooper(), msg -> {
                    request.run();
                    return true;
                }));
    }

    /**
     * True when the result belongs to expectedCode and every permission was granted.
     */
    public static boolean isPermissionGranted(Activity activity, int expectedCode, int requestCode,
                                              String[] permissions, int[] grantResults) {
        // A different code means the result belongs to another request; a null or empty array also
        // gives false.
        if (requestCode != expectedCode || grantResults == null || grantResults.length == 0) {
            return false;
        }
        // Example: matching code with results [GRANTED, DENIED] gives false; [GRANTED, GRANTED]
        // gives true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * checkResult, handleResult and onResult all return exactly isPermissionGranted's answer.
     */
    public static boolean checkResult(Activity activity, int expectedCode, int requestCode,
                                      String[] permissions, int[] grantResults) {
        return isPermissionGranted(activity, expectedCode, requestCode, permissions, grantResults);
    }

    public static boolean handleResult(Activity activity, int expectedCode, int requestCode,
                                       String[] permissions, int[] grantResults) {
        return isPermissionGranted(activity, expectedCode, requestCode, permissions, grantResults);
    }

    public static boolean onResult(Activity activity, int expectedCode, int requestCode,
                                   String[] permissions, int[] grantResults) {
        return isPermissionGranted(activity, expectedCode, requestCode, permissions, grantResults);
    }

    /** Asks the fragment's permission when it is missing; true when it asked (the result comes later). */
    @SuppressWarnings("deprecation")
    public static boolean requestPermissionIfNeeded(Fragment fragment, String permission, int requestCode) {
        // Returns false when already granted so the caller can go on at once; unlike
        // requestPermission, no rationale is shown here.
        if (hasPermission(fragment.getContext(), permission)) {
            return false;
        }
        fragment.requestPermissions(new String[]{permission}, requestCode);
        return true;
    }

    /** Asks the activity's permission when it is missing; true when it asked (the result comes later). */
    public static boolean requestPermissionIfNeeded(Activity activity, String permission, int requestCode) {
        if (hasPermission(activity, permission)) {
            return false;
        }
        // The result arrives at the activity's onRequestPermissionsResult under requestCode.
        activity.requestPermissions(new String[]{permission}, requestCode);
        return true;
    }

    /**
     * Handles the end of a permission explanation: the screen, which cannot work without the
     * permission, is left (when leave is set).
     */
    public static class PermissionHandler<F extends Fragment> extends Handler {
        private final F fragment;
        private final boolean leave;

        public PermissionHandler(F fragment, boolean leave) {
            super(Looper.getMainLooper());
            this.fragment = fragment;
            this.leave = leave;
        }

        @Override
        public void handleMessage(Message msg) {
            // getActivity() is null once the fragment is detached, so a late message then does
            // nothing.
            if (leave && fragment.getActivity() != null) {
                // Leaves the screen the way the back key would, popping the fragment or closing
                // the activity.
                fragment.getActivity().onBackPressed();
            }
        }
    }

    /** The same end of a permission explanation for a screen that is an activity: it is closed (when leave is set). */
    public static class Builder<A extends Activity> extends Handler {
        private final A activity;
        private final boolean leave;

        public Builder(A activity, boolean leave) {
            super(Looper.getMainLooper());
            this.activity = activity;
            this.leave = leave;
        }

        @Override
        public void handleMessage(Message msg) {
            // With leave false the message is ignored and the activity stays open.
            if (leave) {
                activity.finish();
            }
        }
    }
}
