/*
 * Analytics event whose fixed name is passed to BaseEvent; it carries no other data.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Several bills were chosen for one card payment.
 */
public class PaymentPageEvent extends BaseEvent {

    public PaymentPageEvent() {
        super("MobilTopluFaturaOdemeSayfasi");
    }
}
