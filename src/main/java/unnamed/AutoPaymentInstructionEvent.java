/*
 * Fixed-name event with one "status" property; String.valueOf writes "null" instead of throwing
 * when status is null.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the automatic payment instruction was given (SUCCESS) or refused (FAIL).
 */
public class AutoPaymentInstructionEvent extends BaseEvent {

    public AutoPaymentInstructionEvent(OperationStatus status) {
        super("InternetTalimatVer");
        putString("status", String.valueOf(status));
    }
}
