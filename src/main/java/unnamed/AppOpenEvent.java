/*
 * Builds the analytics event for opening an app from the other-apps list, with the outcome status
 * and the app's name.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: an app of the other-apps list was opened, or no application could open it.
 */
public class AppOpenEvent extends BaseEvent {

    public AppOpenEvent(RequestStatus status, String appName) {
        super("OtherAppOpen");
        // The status is recorded by its enum constant name, so renaming a constant changes the
        // tracked value.
        putString("status", status.name());
        putString("app", appName);
    }
}
