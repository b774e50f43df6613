package com.cylatec.samobilecapture.helper;

import android.content.Context;

import com.cylatec.samobilecapture.activity.SACaptureDocument;
import com.cylatec.samobilecapture.activity.SAProcessDocument;
import com.cylatec.samobilecapture.activity.SAVerifyDocument;
import com.cylatec.samobilecapture.config.SAConfig;

public class SAMemory {

    /**
     * Recycles and clears the static bitmaps held by the capture, process and verify screens.
     */
    public static void cleanMemory(Context context) {
        SAConfig config = SAConfig.createConfig(context);
        // Each bitmap has its own try, so a failure on one does not stop the others from being
        // released.
        try {
            if (null != SAVerifyDocument.currentBitmap) {
                if (!SAVerifyDocument.currentBitmap.isRecycled()) {
                    SAVerifyDocument.currentBitmap.recycle();
                }
                // The field is set to null even when the bitmap was already recycled, so it is not
                // reused.
                SAVerifyDocument.currentBitmap = null;
            }
        } catch (Exception e) {
            DebugLogger.logException(config.isDebuggable(), e);
        }

        try {
            if (null != SAProcessDocument.processedBitmap) {
                if (!SAProcessDocument.processedBitmap.isRecycled()) {
                    SAProcessDocument.processedBitmap.recycle();
                }
                SAProcessDocument.processedBitmap = null;
            }
        } catch (Exception e) {
            DebugLogger.logException(config.isDebuggable(), e);
        }

        try {
            if (null != SACaptureDocument.lastScannedBitmap) {
                if (!SACaptureDocument.lastScannedBitmap.isRecycled()) {
                    SACaptureDocument.lastScannedBitmap.recycle();
                }
                SACaptureDocument.lastScannedBitmap = null;
            }
        } catch (Exception e) {
            DebugLogger.logException(config.isDebuggable(), e);
        }
    }

}
