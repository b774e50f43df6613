package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.deeplink.DeepLinkHandlerActivity;

/**
 * Moves between screens: the home-internet fragments through their host activity, and the
 * mobile login steps on to the main screen.
 */
public class Navigator {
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
        return intent != null && intent.getExtras() != null && !intent.getExtras().isEmpty();
    }

    /** Opens an app link through the app's link table, as a link from outside would. */
    public static void openDeepLink(Context context, String link) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link), context, DeepLinkHandlerActivity.class));
    }

    /**
     * Shows the host's screen number destination with the given arguments.
     */
    public void navigate(int destination, Bundle arguments) {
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
        Context context = AveaOIMApplication.getInstance();
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * After the login steps: opens the main screen and closes the current one; a link that waited
     * for the login opens on top.
     */
    public void openNext(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        if (DeepLinkHelper.hasPendingLink()) {
            DeepLinkHelper.handle(activity);
        }
        activity.finish();
    }
}
