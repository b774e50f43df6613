/*
 * Sends an attribution event to the analytics tracker as the single string "attribution_event
 * token=" followed by the token.
 */
package unnamed;

/**
 * Reports an attribution event by its token.
 */
public final class TokenEventTracker {

    private TokenEventTracker() {
    }

    public static void trackEvent(String token) {
        AnalyticsTracker.getInstance().track("attribution_event token=" + token);
    }
}
