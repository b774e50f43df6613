package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class PastBillEMailEBillEvent extends BaseEvent {

    private static final String EVENT_CODE = "ayr";

    @EventField("ea")
    private String islemSonucu;

    /**
     * E-invoice popup from the e-mail path. processResult must not be null.
     */
    public PastBillEMailEBillEvent(ProcessResult processResult) {
        super("GF-Eposta-PopUp-Efatura T.");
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
