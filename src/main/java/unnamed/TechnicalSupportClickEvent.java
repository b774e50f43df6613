/*
 * An event with a fixed name passed to the base event; it carries no other data.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the technical support entry of the home-internet user menu was tapped.
 */
public class TechnicalSupportClickEvent extends BaseEvent {

    public TechnicalSupportClickEvent() {
        super("InternetMenuTeknikDestek");
    }
}
