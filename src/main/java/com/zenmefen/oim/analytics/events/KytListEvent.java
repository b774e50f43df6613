package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class KytListEvent extends BaseEvent {

    /**
     * Event code returned by eventCode().
     */
    private static final String EVENT_CODE = "yje";

    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "ea")
    private String islemSonucu;

    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "eb")
    private String teklifDurumu;

    /**
     * The price parameter is recorded as "Teklif Durumu" and in the "eb" field.
     */
    public KytListEvent(ProcessResult transactionResult, String price) {
        super("BÖ-Görüntüleme");
        putString("İşlem Sonucu", transactionResult.getValue());
        putString("Teklif Durumu", price);

        setIslemSonucu(transactionResult.getValue());
        setTeklifDurumu(price);
    }

    private void setIslemSonucu(String islemSonucu) {
        this.islemSonucu = islemSonucu;
    }

    private void setTeklifDurumu(String teklifDurumu) {
        this.teklifDurumu = teklifDurumu;
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
