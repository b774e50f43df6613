/*
 * Gives the driving licence back screen a named entry point to DocumentTextReader.
 */
package com.cylatec.samobilecapture.activity;

import android.graphics.Bitmap;

import com.google.mlkit.vision.text.TextRecognizer;

/**
 * Scans the back of a driving licence for the holder's identity number (see {@link DocumentTextReader}).
 */
public final class DrivingLicenseBackScanner {

    private DrivingLicenseBackScanner() {
    }

    /**
     * Returns DocumentTextReader.readText's result unchanged, including its write of the identity
     * number into DocumentFieldStore.
     */
    public static String scan(boolean debuggable, TextRecognizer recognizer, Bitmap bitmap) {
        return DocumentTextReader.readText(debuggable, recognizer, bitmap);
    }
}
