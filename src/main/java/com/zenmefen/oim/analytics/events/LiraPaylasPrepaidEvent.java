package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class LiraPaylasPrepaidEvent extends BaseEvent {

    /**
     * Event code returned by eventCode().
     */
    private static final String EVENT_CODE = "fkj";

    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "ea")
    private String islemSonucu;

    /**
     * Only the transaction result is recorded, both as a string and in the "ea" field.
     */
    public LiraPaylasPrepaidEvent(ProcessResult transactionResult) {
        super("Lİ-Lira Paylaş-Tık");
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
