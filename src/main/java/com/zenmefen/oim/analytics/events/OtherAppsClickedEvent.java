package com.zenmefen.oim.analytics.events;

import unnamed.ProcessResult;

public class OtherAppsClickedEvent extends BaseEvent {
    /**
     * buttonState must not be null. appName is stored as given.
     */
    public OtherAppsClickedEvent(ProcessResult buttonState, String appName) {
        super("TtUygulamalariMenuTapped");
        putString("Durum", buttonState.getValue());
        putString("AppName", appName);
    }
}
