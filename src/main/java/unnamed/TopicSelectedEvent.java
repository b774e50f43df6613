/*
 * Analytics event for opening a help topic, with the topic id attached as a string.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * A help topic was opened.
 */
public class TopicSelectedEvent extends BaseEvent {

    public TopicSelectedEvent(int topicId) {
        super("MobilYardimVeDestekKonu");
        putString("topic_id", String.valueOf(topicId));
    }
}
