package com.zenmefen.oim.analytics.events;

import unnamed.EBillOfferAction;

public class EBillOfferEvent extends BaseEvent {

    /**
     * Only the action's value is recorded, under "Action".
     */
    public EBillOfferEvent(EBillOfferAction action) {
        super("MobilEFaturaYonlendirme");
        putString("Action", action.getValue());
    }
}
