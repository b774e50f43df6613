/*
 * One static slot for a deferred URI, guarded by the class lock. Arrival code stores the link, and
 * later screens read its parts through the getters. handle() takes the link out and sends it again
 * as a VIEW intent limited to this app's package. Every getter reads the same slot, so all of them
 * reflect the last link set, and all return null or false once handle() has emptied it.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * A deep link that arrived while it could not be opened yet (before login, or before the lead
 * menu is shown); the screen that can open it asks for it.
 * <p>
 * The link's last path segment is its action (e.g. "hemenode", "goruntule", "talimatver"), its
 * "ftoken" query parameter the bill token, and its "type" query parameter the lead type; a link
 * without a type opens the default lead screen.
 */
public final class DeepLinkHelper {
    /**
     * Only one link waits at a time; setting a new one replaces the old.
     */
    private static Uri pendingLink;

    private DeepLinkHelper() {
    }

    /**
     * Keeps a link to be opened later; called where the link arrives.
     */
    public static synchronized void setPendingLink(Uri link) {
        pendingLink = link;
    }

    public static synchronized boolean hasPendingLink() {
        return pendingLink != null;
    }

    public static boolean isPending() {
        return hasPendingLink();
    }

    public static synchronized void clearPending() {
        pendingLink = null;
    }

    /**
     * A link is valid when it carries an action.
     */
    public static boolean isLinkValid() {
        return hasAction();
    }

    public static synchronized boolean hasAction() {
        // A missing or empty last path segment counts as no action, so such a link is not valid.
        return !TextUtils.isEmpty(getAction());
    }

    public static synchronized String getAction() {
        return pendingLink == null ? null : pendingLink.getLastPathSegment();
    }

    public static synchronized String getFtoken() {
        return pendingLink == null ? null : pendingLink.getQueryParameter("ftoken");
    }

    public static synchronized boolean isDefaultRoute() {
        // A missing or an empty type both count as the default route; with no pending link this is
        // always false.
        return pendingLink != null && TextUtils.isEmpty(pendingLink.getQueryParameter("type"));
    }

    /**
     * Opens the pending link in the app and forgets it.
     */
    public static void handle(Activity activity) {
        Uri link;
        // Reads and clears in one locked step, so two callers can't both open the same link.
        synchronized (DeepLinkHelper.class) {
            link = pendingLink;
            pendingLink = null;
        }
        if (link != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, link);
            // Limiting the intent to this package keeps the link inside the app, instead of
            // offering it to other apps or a browser.
            intent.setPackage(activity.getPackageName());
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // If no activity of this app takes the link, it is logged and lost, because the
                // slot was already cleared.
                ErrorLogger.log(e);
            }
        }
    }
}
