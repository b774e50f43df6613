/*
 * Opens a URL with an ACTION_VIEW intent started from the given activity; the static openUrl
 * forwards to the single instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a web address in the browser.
 */
public final class UrlOpener {

    private static final UrlOpener INSTANCE = new UrlOpener();

    private UrlOpener() {
    }

    public static UrlOpener getInstance() {
        return INSTANCE;
    }

    public static void openUrl(Activity activity, String url) {
        getInstance().open(activity, url);
    }

    public void open(Activity activity, String url) {
        // Null or empty addresses are ignored. Any other string is parsed as it is and handed to
        // whichever app handles it.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
