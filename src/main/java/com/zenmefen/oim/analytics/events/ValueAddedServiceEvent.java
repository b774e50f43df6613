package com.zenmefen.oim.analytics.events;

/**
 * Logs a service detail view; the service name goes in the "Service" parameter.
 */
public class ValueAddedServiceEvent extends BaseEvent {
    public ValueAddedServiceEvent(String service) {
        super("MobilFaydaliServisDetay");
        putString("Service", service);
    }
}
