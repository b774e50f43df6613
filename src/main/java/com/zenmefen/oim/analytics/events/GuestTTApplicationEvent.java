package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class GuestTTApplicationEvent extends BaseEvent {

    /**
     * Event code returned by eventCode().
     */
    private static final String EVENT_CODE = "rwg";

    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "ea")
    private String islemSonucu;

    /**
     * Only the transaction result is recorded, both as a string and in the "ea" field.
     */
    public GuestTTApplicationEvent(ProcessResult transactionResult) {
        super("M-TT Uygulamaları");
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
