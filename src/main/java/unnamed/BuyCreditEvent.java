/*
 * Analytics event with a fixed name, handed to the base event when it is constructed.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * The usage tab's "load TL" button was tapped.
 */
public class BuyCreditEvent extends BaseEvent {

    public BuyCreditEvent() {
        super("DashboardLiraYukleTapped");
    }
}
