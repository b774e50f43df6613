/*
 * A singleton whose load(url) returns a small request object; into(view) hands the url to Glide,
 * which ties the load to the view's lifecycle.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an offer's picture into its view (through Glide); no picture leaves the view empty.
 */
public final class OfferImageLoader {

    private static final OfferImageLoader INSTANCE = new OfferImageLoader();

    private OfferImageLoader() {
    }

    public static OfferImageLoader getInstance() {
        return INSTANCE;
    }

    public Request load(String url) {
        return new Request(url);
    }

    /** One picture to load. */
    public static final class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        public void into(ImageView view) {
            // A null or empty url starts no load and leaves the view as it is.
            if (url != null && !url.isEmpty()) {
                Glide.with(view).load(url).into(view);
            }
        }
    }
}
