/*
 * Sends the analytics event InternetKartOkutTikla with the operation status as a string; a null
 * status is sent as "null".
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the card reader was asked for on the home-internet card payment.
 */
public class NfcClickEvent extends BaseEvent {

    public NfcClickEvent(OperationStatus status) {
        super("InternetKartOkutTikla");
        putString("status", String.valueOf(status));
    }
}
