/*
 * A tracking event with a fixed name and no extra values, built with no arguments.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * The tariffs tab's "future-dated orders" button was tapped.
 */
public class FutureDatedOrderTappedEvent extends BaseEvent {

    public FutureDatedOrderTappedEvent() {
        super("MobilIleriTarihliIslemlerTapped");
    }
}
