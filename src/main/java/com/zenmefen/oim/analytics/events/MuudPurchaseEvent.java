package com.zenmefen.oim.analytics.events;

import unnamed.MuudAction;

public class MuudPurchaseEvent extends BaseEvent {
    /**
     * muudAction must not be null. The caller chooses the event name.
     */
    public MuudPurchaseEvent(String eventName, MuudAction muudAction) {
        super(eventName);
        putString("Action", muudAction.getAction());
    }
}
