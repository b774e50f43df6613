package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class PastBillIconEvent extends BaseEvent {

    private static final String EVENT_CODE = "evz";

    @EventField("ea")
    private String islemSonucu;

    /**
     * Past bill icon tap. processResult must not be null because its value is read twice.
     */
    public PastBillIconEvent(ProcessResult processResult) {
        super("GF-İkon");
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
