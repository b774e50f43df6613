/*
 * Turns a preview frame's NV21 bytes into a bitmap in three steps: YuvImage compresses them to
 * JPEG, BitmapFactory decodes that JPEG, and the result is rotated by the frame's rotation. Any
 * runtime failure along the way is logged through DebugLogger and becomes null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.cylatec.samobilecapture.helper.DebugLogger;

import java.io.ByteArrayOutputStream;

import io.fotoapparat.preview.Frame;

/**
 * A camera preview frame (NV21) as an upright bitmap.
 */
public final class FrameConverter {

    private FrameConverter() {
    }

    /**
     * @param quality the JPEG quality used on the way (0-100)
     * @return the bitmap, or null when the frame can't be read
     */
    public static Bitmap toBitmap(boolean debuggable, Frame frame, int quality) {
        try {
            YuvImage image = new YuvImage(frame.getImage(), ImageFormat.NV21, frame.getWidth(), frame.getHeight(), null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The crop rectangle spans the whole frame, so the JPEG keeps the full width and
            // height.
            image.compressToJpeg(new Rect(0, 0, frame.getWidth(), frame.getHeight()), quality, out);
            byte[] jpeg = out.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            // A failed decode is returned as null, and a rotation of 0 skips the copy; for
            // example, a 640x480 frame with rotation 90 comes back as 480x640.
            if (bitmap == null || frame.getRotation() == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(frame.getRotation());
            // The matrix produces a new rotated bitmap, and filter set to true smooths the
            // resampling.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            return null;
        }
    }
}
