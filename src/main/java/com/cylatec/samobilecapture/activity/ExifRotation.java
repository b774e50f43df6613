/*
 * Reads the EXIF orientation of JPEG bytes held in memory and gives the clockwise turn in degrees
 * needed to make the picture upright.
 */
package com.cylatec.samobilecapture.activity;

import androidx.exifinterface.media.ExifInterface;

import com.cylatec.samobilecapture.helper.DebugLogger;

import java.io.ByteArrayInputStream;

/**
 * The rotation (degrees clockwise) a JPEG's EXIF orientation asks for; 0 when it has none.
 */
public final class ExifRotation {

    private ExifRotation() {
    }

    public static int readRotation(boolean debuggable, byte[] jpeg) {
        try {
            ExifInterface exif = new ExifInterface(new ByteArrayInputStream(jpeg));
            // getRotationDegrees gives 0, 90, 180 or 270, and gives 0 when the orientation tag is
            // missing.
            return exif.getRotationDegrees();
        } catch (Exception e) {
            // A null array or unreadable bytes that throw are logged and treated as needing no
            // rotation.
            DebugLogger.logException(debuggable, e);
            return 0;
        }
    }
}
