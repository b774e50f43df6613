package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class OptionalUpdateEvent extends BaseEvent {

    private static final String EVENT_CODE = "kci";

    @EventField("ea")
    private String islemSonucu;

    /**
     * Optional update prompt result. processResult must not be null.
     */
    public OptionalUpdateEvent(ProcessResult processResult) {
        super("Optional Update");
        putString("İşlem Sonucu", processResult.getValue());
        setIslemSonucu(processResult.getValue());
    }

    /**
     * Used only by the constructor, so the field always matches the property.
     */
    private void setIslemSonucu(String islemSonucu) {

        this.islemSonucu = islemSonucu;
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
