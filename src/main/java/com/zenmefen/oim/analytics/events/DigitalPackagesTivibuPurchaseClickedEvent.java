package com.zenmefen.oim.analytics.events;

import unnamed.TivibuPurchaseClick;

public class DigitalPackagesTivibuPurchaseClickedEvent extends BaseEvent {

    /**
     * The enum value supplies both the event name and the "Action" string.
     */
    public DigitalPackagesTivibuPurchaseClickedEvent(TivibuPurchaseClick eventName) {
        super(eventName.getEventName());
        putString("Action", eventName.getValue());
    }
}
