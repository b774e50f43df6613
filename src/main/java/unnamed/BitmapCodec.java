/*
 * Converts between a Bitmap and encoded image bytes using BitmapFactory and Bitmap.compress. A
 * runtime failure is passed with the debuggable flag to DebugLogger and becomes a null result, so
 * callers only need to check for null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cylatec.samobilecapture.helper.DebugLogger;

import java.io.ByteArrayOutputStream;

/**
 * Bitmaps to and from the bytes of an image file (the capture library's encrypted files).
 */
public final class BitmapCodec {

    private BitmapCodec() {
    }

    /**
     * @return the decoded bitmap, or null when the bytes are no image
     */
    public static Bitmap decode(boolean debuggable, byte[] data) {
        try {
            // Null data throws a NullPointerException at data.length, which the catch turns into
            // null; bytes that BitmapFactory cannot read also give null.
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            return null;
        }
    }

    /**
     * @return the compressed image, or null when the bitmap can't be compressed
     */
    public static byte[] encode(boolean debuggable, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // compress returns false when it cannot write the bitmap. A quality outside 0 to 100
            // throws instead, and that also ends in null through the catch.
            if (!bitmap.compress(format, quality, out)) {
                return null;
            }
            return out.toByteArray();
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            return null;
        }
    }
}
