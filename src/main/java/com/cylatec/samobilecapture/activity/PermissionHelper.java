/*
 * Static wrappers around ContextCompat and ActivityCompat for checking and requesting runtime
 * permissions, plus handleResult, which turns the grant results of a request into a single call on
 * a PermissionCallback. Several aliases exist for each operation, and they all forward to one
 * implementation.
 */
package com.cylatec.samobilecapture.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions of the library's screens.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    /**
     * True only when the permission is held now. It says nothing about whether asking again will
     * show a prompt.
     */
    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Another name for isGranted.
     */
    public static boolean checkPermission(Context context, String permission) {
        return isGranted(context, permission);
    }

    /**
     * Another name for isGranted.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        return isGranted(context, permission);
    }

    /**
     * Wraps the single permission in an array. The requestCode comes back in the activity's
     * onRequestPermissionsResult, and the results it carries are what handleResult expects.
     */
    public static void request(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * Same as requestPermissions.
     */
    public static void request(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Another name for the single-permission request.
     */
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        request(activity, permission, requestCode);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * True when the user has refused before and the platform suggests explaining why the
     * permission is needed before asking again.
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Granted when there are results and all of them are granted.
     */
    public static void handleResult(int[] grantResults, PermissionCallback callback) {
        // Null or empty results, which is what a cancelled request delivers, count as denied.
        // {GRANTED, DENIED} is also denied, because one refusal is enough.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            // Exactly one of the two callbacks is called, once.
            callback.onPermissionGranted();
        } else {
            callback.onPermissionDenied();
        }
    }

    /**
     * Another name for handleResult.
     */
    public static void processResult(int[] grantResults, PermissionCallback callback) {
        handleResult(grantResults, callback);
    }

    /**
     * Another name for handleResult.
     */
    public static void handleRequestResult(int[] grantResults, PermissionCallback callback) {
        handleResult(grantResults, callback);
    }
}
