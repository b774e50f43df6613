/*
 * Carries just its fixed event name and adds no fields.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the speed test page was opened.
 */
public class SpeedTestMenuEvent extends BaseEvent {

    public SpeedTestMenuEvent() {
        super("InternetHizTesti");
    }
}
