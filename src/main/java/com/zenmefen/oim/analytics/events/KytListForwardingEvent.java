package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class KytListForwardingEvent extends BaseEvent {

    /**
     * Event code returned by eventCode().
     */
    private static final String EVENT_CODE = "qcq";

    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "ea")
    private String islemSonucu;

    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "eb")
    private String teklifAdi;

    /**
     * The price parameter is recorded as "Teklif Adı" and in the "eb" field.
     */
    public KytListForwardingEvent(ProcessResult transactionResult, String price) {
        super("BÖ-T&P Yönlendirme");
        putString("İşlem Sonucu", transactionResult.getValue());
        putString("Teklif Adı", price);

        setIslemSonucu(transactionResult.getValue());
        setTeklifAdi(price);
    }

    private void setIslemSonucu(String islemSonucu) {
        this.islemSonucu = islemSonucu;
    }

    private void setTeklifAdi(String teklifAdi) {
        this.teklifAdi = teklifAdi;
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
