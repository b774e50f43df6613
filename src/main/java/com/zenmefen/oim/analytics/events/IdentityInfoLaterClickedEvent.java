package com.zenmefen.oim.analytics.events;

public class IdentityInfoLaterClickedEvent extends BaseEvent {

    /**
     * Carries only the fixed event name, with no extra fields.
     */
    public IdentityInfoLaterClickedEvent() {
        super("MobilKimlikBilgisiDahaSonraTapped");
    }
}
