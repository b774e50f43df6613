package com.zenmefen.oim.analytics.events;

public class HelpQuestionSelectedEvent extends BaseEvent {

    /**
     * The selected question text goes under "faq_question".
     */
    public HelpQuestionSelectedEvent(String question) {
        super("MobilYardimVeDestekQuestionTapped");
        putString("faq_question", question);
    }
}
