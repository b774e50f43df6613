package com.zenmefen.oim.analytics.events;

import unnamed.SmsInvoiceAction;

public class MobileSmsInvoiceOfferEvent extends BaseEvent {
    /**
     * A null action is allowed. The event is then sent with no "Action" property.
     */
    public MobileSmsInvoiceOfferEvent(String eventName, SmsInvoiceAction action) {
        super(eventName);
        if (action != null) {
            putString("Action", action.getValue());
        }
    }
}
