package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class SilSupurGoruntuleEvent extends BaseEvent {

    private static final String EVENT_CODE = "sgw";

    @EventField("ea")
    private String islemSonucu;

    /**
     * The outcome is always SUCCESS, and it is set only on the "ea" field. No "İşlem Sonucu"
     * property is put, unlike the sibling events.
     */
    public SilSupurGoruntuleEvent() {
        super("SS-Görüntüle");
        setIslemSonucu(ProcessResult.SUCCESS.getValue());
    }

    private void setIslemSonucu(String islemSonucu) {

        this.islemSonucu = islemSonucu;
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
