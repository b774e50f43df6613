package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class NameUpdateEvent extends BaseEvent {

    private static final String EVENT_CODE = "uas";

    @EventField("ea")
    private String islemSonucu;

    /**
     * Profile name update. processResult must not be null because its value is read twice.
     */
    public NameUpdateEvent(ProcessResult processResult) {
        super("DF-Profil İsmi Güncelle");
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
