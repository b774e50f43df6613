package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class GuestClosestTTOffice extends BaseEvent {

    /**
     * Event code returned by eventCode().
     */
    private static final String EVENT_CODE = "ouq";

    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "ea")
    private String islemSonucu;

    /**
     * Only the transaction result is recorded, both as a string and in the "ea" field.
     */
    public GuestClosestTTOffice(ProcessResult transactionResult) {
        super("M-En Yakın TT");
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
