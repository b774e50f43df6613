/*
 * Tracking event named by the tapped action's text, with no parameters of its own.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * A package action of the usage pages was tapped (the action's text is the event's name).
 */
public class PackageEvent extends BaseEvent {

    public PackageEvent(String action) {
        super(action);
    }
}
