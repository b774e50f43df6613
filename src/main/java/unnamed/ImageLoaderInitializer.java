/*
 * A start-up hook that does no work, so calling init has no effect and needs no particular order.
 */
package unnamed;

import android.content.Context;

/**
 * Start-up step of the application for image loading.
 */
public final class ImageLoaderInitializer {

    private ImageLoaderInitializer() {
    }

    public static void init(Context context) {
        // Images are loaded with Glide, which sets itself up on first use.
    }
}
