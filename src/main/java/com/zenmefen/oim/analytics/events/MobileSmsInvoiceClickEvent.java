package com.zenmefen.oim.analytics.events;

/**
 * Event for the SMS invoice settings tap. It has no properties.
 */
public class MobileSmsInvoiceClickEvent extends BaseEvent {
    public MobileSmsInvoiceClickEvent() {
        super("MobilSMSAyar");
    }
}
