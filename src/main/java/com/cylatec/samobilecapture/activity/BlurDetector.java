/*
 * Scores sharpness with OpenCV by turning a bitmap grey, taking its Laplacian and squaring that
 * result's standard deviation; sharper pictures score higher.
 */
package com.cylatec.samobilecapture.activity;

import android.graphics.Bitmap;

import com.cylatec.samobilecapture.helper.DebugLogger;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfDouble;
import org.opencv.imgproc.Imgproc;

/**
 * How sharp a picture is: the variance of its Laplacian (edges); a low value means a blurred
 * picture. 0 when it can't be measured.
 */
public final class BlurDetector {

    private BlurDetector() {
    }

    public static double measureBlur(boolean debuggable, Bitmap bitmap) {
        try {
            Mat rgba = new Mat();
            // The ARGB_8888 copy yields a four-channel RGBA Mat, which suits the RGBA-to-grey
            // conversion below.
            Utils.bitmapToMat(bitmap.copy(Bitmap.Config.ARGB_8888, false), rgba);
            Mat gray = new Mat();
            Imgproc.cvtColor(rgba, gray, Imgproc.COLOR_RGBA2GRAY);
            Mat laplacian = new Mat();
            // A 64-bit float result keeps the negative edge responses that an 8-bit image would
            // cut off.
            Imgproc.Laplacian(gray, laplacian, CvType.CV_64F);
            MatOfDouble mean = new MatOfDouble();
            MatOfDouble deviation = new MatOfDouble();
            Core.meanStdDev(laplacian, mean, deviation);
            double sd = deviation.toArray()[0];
            return sd * sd;
        } catch (Throwable e) {
            DebugLogger.logException(debuggable, e);
            return 0;
        }
    }
}
