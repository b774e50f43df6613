package unnamed;

import android.graphics.Bitmap;

import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * Scales a bitmap down so that its longer side is at most the given size (kept as it is when it
 * is smaller).
 */
public final class BitmapResizer {

    private BitmapResizer() {
    }

    public static Bitmap resizeBitmap(boolean debuggable, Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int longer = Math.max(width, height);
            if (longer <= maxSize) {
                return bitmap;
            }
            float scale = maxSize / (float) longer;
            return Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            return bitmap;
        }
    }
}
