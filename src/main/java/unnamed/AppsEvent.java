/*
 * Tracking event with a fixed name and no properties.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the More tab's other apps item was tapped.
 */
public class AppsEvent extends BaseEvent {

    public AppsEvent() {
        super("MoreOtherApps");
    }
}
