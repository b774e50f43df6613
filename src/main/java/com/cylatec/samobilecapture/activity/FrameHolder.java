/*
 * Keeps, in one static slot, the camera frame currently being processed, as NV21 bytes with its
 * size and rotation. This lets code that receives a detection result find the picture it came
 * from. toBitmap turns such a frame into an upright Bitmap through a JPEG round trip.
 */
package com.cylatec.samobilecapture.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.cylatec.samobilecapture.helper.DebugLogger;

import java.io.ByteArrayOutputStream;

/**
 * The camera frame being processed (NV21 bytes, size and rotation), kept so that a detection's
 * result can be matched with the picture it was made from.
 */
public final class FrameHolder {

    /**
     * There is a single slot for the whole process: each set replaces the previous frame, and it
     * stays null until the first set.
     */
    private static FrameHolder current;

    /**
     * The byte array is kept as given, not copied, so the frame's data changes if the caller
     * reuses the buffer.
     */
    final byte[] data;
    final int width;
    final int height;
    final int rotation;

    FrameHolder(byte[] data, int width, int height, int rotation) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public static synchronized FrameHolder current() {
        return current;
    }

    /**
     * Package-private, so only this package can replace the current frame. Reads and writes lock
     * the same class monitor.
     */
    static synchronized void set(FrameHolder frame) {
        current = frame;
    }

    /** The frame as an upright bitmap, or null when it can't be read. */
    public static Bitmap toBitmap(boolean debuggable, FrameHolder frame) {
        try {
            // NV21 is decoded by compressing the whole frame to JPEG at quality 90 and then
            // decoding that JPEG back into a Bitmap.
            YuvImage image = new YuvImage(frame.data, ImageFormat.NV21, frame.width, frame.height, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, frame.width, frame.height), 90, out);
            byte[] jpeg = out.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            // A rotation of 0 returns the decoded bitmap as it is. A bitmap that fails to decode
            // gives null.
            if (bitmap == null || frame.rotation == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(frame.rotation);
            // Rotating by 90 or 270 swaps the dimensions: a 640x480 frame with rotation 90 becomes
            // a 480x640 bitmap. The last argument turns on filtering for the rotated copy.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (RuntimeException e) {
            // A null frame or a data array that does not match the width and height is logged and
            // gives null.
            DebugLogger.logException(debuggable, e);
            return null;
        }
    }
}
