package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class GuestEBillEvent extends BaseEvent {

    /**
     * Event code returned by eventCode().
     */
    private static final String EVENT_CODE = "ozv";

    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "ea")
    private String islemSonucu;

    /**
     * Only the transaction result is recorded, both as a string and in the "ea" field.
     */
    public GuestEBillEvent(ProcessResult transactionResult) {
        super("M-Ev T. Efatura");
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
