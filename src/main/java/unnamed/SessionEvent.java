/*
 * Builds an analytics event named "AppShare" that carries one boolean, "loggedIn", taken from the
 * constructor argument.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the app was shared, by a signed-in user or a guest.
 */
public class SessionEvent extends BaseEvent {

    public SessionEvent(boolean loggedIn) {
        super("AppShare");
        putBoolean("loggedIn", loggedIn);
    }
}
