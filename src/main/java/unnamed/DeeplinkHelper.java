/*
 * Builds app link strings by putting DeepLinkPages' base (and, for line paths, the mobile segment)
 * in front of a path, and opens a link through Navigator.
 */
package unnamed;

import android.content.Context;

import com.zenmefen.oim.deeplink.DeepLinkPages;

/**
 * Links to the mobile line's screens through the app's own link table.
 */
public final class DeeplinkHelper {

    private DeeplinkHelper() {
    }

    /** The app link of a mobile line path such as "/kullanimlarim". */
    public static String buildDeeplink(String path) {
        // The path is joined as it is, with no separator added, so it needs its leading slash.
        return DeepLinkPages.APP_DEEP_LINK_BASE + DeepLinkPages.APP_MOBILE + path;
    }

    /** The app link of a path under the app's root, such as "/mobil/lira_yukle". */
    public static String build(String path) {
        return DeepLinkPages.APP_DEEP_LINK_BASE + path;
    }

    public static void open(Context context, String link) {
        Navigator.openDeepLink(context, link);
    }
}
