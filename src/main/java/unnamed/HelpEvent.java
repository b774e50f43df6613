/*
 * Passes a fixed event name to the base event and has no fields of its own.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the More tab's help and support item was tapped.
 */
public class HelpEvent extends BaseEvent {

    public HelpEvent() {
        super("MoreHelpAndSupport");
    }
}
