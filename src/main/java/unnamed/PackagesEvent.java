/*
 * Tracking event named InternetSubscriptionPackages whose status parameter is the given status's
 * string form, or "null" when none is given.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the subscription menu's packages row was tapped, with its result.
 */
public class PackagesEvent extends BaseEvent {

    public PackagesEvent(Status status) {
        super("InternetSubscriptionPackages");
        putString("status", String.valueOf(status));
    }
}
