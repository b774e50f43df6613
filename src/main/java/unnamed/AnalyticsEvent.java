/*
 * Event that carries only its name, or its name plus a "segment" parameter stored through
 * BaseEvent.putString.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * An analytics event known only by its name.
 */
public class AnalyticsEvent extends BaseEvent {

    public AnalyticsEvent(String eventName) {
        super(eventName);
    }

    /**
     * An event with the user's segment (such as the GPO type).
     */
    public AnalyticsEvent(String eventName, String segment) {
        super(eventName);
        putString("segment", segment);
    }
}
