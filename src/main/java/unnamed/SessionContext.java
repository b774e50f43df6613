/*
 * Looks up the SessionStore once, at construction. Each getter then reads the store at call time,
 * so values follow later changes to it. getSessionIdentifier returns the store's session token.
 */
package unnamed;

import android.content.Context;

/**
 * The fields every home-internet request names, from the logged-in subscriber: the channel, the
 * service number, the user name and the session.
 */
public class SessionContext {

    private final SessionStore session;

    public SessionContext(Context context) {
        this.session = SessionStore.get(context);
    }

    public String getChannel() {
        return session.getChannel();
    }

    public String getServiceNo() {
        return session.getServiceNo();
    }

    public String getUserName() {
        return session.getUsername();
    }

    public String getSessionIdentifier() {
        return session.getSessionToken();
    }
}
