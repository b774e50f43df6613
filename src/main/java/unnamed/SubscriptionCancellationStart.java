/*
 * Exposes the given session through a public final field; nothing else is done with it here.
 */
package unnamed;

/**
 * The subscription cancellation's start: it holds the session whose service number the screen shows.
 */
public class SubscriptionCancellationStart {

    public final SessionStore sessionShared;

    public SubscriptionCancellationStart(SessionStore session) {
        this.sessionShared = session;
    }
}
