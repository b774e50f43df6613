/*
 * Integer constants for the back (0) and front (1) cameras, equal to the platform camera API's
 * facing values.
 */
package com.cylatec.samobilecapture.activity;

/**
 * The camera a capture screen uses (android.hardware.Camera.CameraInfo facing values).
 */
public final class CameraFacing {

    public static final int Back = 0;
    public static final int Front = 1;

    private CameraFacing() {
    }
}
