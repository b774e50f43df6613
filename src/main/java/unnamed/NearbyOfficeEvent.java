/*
 * An analytics event that passes the fixed name "MoreNearbyOffice" to BaseEvent.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the More tab's nearby office item was tapped.
 */
public class NearbyOfficeEvent extends BaseEvent {

    public NearbyOfficeEvent() {
        super("MoreNearbyOffice");
    }
}
