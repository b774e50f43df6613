/*
 * Holds one pending home-phone URI in a static slot guarded by the class lock, and answers the
 * menu page's questions about it: whether to restart, which screen to show, or which activity to
 * start. path() normalizes the URI path for each question, and getScreen maps the last segment
 * through ScreenResolver into a DeepLinkScreen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tt.ohm.yakinbayi.NearbyOfficeActivity;

/**
 * The home-phone deep link waiting to be handled by the menu page. A link to "/sabit" alone (or with
 * restart=true) reopens the menu page; "/sabit/ofisler" opens the nearby office screen; other paths
 * and the "ekran" query name a screen (ScreenResolver).
 */
public final class DeepLinkManager {

    private static final String OFFICES_PATH = "/sabit/ofisler";

    private static Uri pending;

    private DeepLinkManager() {
    }

    public static synchronized void setPending(Uri uri) {
        pending = uri;
    }

    public static synchronized boolean hasPendingDeepLink() {
        return pending != null;
    }

    public static synchronized void clear() {
        pending = null;
    }

    /**
     * Private and called only from synchronized methods, so it reads pending under the lock.
     */
    private static String path() {
        String path = pending == null ? null : pending.getPath();
        if (path == null) {
            return "";
        }
        // Drops one trailing slash, so "/sabit/" matches "/sabit"; a lone "/" stays as it is, and
        // only one slash is removed.
        return path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
    }

    /** True when the link asks for the menu page itself, which is then started afresh. */
    public static synchronized boolean needsRestart() {
        if (pending == null) {
            return false;
        }
        // Restarts on restart=true, or when the path is exactly /sabit with no screen query;
        // /sabit with that query names a screen instead.
        return "true".equals(pending.getQueryParameter("restart"))
                || ("/sabit".equals(path()) && pending.getQueryParameter(ScreenResolver.QUERY_SCREEN) == null);
    }

    public static synchronized boolean matchesPath(String prefix) {
        // A plain prefix test, so any path that begins with the given text matches, even without a
        // slash after it.
        return pending != null && path().startsWith(prefix);
    }

    public static synchronized String getQueryParameter(String name) {
        return pending == null ? null : pending.getQueryParameter(name);
    }

    /** The screen of the link's path ("/sabit/&lt;screen&gt;"), or null. */
    public static synchronized DeepLinkScreen getScreen() {
        if (pending == null) {
            return null;
        }
        String last = pending.getLastPathSegment();
        // An unknown segment gives no screen; a known one passes through tabOf to the menu tab
        // index.
        Integer item = ScreenResolver.menuItemOf(last);
        return item == null ? null : new DeepLinkScreen(ScreenResolver.tabOf(item));
    }

    /** True when the link opens a screen of its own rather than a menu tab. */
    public static synchronized boolean hasActivityTarget() {
        return matchesPath(OFFICES_PATH);
    }

    public static synchronized void openTarget(Activity activity) {
        if (hasActivityTarget()) {
            // Does nothing when the link targets no activity; the pending link is not cleared
            // here.
            activity.startActivity(new Intent(activity, NearbyOfficeActivity.class));
        }
    }
}
