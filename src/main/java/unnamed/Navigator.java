/*
 * Gathers static helpers that build app links on DeepLinkPages.APP_DEEP_LINK_BASE and start them
 * through DeepLinkHandlerActivity. It also has instance methods that use an optional
 * NavigationHost, report analytics events and finish the login flow. The shared instance from
 * getInstance has no host, so its navigate(int, Bundle) does nothing; a host-backed Navigator has
 * to be built with the constructor. openNext reads the customer from User and any pending link
 * from DeepLinkHelper, so both must be set before it runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.deeplink.DeepLinkHandlerActivity;
import com.zenmefen.oim.login.corporate.CorporateActivity;
import com.zenmefen.oim.models.CustomerBean;
import com.zenmefen.oim.models.User;

/**
 * Moves between screens: the home-internet fragments through their host activity, and the
 * mobile login steps on to the main screen.
 */
public class Navigator {
    /**
     * Built with a null host, so only the methods that don't use the host do anything through it.
     */
    private static final Navigator INSTANCE = new Navigator(null);

    private final NavigationHost host;

    public Navigator(NavigationHost host) {
        this.host = host;
    }

    public static Navigator getInstance() {
        return INSTANCE;
    }

    /** Whether the intent carries extras (a screen's target and arguments). */
    public static boolean hasExtras(Intent intent) {
        // An intent with an empty extras bundle counts the same as one with no extras.
        return intent != null && intent.getExtras() != null && !intent.getExtras().isEmpty();
    }

    /** Opens an app link through the app's link table, as a link from outside would. */
    public static void openDeepLink(Context context, String link) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link), context, DeepLinkHandlerActivity.class));
    }

    /** The app link of a path of the link table ("/mobil/paketler/yurt_ici/ses"). */
    public static Intent fromPath(String path) {
        // Plain string concatenation, so the path must start with its own slash:
        // "/mobil/paketler/yurt_ici/ses" is appended unchanged after the base.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(com.zenmefen.oim.deeplink.DeepLinkPages.APP_DEEP_LINK_BASE + path));
    }

    /** The link to the domestic packages of a kind ("ses", "internet", "sms"). */
    public static Intent buyPackage(Context context, String type) {
        // For type "ses" the path is PATH_PACKAGES_DOMESTIC followed by "/ses". No component is
        // set here; open(Context, Intent) adds DeepLinkHandlerActivity later.
        return fromPath(com.zenmefen.oim.deeplink.DeepLinkPages.PATH_PACKAGES_DOMESTIC + "/" + type);
    }

    /** The link of a plate campaign's settings: "<campaign code>/<screen back goes to>" after the plate settings path. */
    public static Uri buildRoute(String route) {
        return Uri.parse(com.zenmefen.oim.deeplink.DeepLinkPages.APP_DEEP_LINK_BASE + "/mobil/plate_settings/" + route);
    }

    /** The app link of a path of the link table. */
    public static Uri toUri(String path) {
        return Uri.parse(com.zenmefen.oim.deeplink.DeepLinkPages.APP_DEEP_LINK_BASE + path);
    }

    public static void open(Activity activity, Uri link) {
        // -1 takes the plain startActivity branch, so no result comes back.
        open(activity, link, -1);
    }

    /** Opens an app link through the app's link table; with a request code of 0 or more its result comes back. */
    public static void open(Activity activity, Uri link, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW, link, activity, DeepLinkHandlerActivity.class);
        // Zero counts as a request code, so open(activity, link, 0) still waits for a result.
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /** Opens an app link from outside the app's screens (the home-screen widget). */
    public static void open(Context context, Intent link) {
        // Changes the caller's intent in place. NEW_TASK is needed because the context may not be
        // an activity.
        link.setClass(context, DeepLinkHandlerActivity.class);
        link.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(link);
    }

    /**
     * Shows the host's screen number destination with the given arguments.
     */
    public void navigate(int destination, Bundle arguments) {
        // A null host, as in the shared instance, drops the request without notice.
        if (host != null) {
            host.navigateTo(destination, arguments);
        }
    }

    /** A step of a flow was reached (a screen shown or a dialog answered): reported to the analytics. */
    public void navigate(com.zenmefen.oim.analytics.events.BaseEvent screen) {
        AnalyticsTracker.getInstance().track(screen);
    }

    /**
     * Back to the main screen, over the screens opened on it.
     */
    public void goToHome() {
        // Started from the application context, so NEW_TASK is required. CLEAR_TOP removes the
        // screens above an existing MainActivity instead of stacking a second one.
        Context context = AveaOIMApplication.getInstance();
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /** The main screen opened on a tab named as the deep links name it ("kullanimlarim", ...). */
    public static Intent resolve(String tab) {
        // The intent has no component yet; startWithFlags points it at MainActivity.
        return new Intent().putExtra(DeepLinkRouter.EXTRA_TAB, tab);
    }

    public static void startWithFlags(Activity activity, Intent intent, int flags) {
        // setClass and addFlags change the given intent itself before it is started.
        activity.startActivity(intent.setClass(activity, MainActivity.class).addFlags(flags));
    }

    /**
     * After the login steps: opens the main screen (a corporate firm manager's user codes first) and
     * closes the current one; a link that waited for the login opens on top.
     */
    public void openNext(Activity activity) {
        // A missing User or customer bean skips the manager branch and goes to the main screen.
        CustomerBean bean = User.getInstance() == null ? null : User.getInstance().getCustomerBean();
        if (bean != null && bean.isCorporate() && bean.isFirmResponsible()) {
            // as FingerPrintActivity.navigateAfterLogin routes a manager
            CorporateActivity.start(activity);
            activity.finish();
            // Returning here skips the pending link check, so a waiting link is not opened on the
            // manager path.
            return;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Handled after MainActivity is started so that the link opens on top of it, and before
        // finish while the activity can still start screens.
        if (DeepLinkHelper.hasPendingLink()) {
            DeepLinkHelper.handle(activity);
        }
        activity.finish();
    }
}
