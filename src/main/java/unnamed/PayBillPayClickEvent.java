/*
 * Analytics event under its own fixed name whose only parameter, "status", is the OperationStatus
 * as a string, or "null" when absent.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the pay button of a payment from the unpaid bills was pressed.
 */
public class PayBillPayClickEvent extends BaseEvent {

    public PayBillPayClickEvent(OperationStatus status) {
        super("InternetFaturaOdeOdemeTikla");
        putString("status", String.valueOf(status));
    }
}
