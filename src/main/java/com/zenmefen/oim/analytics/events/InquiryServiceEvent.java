package com.zenmefen.oim.analytics.events;

public class InquiryServiceEvent extends BaseEvent {

    /**
     * The service string is stored unchanged under "Service".
     */
    public InquiryServiceEvent(String service) {
        super("FServisler-Inquiry");
        putString("Service", service);
    }
}
