/*
 * Tracking event with a fixed name; it carries no properties beyond that name.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the update of the automatic payment instruction was asked for.
 */
public class AutoPaymentInstructionUpdateRequestEvent extends BaseEvent {

    public AutoPaymentInstructionUpdateRequestEvent() {
        super("InternetTalimatGuncelleTalep");
    }
}
