package com.zenmefen.oim.analytics.events;

public class IdentityInfoUpdateClickedEvent extends BaseEvent {

    /**
     * Carries only the fixed event name, with no extra fields.
     */
    public IdentityInfoUpdateClickedEvent() {
        super("MobilKimlikBilgisiGuncelleTapped");
    }
}
