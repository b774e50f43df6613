/*
 * Tracking event with the fixed name "MobilOdemeTalimatiIptal" and no extra values.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Cancelling a bill payment order was confirmed.
 */
public class CancelOrderScreen extends BaseEvent {

    public CancelOrderScreen() {
        super("MobilOdemeTalimatiIptal");
    }
}
