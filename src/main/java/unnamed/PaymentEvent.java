/*
 * Analytics event under a fixed name with three parameters: the status as a string ("null" when
 * absent), and the label and the category exactly as given.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: a home-internet bill payment by card succeeded or failed, with how the card was given
 * and whose bill it was (own, another's, legal follow-up).
 */
public class PaymentEvent extends BaseEvent {

    public PaymentEvent(OperationStatus status, String label, String category) {
        super("InternetFaturaOdeme");
        putString("status", String.valueOf(status));
        putString("label", label);
        putString("category", category);
    }
}
