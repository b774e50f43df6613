package com.zenmefen.oim.analytics.events;

import unnamed.CountlyField;
import unnamed.TransactionResult;

public class LiraYukleButtonPrepaidEvent extends BaseEvent {

    /**
     * Event code returned by eventCode().
     */
    private static final String EVENT_CODE = "nvs";

    @SuppressWarnings("FieldCanBeLocal")
    @CountlyField(value = "ea")
    private String islemSonucu;

    /**
     * Only the transaction result is recorded, both as a string and in the "ea" field.
     */
    public LiraYukleButtonPrepaidEvent(TransactionResult transactionResult) {
        super("Lİ-Lira Yükle");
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
