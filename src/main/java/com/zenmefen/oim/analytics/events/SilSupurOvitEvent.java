package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class SilSupurOvitEvent extends BaseEvent {

    private static final String EVENT_CODE = "utv";

    @EventField("ea")
    private String islemSonucu;

    /**
     * OVIT grant outcome. processResult must not be null because its value is read twice.
     */
    public SilSupurOvitEvent(ProcessResult processResult) {
        super("SS-OVIT Verme");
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
