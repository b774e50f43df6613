package com.zenmefen.oim.analytics.events;

public class ShowUsageDetailClickedEvent extends BaseEvent {
    /**
     * Usage detail button tap. It has no properties.
     */
    public ShowUsageDetailClickedEvent() {
        super("MobilHarcamaDetayiButtonTapped");
    }
}
