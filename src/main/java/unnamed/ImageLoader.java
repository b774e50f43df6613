/*
 * Eagerly created singleton wrapper around Glide that keeps no state of its own.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * The app's image loading (Glide).
 */
public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Drops the images held in memory.
     */
    public void clearCache(Context context) {
        // Glide's clearMemory has to run on the main thread, and it leaves the disk cache
        // untouched.
        Glide.get(context).clearMemory();
    }
}
