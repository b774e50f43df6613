/*
 * Carries only its fixed event name to the base event and has no fields of its own.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the gift icon of a tab page's action bar was tapped.
 */
public class GiftIconClickEvent extends BaseEvent {

    public GiftIconClickEvent() {
        super("GiftIconClick");
    }
}
