package com.zenmefen.oim.analytics.events;

public class PlannedWorksClickEvent extends BaseEvent {
    /**
     * Planned works announcement tap. It has no properties.
     */
    public PlannedWorksClickEvent() {
        super("PlanliCalismaDuyuru");
    }
}
