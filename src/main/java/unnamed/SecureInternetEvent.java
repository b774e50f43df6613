/*
 * Tracking event of the More tab's secure internet tap, carrying only its name.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the More tab's secure internet item was tapped.
 */
public class SecureInternetEvent extends BaseEvent {

    public SecureInternetEvent() {
        super("MoreSecureInternet");
    }
}
