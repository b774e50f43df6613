/*
 * Handlers call onPermissionGranted or onPermissionDenied. By default these forward to onGranted
 * or onDenied, which do nothing, so an implementer only needs to override one pair.
 */
package com.cylatec.samobilecapture.activity;

/**
 * The result of a permission request; a caller implements either pair of names.
 */
public interface PermissionCallback {

    default void onPermissionGranted() {
        onGranted();
    }

    default void onPermissionDenied() {
        onDenied();
    }

    default void onGranted() {
    }

    default void onDenied() {
    }
}
