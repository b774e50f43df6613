package com.zenmefen.oim.analytics.events;

/**
 * Logs a service unsubscribe; the service name goes in the "Service" parameter.
 */
public class UnSubscribeServiceEvent extends BaseEvent {
    public UnSubscribeServiceEvent(String service) {
        super("FServisler-Unsubscribe");
        putString("Service", service);
    }
}
