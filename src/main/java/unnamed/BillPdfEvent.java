package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/** Tracking event: a bill's PDF was shown (SUCCESS) or could not be had (FAIL), with the bill's period. */
public class BillPdfEvent extends BaseEvent {

    public BillPdfEvent(OperationStatus status, String period) {
        super("InternetFaturaPdf");
        putString("status", String.valueOf(status));
        putString("period", period);
    }
}
