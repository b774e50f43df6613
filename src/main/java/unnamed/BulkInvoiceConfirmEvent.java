/*
 * Analytics event that carries only its fixed name, passed to BaseEvent, with no extra values.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * The bulk bill payment was confirmed.
 */
public class BulkInvoiceConfirmEvent extends BaseEvent {

    public BulkInvoiceConfirmEvent() {
        super("MobilTopluFaturaOdemeOnay");
    }
}
