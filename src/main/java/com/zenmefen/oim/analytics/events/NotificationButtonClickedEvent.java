package com.zenmefen.oim.analytics.events;

public class NotificationButtonClickedEvent extends BaseEvent {
    /**
     * action is stored as given, null included.
     */
    public NotificationButtonClickedEvent(String action) {
        super("BildirimTapped");
        putString("Action", action);
    }
}
