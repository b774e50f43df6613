/*
 * Builds the analytics event for a tap in the other-apps list, with the signed-in flag and the
 * app's name as its values.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: an app of the other-apps list was tapped, by a signed-in user or a guest.
 */
public class AppClickEvent extends BaseEvent {

    public AppClickEvent(boolean loggedIn, String appName) {
        super("OtherAppClick");
        putBoolean("loggedIn", loggedIn);
        putString("app", appName);
    }
}
