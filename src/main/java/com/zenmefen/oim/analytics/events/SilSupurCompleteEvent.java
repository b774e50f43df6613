package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class SilSupurCompleteEvent extends BaseEvent {

    private static final String EVENT_CODE = "erd";

    @EventField("ea")
    private String islemSonucu;

    /**
     * Visit screen view. processResult must not be null because its value is read twice.
     */
    public SilSupurCompleteEvent(ProcessResult processResult) {
        super("SS-Ziyaret Ekr Görüntüle");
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
