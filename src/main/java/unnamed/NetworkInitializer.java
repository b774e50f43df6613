/*
 * Reads each base URL from private preferences, falling back per key to its default class. It then
 * copies the URLs into the static stores, RequestParams and AppConstants.baseUrl. Last, it
 * installs a process-wide cookie manager that accepts all cookies, but only once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * Loads the four base URLs saved in "base_url_shared_preference" (or their defaults) into the URL
 * stores and the request layer, and keeps the session cookies of the services between requests.
 * May be called again after the settings change.
 */
public final class NetworkInitializer {
    public static final String PREFS_NAME = "base_url_shared_preference";
    public static final String MOBILE_URL_KEY = "mobile_url";
    public static final String BROAD_BAND_URL_KEY = "broad_band_url";
    public static final String LAND_LINE_URL_KEY = "land_line_url";
    public static final String OIM_URL_KEY = "oim_url";

    private NetworkInitializer() {
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Each key falls back on its own, so a partly saved set mixes saved and default URLs.
        MobileUrlStore.mobileUrl = prefs.getString(MOBILE_URL_KEY, MobileUrlDefaults.BASE_URL);
        BroadBandUrlStore.broadBandUrl = prefs.getString(BROAD_BAND_URL_KEY, BroadbandUrlDefaults.BASE_URL);
        UrlStore.landLineUrl = prefs.getString(LAND_LINE_URL_KEY, UrlDefaults.LAND_LINE_URL);
        UrlStore.oimUrl = prefs.getString(OIM_URL_KEY, UrlDefaults.OIM_URL);

        RequestParams.setBaseUrls(MobileUrlStore.mobileUrl, BroadBandUrlStore.broadBandUrl,
                UrlStore.landLineUrl, UrlStore.oimUrl);
        // The general base URL follows the land-line URL, not the mobile one.
        AppConstants.baseUrl = UrlStore.landLineUrl;

        // The home-phone services keep the login session in a cookie.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }
    }
}
