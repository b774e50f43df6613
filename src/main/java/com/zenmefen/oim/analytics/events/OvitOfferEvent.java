package com.zenmefen.oim.analytics.events;

import unnamed.OvitAction;

public class OvitOfferEvent extends BaseEvent {
    /**
     * ovitAction must not be null because getValue is called on it.
     */
    public OvitOfferEvent(OvitAction ovitAction) {
        super("MobilOvitYonlendirme");
        putString("Action", ovitAction.getValue());
    }
}
