package com.zenmefen.oim.analytics.events;

import unnamed.CountlyField;
import unnamed.TransactionResult;

@SuppressWarnings("unused")
public class ForceUpdateEvent extends BaseEvent {

    /**
     * Event code returned by eventCode().
     */
    private static final String EVENT_CODE = "hin";

    @SuppressWarnings("FieldCanBeLocal")
    @CountlyField(value = "ea")
    private String islemSonucu;

    /**
     * The result is stored both as the "İşlem Sonucu" string and in the "ea" field.
     */
    public ForceUpdateEvent(TransactionResult transactionResult) {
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
