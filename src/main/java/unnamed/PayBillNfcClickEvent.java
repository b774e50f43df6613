/*
 * Analytics event under a fixed name whose only parameter, "status", is the OperationStatus as a
 * string, or "null" when absent.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the card reader was asked for on a payment from the unpaid bills.
 */
public class PayBillNfcClickEvent extends BaseEvent {

    public PayBillNfcClickEvent(OperationStatus status) {
        super("InternetFaturaOdeKartOkut");
        putString("status", String.valueOf(status));
    }
}
