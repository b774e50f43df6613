/*
 * Analytics event with a fixed name and no parameters, set up entirely by the BaseEvent
 * constructor.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * The bulk bill payment was given up at its confirmation.
 */
public class BulkInvoiceCancelEvent extends BaseEvent {

    public BulkInvoiceCancelEvent() {
        super("MobilTopluFaturaOdemeVazgec");
    }
}
