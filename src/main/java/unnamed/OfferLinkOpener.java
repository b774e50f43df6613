/*
 * Static helper that hands an offer's url to WebViewActivity.start, which opens it from the given
 * activity.
 */
package unnamed;

import android.app.Activity;

import com.melveren.oim.WebViewActivity;

/**
 * Opens an offer's detail page in the app's web page screen.
 */
public final class OfferLinkOpener {

    private OfferLinkOpener() {
    }

    public static void open(Activity activity, String url) {
        WebViewActivity.start(activity, url);
    }
}
