/*
 * An event with only a fixed name and no extra fields.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the speed test entry of the home-internet user menu was tapped.
 */
public class SpeedTestClickEvent extends BaseEvent {

    public SpeedTestClickEvent() {
        super("InternetMenuHizTesti");
    }
}
