/*
 * Two routing paths share this class. The instance methods record the chosen channel and
 * subscription in LatestLogin, then start that area's entry activity with the number as an extra
 * and CLEAR_TOP. The static fromPath parses a path into a Link, whose toIntent picks the package
 * list or a MainActivity tab. The static open then starts it with the caller's flags.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tt.ohm.login.OHMHomeViewControllerNew;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.data.model.login.LatestLogin;
import com.zenmefen.oim.login.LoginActivity;
import com.zenmefen.oim.tarifevepaket.PackagesListActivity;

/**
 * Opens the screen of a line: the navigation broadcast names the line's area (mobile "AVEA",
 * home internet "MELVEREN", home phone "TT") and carries its number. Also opens the in-app pages
 * of the mobile line by their deep-link path ({@link #fromPath(String)}, {@link #open}).
 */
public class DeepLinkRouter {

    public static final String EXTRA_SUBSCRIPTION_NUMBER = "extra.subscriptionNumber";
    /** Extras of a deep link's path parameters, under the names of the deep-link table. */
    public static final String EXTRA_TAB = "tab";
    public static final String EXTRA_PARAM1 = "param1";
    public static final String EXTRA_PARAM2 = "param2";

    private static final String MOBILE_ROOT = "mobil";
    private static final String PACKAGES = "paketler";

    private static final DeepLinkRouter INSTANCE = new DeepLinkRouter();

    /**
     * The constructor is public, so instances other than the shared one can exist; the class keeps
     * no state, so they behave alike.
     */
    public DeepLinkRouter() {
    }

    public static DeepLinkRouter getInstance() {
        return INSTANCE;
    }

    /**
     * Mobile line: remembers the number as the current subscription and opens the mobile login.
     */
    public void openAvea(Activity activity, String subscriptionNumber) {
        select(ChannelType.MOBILE, subscriptionNumber);
        open(activity, new Intent(activity, LoginActivity.class), subscriptionNumber);
    }

    public void openMelveren(Activity activity, String subscriptionNumber) {
        select(ChannelType.BROADBAND, subscriptionNumber);
        open(activity, new Intent(activity, com.melveren.oim.MainActivity.class), subscriptionNumber);
    }

    public void openTt(Activity activity, String subscriptionNumber) {
        select(ChannelType.FIXEDLINE, subscriptionNumber);
        open(activity, new Intent(activity, OHMHomeViewControllerNew.class), subscriptionNumber);
    }

    private void select(ChannelType channel, String subscriptionNumber) {
        LatestLogin latestLogin = LatestLogin.getInstance();
        latestLogin.setCurrentChannel(channel);
        // An empty number still switches the channel but keeps the subscription stored earlier.
        if (!TextUtils.isEmpty(subscriptionNumber)) {
            latestLogin.setCurrentSubscription(subscriptionNumber);
        }
    }

    private void open(Activity activity, Intent intent, String subscriptionNumber) {
        // The extra is put even when the number is null or empty, so receivers see whatever was
        // passed.
        intent.putExtra(EXTRA_SUBSCRIPTION_NUMBER, subscriptionNumber);
        // CLEAR_TOP finishes the activities above an existing instance of the target instead of
        // stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * An in-app page given by its path under the mobile root ("/kullanimlarim",
     * "/tarife_ve_paket") or under the app root ("/mobil/paketler/yurt_disi").
     */
    public static final class Link {
        private final String[] segments;

        /**
         * fromPath has already removed the leading slashes and the mobile root from these
         * segments.
         */
        Link(String[] segments) {
            this.segments = segments;
        }

        /**
         * The page's intent, as the deep-link table builds it: a main tab, or the package list;
         * null for a path it does not know.
         */
        Intent toIntent(Context context) {
            if (segments.length == 0) {
                return null;
            }
            // The packages path: "paketler/yurt_disi" puts "yurt_disi" in param1, and a third
            // segment goes to param2; any segments after that are dropped.
            if (PACKAGES.equals(segments[0])) {
                Intent intent = new Intent(context, PackagesListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(IntentUtils.EXTRA_IS_DEEP_LINK, true);
                if (segments.length > 1) {
                    intent.putExtra(EXTRA_PARAM1, segments[1]);
                }
                if (segments.length > 2) {
                    intent.putExtra(EXTRA_PARAM2, segments[2]);
                }
                return intent;
            }
            // Any other single segment is passed as the tab name without checking it, such as
            // "kullanimlarim"; deeper paths outside the packages page return null.
            if (segments.length == 1) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(IntentUtils.EXTRA_IS_DEEP_LINK, true);
                intent.putExtra(EXTRA_TAB, segments[0]);
                return intent;
            }
            return null;
        }
    }

    public static Link fromPath(String path) {
        // Null becomes empty text, giving a Link with no segments, whose intent is null.
        String trimmed = path == null ? "" : path.trim();
        // Removes every leading slash, so "//mobil/x" and "mobil/x" parse alike.
        while (trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
        }
        // split drops trailing empty strings, so "a/b/" gives two segments, but a double slash
        // inside, as in "a//b", leaves an empty middle segment.
        String[] segments = trimmed.isEmpty() ? new String[0] : trimmed.split("/");
        // Only a first segment equal to the mobile root is stripped: "/mobil/paketler/yurt_disi"
        // becomes [paketler, yurt_disi], and "/mobil" alone becomes no segments.
        if (segments.length > 0 && MOBILE_ROOT.equals(segments[0])) {
            String[] rest = new String[segments.length - 1];
            System.arraycopy(segments, 1, rest, 0, rest.length);
            segments = rest;
        }
        return new Link(segments);
    }

    /**
     * Starts the page of the link with the given intent flags; a path no page answers to opens
     * nothing.
     */
    public static void open(Context context, Link link, int flags) {
        Intent intent = link == null ? null : link.toIntent(context);
        if (intent == null) {
            return;
        }
        // The caller's flags are added to the CLEAR_TOP and SINGLE_TOP already set by toIntent;
        // they don't replace them.
        intent.addFlags(flags);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
