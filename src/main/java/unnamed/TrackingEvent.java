package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * An event under a name given at run time (a push notification's tracking name and action).
 */
public class TrackingEvent extends BaseEvent {

    public TrackingEvent(String name) {
        super(name);
    }
}
