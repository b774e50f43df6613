package com.zenmefen.oim.analytics.events;

/**
 * Carries only the fixed event name, with no extra fields.
 */
public class FabApplyNowEvent extends BaseEvent {

    public FabApplyNowEvent() {
        super("FabBasvur");
    }
}
