/*
 * Tracking event with a fixed name that records the card entry type's constant name as one
 * property.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * An automatic payment instruction was given, with how its card was entered.
 */
public class AutoPaymentEvent extends BaseEvent {

    public AutoPaymentEvent(CardEntryType type) {
        super("MobilOtomatikOdemeTalimati");
        putString("Kart Girişi", type.name());
    }
}
