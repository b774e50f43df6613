/*
 * Tracking event sent with the Selfy form, carrying only its name.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the Selfy membership form was sent.
 */
public class SelfySubmitEvent extends BaseEvent {

    public SelfySubmitEvent() {
        super("SelfySubmit");
    }
}
