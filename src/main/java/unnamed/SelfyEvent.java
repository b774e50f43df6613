/*
 * Tracking event of the More tab's Selfy tap, with no properties.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the More tab's Selfy item was tapped.
 */
public class SelfyEvent extends BaseEvent {

    public SelfyEvent() {
        super("MoreSelfy");
    }
}
