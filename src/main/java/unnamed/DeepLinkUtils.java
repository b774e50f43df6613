/*
 * Checks an incoming URI against the app's scheme, hosts and root path from DeepLinkPages, and
 * decides whether it may open before the mobile login. openFirstLevel routes such a link through
 * DeepLinkDispatcher with a fresh link table.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.zenmefen.oim.deeplink.AppDeepLinkModuleLoader;
import com.zenmefen.oim.deeplink.DeepLinkPages;

/**
 * Tells the app's links apart: valid ones are under the app's scheme (host "app") or the web host,
 * below the "/m" root. First-level links need no mobile login: the root itself, and the guest,
 * general, home-phone and home-internet areas, which have their own entries.
 */
public final class DeepLinkUtils {

    private DeepLinkUtils() {
    }

    public static boolean isValid(Uri link) {
        if (link == null || link.getPath() == null) {
            return false;
        }
        // The scheme is accepted when the app's root link text begins with that scheme followed by
        // "://"; the host must also equal APP_HOST.
        boolean app = DeepLinkPages.TT_ROOT.startsWith(link.getScheme() + "://") && DeepLinkPages.APP_HOST.equals(link.getHost());
        boolean web = DeepLinkPages.WEB_HOST.equals(link.getHost());
        // The path must be the root itself or the root plus a slash, so a path that only shares
        // the root's first characters is rejected.
        return (app || web) && (link.getPath().equals(DeepLinkPages.APP_ROOT) || link.getPath().startsWith(DeepLinkPages.APP_ROOT + "/"));
    }

    public static boolean isFirstLevel(Uri link) {
        // Expects a link that passed isValid, because it cuts the root's length off the path
        // without checking.
        String path = link.getPath().substring(DeepLinkPages.APP_ROOT.length());
        return path.isEmpty() || path.equals("/")
                || path.startsWith(DeepLinkPages.APP_MOBILE + "/" + DeepLinkPages.PATH_GUEST)
                || path.startsWith(DeepLinkPages.APP_GENERAL)
                || path.startsWith(DeepLinkPages.APP_LAND_LINE)
                || path.startsWith(DeepLinkPages.APP_BROADBAND);
    }

    /** Opens a first-level link's screen at once. */
    public static void openFirstLevel(Activity activity, String link) {
        // Goes straight to open and skips dispatch's login check; a link with no table entry opens
        // nothing.
        DeepLinkDispatcher.open(activity, new AppDeepLinkModuleLoader(), Uri.parse(link));
    }
}
