/*
 * Tracking event with the fixed name "MobilOdemeTalimatiIptalVazgec" and no extra values.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Cancelling a bill payment order was given up.
 */
public class CancelOrderDismissScreen extends BaseEvent {

    public CancelOrderDismissScreen() {
        super("MobilOdemeTalimatiIptalVazgec");
    }
}
