package com.zenmefen.oim.analytics.events;

/**
 * Logs a service subscription; the service name goes in the "Service" parameter.
 */
public class SubscribeServiceEvent extends BaseEvent {
    public SubscribeServiceEvent(String service) {
        super("FServisler-Subscribe");
        putString("Service", service);
    }
}
