/*
 * Finds the four corners of a document in a bitmap and cuts the document out as a straight
 * rectangle. detect works on a copy whose longer side is scaled down to at most size pixels. It
 * finds edges with OpenCV and keeps the largest four-sided outline covering more than a tenth of
 * the picture. order then sorts its points and scales them back to the full bitmap. cropDocument
 * takes corners in that order and maps them onto a rectangle with an Android Matrix, turning the
 * result gray when asked; both methods return null instead of throwing when nothing is found or a
 * step fails.
 */
package com.cylatec.samobilecapture.activity;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.cylatec.samobilecapture.helper.DebugLogger;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzer;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the four corners of a document in a picture and cuts the document out, straightened.
 * The corners come from OpenCV (edges, then the largest four-sided outline); without OpenCV, or
 * when none is found, there are no corners (null). The HMS skew analyzer is taken for devices
 * that have the HMS service; it is not reached here.
 */
public final class CornerDetector {

    private CornerDetector() {
    }

    /**
     * @param size the longer side (pixels) the picture is scaled to while searching
     * @return top-left, top-right, bottom-right and bottom-left corners in the bitmap's pixels, or null
     */
    public static Point[] detect(boolean debuggable, boolean openCvLoaded, MLDocumentSkewCorrectionAnalyzer analyzer, Bitmap bitmap, int size) {
        // Without OpenCV loaded, no corners are searched for at all.
        if (!openCvLoaded || bitmap == null) {
            return null;
        }
        try {
            // For example a 4000x3000 bitmap with size 1000 gives ratio 4, a 1000x750 copy, and
            // points multiplied by 4 on the way back; a bitmap already within size is used as it
            // is.
            float ratio = Math.max(bitmap.getWidth(), bitmap.getHeight()) / (float) size;
            Bitmap small = ratio > 1 ? Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() / ratio),
                    Math.round(bitmap.getHeight() / ratio), true) : bitmap;
            float scale = ratio > 1 ? ratio : 1f;
            Mat rgba = new Mat();
            // Copied to ARGB_8888 so the conversion yields a 4-channel RGBA Mat, whatever config
            // the source had.
            Utils.bitmapToMat(small.copy(Bitmap.Config.ARGB_8888, false), rgba);
            Mat gray = new Mat();
            Imgproc.cvtColor(rgba, gray, Imgproc.COLOR_RGBA2GRAY);
            // Blurring before Canny cuts edges from texture and print; 75 and 200 are the low and
            // high hysteresis thresholds.
            Imgproc.GaussianBlur(gray, gray, new Size(5, 5), 0);
            Mat edges = new Mat();
            Imgproc.Canny(gray, edges, 75, 200);
            List<MatOfPoint> contours = new ArrayList<>();
            // RETR_LIST collects every outline, nested ones included, without a hierarchy.
            Imgproc.findContours(edges, contours, new Mat(), Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE);
            // Starts at 10% of the scaled picture's area, so smaller quadrilaterals are never
            // chosen.
            double bestArea = small.getWidth() * small.getHeight() * 0.1;
            org.opencv.core.Point[] best = null;
            for (MatOfPoint contour : contours) {
                MatOfPoint2f curve = new MatOfPoint2f(contour.toArray());
                MatOfPoint2f approx = new MatOfPoint2f();
                // Simplifies each outline with a tolerance of 2% of its perimeter, so a document's
                // edge collapses to four points.
                Imgproc.approxPolyDP(curve, approx, 0.02 * Imgproc.arcLength(curve, true), true);
                double area = Math.abs(Imgproc.contourArea(approx));
                if (approx.total() == 4 && area > bestArea) {
                    bestArea = area;
                    best = approx.toArray();
                }
            }
            if (best == null) {
                return null;
            }
            return order(best, scale);
        } catch (Throwable e) {
            DebugLogger.logException(debuggable, e);
            return null;
        }
    }

    /**
     * The document inside the corners, straightened to a rectangle; null when it can't be cut.
     */
    public static Bitmap cropDocument(boolean debuggable, boolean openCvLoaded, MLDocumentSkewCorrectionAnalyzer analyzer, Bitmap bitmap,
                                      Point[] corners, boolean grayscale) {
        if (bitmap == null || corners == null || corners.length < 4) {
            return null;
        }
        try {
            // The output size takes the longer edge of each opposite pair, so a tilted document is
            // not shrunk.
            double width = Math.max(distance(corners[0], corners[1]), distance(corners[3], corners[2]));
            double height = Math.max(distance(corners[0], corners[3]), distance(corners[1], corners[2]));
            if (width < 1 || height < 1) {
                return null;
            }
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            float[] src = {corners[0].x, corners[0].y, corners[1].x, corners[1].y, corners[2].x, corners[2].y, corners[3].x, corners[3].y};
            float[] dst = {0, 0, (float) width, 0, (float) width, (float) height, 0, (float) height};
            // Maps each corner to the matching output corner; the corners must be top-left,
            // top-right, bottom-right, bottom-left, as detect returns them.
            matrix.setPolyToPoly(src, 0, dst, 0, 4);
            Bitmap out = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas = new android.graphics.Canvas(out);
            // Bitmap filtering smooths the resampled pixels.
            android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(bitmap, matrix, paint);
            return grayscale ? BitmapProcessor.toGrayscale(debuggable, out) : out;
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            return null;
        }
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    /** Top-left (smallest x+y), top-right (smallest y-x), bottom-right (largest x+y), bottom-left (largest y-x). */
    private static Point[] order(org.opencv.core.Point[] p, float scale) {
        // For corners (10,10), (100,12), (98,60), (8,58): the sums give top-left 20 and
        // bottom-right 158, and y-x gives top-right -88 and bottom-left 50.
        org.opencv.core.Point tl = p[0], tr = p[0], br = p[0], bl = p[0];
        for (org.opencv.core.Point q : p) {
            if (q.x + q.y < tl.x + tl.y) {
                tl = q;
            }
            if (q.x + q.y > br.x + br.y) {
                br = q;
            }
            if (q.y - q.x < tr.y - tr.x) {
                tr = q;
            }
            if (q.y - q.x > bl.y - bl.x) {
                bl = q;
            }
        }
        return new Point[]{scaled(tl, scale), scaled(tr, scale), scaled(br, scale), scaled(bl, scale)};
    }

    private static Point scaled(org.opencv.core.Point p, float scale) {
        // Scales back to full-bitmap pixels; a point at (250,100) with scale 4 becomes (1000,400).
        return new Point(Math.round((float) p.x * scale), Math.round((float) p.y * scale));
    }
}
