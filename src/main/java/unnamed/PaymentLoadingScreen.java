/*
 * Analytics event that carries only its fixed name and no parameters.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * The card step of a bill payment order was opened.
 */
public class PaymentLoadingScreen extends BaseEvent {

    public PaymentLoadingScreen() {
        super("MobilOdemeTalimatiKart");
    }
}
