package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

@SuppressWarnings("unused")
public class ForceUpdateEvent extends BaseEvent {

    /**
     * Event code returned by eventCode().
     */
    private static final String EVENT_CODE = "hin";

    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "ea")
    private String islemSonucu;

    /**
     * The result is stored both as the "İşlem Sonucu" string and in the "ea" field.
     */
    public ForceUpdateEvent(ProcessResult transactionResult) {
        super("Force Update");
        putString("İşlem Sonucu", transactionResult.getValue());
        setIslemSonucu(transactionResult.getValue());
    }


    private void setIslemSonucu(String islemSonucu) {
        this.islemSonucu = islemSonucu;
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }

}
