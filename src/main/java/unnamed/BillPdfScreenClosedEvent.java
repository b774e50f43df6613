package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/** Tracking event: a bill's PDF arrived after its screen was closed. */
public class BillPdfScreenClosedEvent extends BaseEvent {

    public BillPdfScreenClosedEvent(OperationStatus status) {
        super("InternetFaturaPdfEkranKapali");
        putString("status", String.valueOf(status));
    }
}
