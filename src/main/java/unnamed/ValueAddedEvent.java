/*
 * Carries only a fixed event name, with no parameters, to the base event class.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the More tab's value-added services item was tapped.
 */
public class ValueAddedEvent extends BaseEvent {

    public ValueAddedEvent() {
        super("MoreValueAddedServices");
    }
}
