package com.zenmefen.oim.analytics.events;

public class SilSupurBestTariffEvent extends BaseEvent {
    public SilSupurBestTariffEvent(boolean hasBestTariff) {
        super("MobilSilSüpür");
        // This produces "true" or "false" as a string property, not a boolean.
        putString("hasBestTariff", String.valueOf(hasBestTariff));
    }
}
