package com.zenmefen.oim.analytics.events;

public class WidgetQueryUsageEvent extends BaseEvent {
    /**
     * Takes no parameters; only the fixed event name is logged.
     */
    public WidgetQueryUsageEvent() {
        super("MobilWidgetKullanimSorgula");
    }
}
