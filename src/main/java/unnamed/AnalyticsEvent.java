package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * An analytics event known only by its name.
 */
public class AnalyticsEvent extends BaseEvent {

    public AnalyticsEvent(String eventName) {
        super(eventName);
    }
}
