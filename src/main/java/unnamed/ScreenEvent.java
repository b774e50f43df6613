/*
 * Tracking event of a shown screen; status.name() throws on a null status.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/** A screen was shown, with how its start went. */
public class ScreenEvent extends BaseEvent {

    public ScreenEvent(Status status) {
        super("ScreenEvent");
        putString("status", status.name());
    }
}
