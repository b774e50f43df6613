/*
 * Reports whether the data partition has less than LOW_BYTES available to the app.
 */
package com.cylatec.samobilecapture.activity;

import android.os.Environment;
import android.os.StatFs;

import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * Whether the device's internal storage is nearly full (less than 50 MB free), so a document
 * can't be saved.
 */
public final class StorageChecker {

    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes.
     */
    static final long LOW_BYTES = 50L * 1024 * 1024;

    private StorageChecker() {
    }

    public static boolean hasLowInternalStorage(boolean debuggable) {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            return stat.getAvailableBytes() < LOW_BYTES;
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            // When the check itself fails, storage is reported as not low, so saving goes ahead.
            return false;
        }
    }
}
