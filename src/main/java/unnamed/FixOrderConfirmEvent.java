/*
 * Event carrying only its fixed name; creating one adds no fields.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * A fixed-line package order was confirmed.
 */
public class FixOrderConfirmEvent extends BaseEvent {

    public FixOrderConfirmEvent() {
        super("MobilFiksTalimatOnay");
    }
}
