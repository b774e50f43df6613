/*
 * Wraps the platform's Bitmap, Matrix and ColorMatrix calls so that each operation returns either
 * a new bitmap or the input itself, logging any runtime failure through DebugLogger instead of
 * throwing. Only recycle and release free a bitmap, so callers own both the source and any new
 * copy and must free them there.
 */
package com.cylatec.samobilecapture.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * The library's bitmap operations: turning, mirroring, scaling, grey and enhanced copies, and
 * freeing bitmaps. A failed operation is logged and gives the input back (or null where noted).
 */
public final class BitmapProcessor {

    private BitmapProcessor() {
    }

    /** The bitmap turned clockwise by the given degrees. */
    public static Bitmap rotate(boolean debuggable, Bitmap bitmap, float degrees) {
        try {
            // Null, or any multiple of 360 such as 0, -360 or 720, returns the same object; 450
            // leaves a remainder of 90 and turns the picture by a quarter.
            if (bitmap == null || degrees % 360 == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // A quarter turn swaps width and height, e.g. 4000x3000 becomes 3000x4000.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            return bitmap;
        }
    }

    public static Bitmap rotateBitmap(boolean debuggable, Bitmap bitmap, float degrees) {
        return rotate(debuggable, bitmap, degrees);
    }

    /** The bitmap mirrored left to right (a front camera's picture as others see it). */
    public static Bitmap flip(boolean debuggable, Bitmap bitmap) {
        try {
            Matrix matrix = new Matrix();
            // A negative x scale mirrors the picture around its vertical axis; a null bitmap fails
            // here, and null comes back.
            matrix.preScale(-1f, 1f);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            return bitmap;
        }
    }

    /** The bitmap scaled down so that its longer side is at most maxSize (kept when smaller). */
    public static Bitmap scale(boolean debuggable, Bitmap bitmap, int maxSize) {
        try {
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Pictures already within maxSize are returned as the same object, not copied.
            if (longer <= maxSize) {
                return bitmap;
            }
            // Example: 4000x3000 with maxSize 1000 gives a ratio of 0.25 and a 1000x750 result, so
            // the aspect ratio is kept up to rounding.
            float ratio = maxSize / (float) longer;
            return scale(debuggable, bitmap, Math.round(bitmap.getWidth() * ratio), Math.round(bitmap.getHeight() * ratio));
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            return bitmap;
        }
    }

    /** The bitmap at the given size. */
    public static Bitmap scale(boolean debuggable, Bitmap bitmap, int width, int height) {
        try {
            // Each side is at least 1 pixel, because a very thin picture can round to 0: 3000x10
            // at a ratio of 0.01 gives 30x0, which becomes 30x1.
            return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            return bitmap;
        }
    }

    public static Bitmap scaleToMaxSize(boolean debuggable, Bitmap bitmap, int maxSize) {
        return scale(debuggable, bitmap, maxSize);
    }

    public static Bitmap resize(boolean debuggable, Bitmap bitmap, int maxSize) {
        return scale(debuggable, bitmap, maxSize);
    }

    /** A grey copy of the bitmap. */
    public static Bitmap toGrayscale(boolean debuggable, Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        return filtered(debuggable, bitmap, matrix);
    }

    /**
     * A copy with stretched contrast (contrast factor, 1 = a moderate boost); grey when asked.
     */
    public static Bitmap enhanceAutoColor(boolean debuggable, Bitmap bitmap, double contrast, boolean grayscale) {
        // c scales every colour channel and t shifts it so that mid-grey 128 stays fixed: with
        // contrast 1, c is 1.25 and t is -32, so 200 becomes 218 and 60 becomes 43. Contrast 0
        // leaves the colours unchanged, and the alpha row is untouched.
        float c = (float) (1.0 + 0.25 * contrast);
        float t = (1f - c) * 128f;
        ColorMatrix matrix = new ColorMatrix(new float[]{
                c, 0, 0, 0, t,
                0, c, 0, 0, t,
                0, 0, c, 0, t,
                0, 0, 0, 1, 0});
        if (grayscale) {
            ColorMatrix grey = new ColorMatrix();
            grey.setSaturation(0f);
            // postConcat applies the grey matrix after the contrast matrix, so saturation is
            // removed from the already stretched colours.
            matrix.postConcat(grey);
        }
        return filtered(debuggable, bitmap, matrix);
    }

    /**
     * A copy for a page of paper: the background pushed to white and the writing darkened; grey when asked.
     */
    public static Bitmap enhanceWhiteBoard(boolean debuggable, Bitmap bitmap, boolean grayscale) {
        // With a gain of 1.6 and an offset of -40 the fixed point is about 67: 200 clips to 255,
        // 100 becomes 120 and 30 becomes 8, so light paper whitens while dark ink deepens.
        float c = 1.6f;
        float t = -40f;
        ColorMatrix matrix = new ColorMatrix(new float[]{
                c, 0, 0, 0, t,
                0, c, 0, 0, t,
                0, 0, c, 0, t,
                0, 0, 0, 1, 0});
        if (grayscale) {
            ColorMatrix grey = new ColorMatrix();
            grey.setSaturation(0f);
            matrix.postConcat(grey);
        }
        return filtered(debuggable, bitmap, matrix);
    }

    /** Frees the bitmap's memory. */
    public static void recycle(boolean debuggable, Bitmap bitmap) {
        try {
            // Null and already recycled bitmaps are skipped, so calling this twice on the same
            // bitmap does nothing the second time.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
        }
    }

    public static void release(boolean debuggable, Bitmap bitmap) {
        recycle(debuggable, bitmap);
    }

    private static Bitmap filtered(boolean debuggable, Bitmap bitmap, ColorMatrix matrix) {
        try {
            // Always draws into a new ARGB_8888 bitmap of the same size, whatever the input's
            // config; the source is only read.
            Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
            return out;
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            return bitmap;
        }
    }
}
