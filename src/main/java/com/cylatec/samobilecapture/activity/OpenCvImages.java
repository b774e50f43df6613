/*
 * Converts a Bitmap into an OpenCV Mat and a Mat into grayscale. Each step returns null on
 * failure, so callers must check before chaining.
 */
package com.cylatec.samobilecapture.activity;

import android.graphics.Bitmap;

import com.cylatec.samobilecapture.helper.DebugLogger;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/**
 * Bitmaps as OpenCV images (null when OpenCV can't take them).
 */
public final class OpenCvImages {

    private OpenCvImages() {
    }

    public static Mat bitmapToMat(boolean debuggable, Bitmap bitmap) {
        try {
            Mat mat = new Mat();
            // The ARGB_8888 copy gives bitmapToMat a format it accepts, producing a four-channel
            // RGBA Mat, and leaves the caller's bitmap untouched.
            Utils.bitmapToMat(bitmap.copy(Bitmap.Config.ARGB_8888, false), mat);
            return mat;
        } catch (Throwable e) {
            DebugLogger.logException(debuggable, e);
            return null;
        }
    }

    public static Mat toGrayscale(boolean debuggable, Mat mat) {
        try {
            Mat gray = new Mat();
            // RGBA2GRAY matches the four-channel output of bitmapToMat. A Mat with a different
            // layout fails here and gives null.
            Imgproc.cvtColor(mat, gray, Imgproc.COLOR_RGBA2GRAY);
            return gray;
        } catch (Throwable e) {
            DebugLogger.logException(debuggable, e);
            return null;
        }
    }
}
