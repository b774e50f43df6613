package com.zenmefen.oim.analytics.events;

/**
 * The caller supplies the whole event name; nothing else is recorded.
 */
public class DigitalPackagesTivibuItemClickedEvent extends BaseEvent {
    public DigitalPackagesTivibuItemClickedEvent(String eventName) {
        super(eventName);
    }
}
