/*
 * Event named "InternetAloPackages" with a "status" parameter. String.valueOf stores a null status
 * as the text "null".
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the subscription menu's home-phone packages row was tapped, with its result.
 */
public class AloPackagesEvent extends BaseEvent {

    public AloPackagesEvent(Status status) {
        super("InternetAloPackages");
        putString("status", String.valueOf(status));
    }
}
