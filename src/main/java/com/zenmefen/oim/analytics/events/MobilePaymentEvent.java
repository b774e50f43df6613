package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class MobilePaymentEvent extends BaseEvent {

    private static final String EVENT_CODE = "vhv";

    @EventField("ea")
    private String islemSonucu;

    /**
     * Records the outcome twice: once as the "İşlem Sonucu" property and once in the "ea" field.
     * processResult must not be null.
     */
    public MobilePaymentEvent(ProcessResult processResult) {
        super("Ö-MobilÖdeme- Göst");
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
