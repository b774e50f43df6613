package com.zenmefen.oim.analytics.events;

import unnamed.ShareStatus;

public class OtherAppsClickedEvent extends BaseEvent {
    /**
     * buttonState must not be null. appName is stored as given.
     */
    public OtherAppsClickedEvent(ShareStatus buttonState, String appName) {
        super("TtUygulamalariMenuTapped");
        putString("Durum", buttonState.getValue());
        putString("AppName", appName);
    }
}
