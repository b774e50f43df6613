package com.zenmefen.oim.analytics.events;

public class SilSupurReturnHomeEvent extends BaseEvent {
    /**
     * Dashboard return tap. It has no properties.
     */
    public SilSupurReturnHomeEvent() {
        super("MobilDashboardSilSüpürTapped");
    }
}
