package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class KytListClickEvent extends BaseEvent {

    /**
     * Event code returned by eventCode().
     */
    private static final String EVENT_CODE = "txs";

    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "ea")
    private String islemSonucu;

    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "eb")
    private String teklifAdi;

    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "ee")
    private String butonAdi;

    /**
     * Despite their names, price fills "Teklif Adı"/"eb" and productName fills "Buton Adı"/"ee".
     */
    public KytListClickEvent(ProcessResult transactionResult, String price, String productName) {
        super("BÖ-T&P İşlem Sonuç");
        putString("İşlem Sonucu", transactionResult.getValue());
        putString("Teklif Adı", price);
        putString("Buton Adı", productName);

        setIslemSonucu(transactionResult.getValue());
        setTeklifAdi(price);
        setButonAdi(productName);
    }

    private void setButonAdi(String butonAdi) {
        this.butonAdi = butonAdi;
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
