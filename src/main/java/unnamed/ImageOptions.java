/*
 * Holds one Glide request option set, shared by all callers, that keeps every loaded image form in
 * the disk cache.
 */
package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/** How campaign images load: kept in the disk cache in their original and resized forms. */
public final class ImageOptions {

    public static final RequestOptions OPTIONS = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);

    private ImageOptions() {
    }
}
