package com.zenmefen.oim.analytics.events;

/**
 * Carries only the fixed event name, with no extra fields.
 */
public class DigitalPackagesTivibuClickedEvent extends BaseEvent {
    public DigitalPackagesTivibuClickedEvent() {
        super("MobilTarifePaketlerTivibu");
    }
}
