package com.zenmefen.oim.analytics.events;

/**
 * The caller supplies the whole event name, and no fields are added.
 */
public class DownsellEvent extends BaseEvent {

    public DownsellEvent(String eventName) {
        super(eventName);
    }
}
