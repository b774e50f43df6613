/*
 * Answers whether a camera of the given facing has a flash, logging errors and answering false
 * whenever it can't tell.
 */
package com.cylatec.samobilecapture.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * Whether the camera at the given side has a flash.
 */
public final class CameraFlashChecker {

    private CameraFlashChecker() {
    }

    @SuppressWarnings("deprecation")
    public static boolean hasFlash(boolean debuggable, Context context, int facing) {
        try {
            // For the back camera, the system feature list answers without opening any camera.
            if (facing == CameraFacing.Back) {
                return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    // Other facings open the first matching camera to read its flash modes and
                    // release it in finally; opening fails while another user holds the camera,
                    // which gives false.
                    Camera camera = Camera.open(i);
                    try {
                        return camera.getParameters().getSupportedFlashModes() != null;
                    } finally {
                        camera.release();
                    }
                }
            }
            // When no camera has that facing, the answer is no flash.
            return false;
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            return false;
        }
    }
}
