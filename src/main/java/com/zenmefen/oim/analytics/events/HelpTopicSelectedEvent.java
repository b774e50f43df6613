package com.zenmefen.oim.analytics.events;

public class HelpTopicSelectedEvent extends BaseEvent {
    /**
     * The topic text goes under "faq_topic", even though the parameter is named question.
     */
    public HelpTopicSelectedEvent(String question) {
        super("MobilYardimVeDestekTopicTapped");
        putString("faq_topic", question);
    }
}
