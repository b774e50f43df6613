/*
 * Static helpers that pull a result object out of the Intent a screen returns. Each helper uses
 * its own extras key, and all of them go through one shared lookup that yields null when the
 * intent, its extras or the key is missing.
 */
package com.cylatec.samobilecapture.utility;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Reads the results of the library's screens from the intent they return (null when there is none).
 */
public final class SAResult {

    private SAResult() {
    }

    public static SACaptureDocumentResult getDocumentCaptureResult(Context context, Intent data) {
        return get(data, "SACaptureDocumentResult");
    }

    public static SASignPdfResult getPdfSignResult(Context context, Intent data) {
        return get(data, "SASignPdfResult");
    }

    public static SACaptureVideoResult getVideoCaptureResult(Context context, Intent data) {
        return get(data, "SACaptureVideoResult");
    }

    /**
     * T is inferred from the caller's return type, so the value stored under key must be of that
     * type for the assignment to succeed.
     */
    private static <T extends android.os.Parcelable> T get(Intent data, String key) {
        if (data == null) {
            return null;
        }
        Bundle extras = data.getExtras();
        return extras == null ? null : extras.getParcelable(key);
    }
}
