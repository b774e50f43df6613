package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the card reader was asked for on a payment from the bill info.
 */
public class BillInfoNfcClickEvent extends BaseEvent {

    public BillInfoNfcClickEvent(OperationStatus status) {
        super("InternetFaturaBilgileriKartOkut");
        putString("status", String.valueOf(status));
    }
}
