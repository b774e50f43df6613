package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class GuestBuyCreditEvent extends BaseEvent {

    /**
     * Event code returned by eventCode().
     */
    private static final String EVENT_CODE = "mwy";

    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "ea")
    private String islemSonucu;

    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "eb")
    private String tutar;

    /**
     * The price stays a string and is recorded unchanged as "Tutar" and in the "eb" field.
     */
    public GuestBuyCreditEvent(ProcessResult transactionResult, String price) {
        super("M-Lira Yükleme");
        putString("İşlem Sonucu", transactionResult.getValue());
        putString("Tutar", price);

        setIslemSonucu(transactionResult.getValue());
        setTutar(price);
    }

    private void setIslemSonucu(String islemSonucu) {
        this.islemSonucu = islemSonucu;
    }

    private void setTutar(String tutar) {
        this.tutar = tutar;
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
