package com.zenmefen.oim.analytics.events;

public class HelpSearchTextEvent extends BaseEvent {
    /**
     * The raw search text goes under "faq_search".
     */
    public HelpSearchTextEvent(String search) {
        super("MobilYardimVeDestekSearchText");
        putString("faq_search", search);
    }
}
