/*
 * Analytics event for that button, with a fixed name handed to BaseEvent when it is built.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * The contact form's call center button was tapped.
 */
public class CallCenterClickEvent extends BaseEvent {

    public CallCenterClickEvent() {
        super("MobilBizeUlasinMusteriHizmetleri");
    }
}
