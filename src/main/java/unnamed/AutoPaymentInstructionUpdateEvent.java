/*
 * Fixed-name event with one "status" property; a null status is written as "null" by
 * String.valueOf.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the automatic payment instruction was updated (SUCCESS) or the update refused (FAIL).
 */
public class AutoPaymentInstructionUpdateEvent extends BaseEvent {

    public AutoPaymentInstructionUpdateEvent(OperationStatus status) {
        super("InternetTalimatGuncelle");
        putString("status", String.valueOf(status));
    }
}
