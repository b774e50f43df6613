/*
 * Passes a fixed event name to BaseEvent and adds nothing else.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/** The bill detail's menu shown. */
public class MenuShownEvent extends BaseEvent {

    public MenuShownEvent() {
        super("GF-Menü");
    }
}
