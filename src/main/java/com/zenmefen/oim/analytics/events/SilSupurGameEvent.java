package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class SilSupurGameEvent extends BaseEvent {

    private static final String EVENT_CODE = "iiq";

    @EventField("ea")
    private String islemSonucu;

    @EventField("eb")
    private String teklifAdi;

    /**
     * With an offer name. offerName is stored as given, null included.
     */
    public SilSupurGameEvent(ProcessResult processResult, String offerName) {
        super("SS-Oynama");
        putString("İşlem Sonucu", processResult.getValue());
        putString("Teklif Adı", offerName);
        // Mirrors the outcome into "ea" and the offer name into "eb".
        setIslemSonucu(processResult.getValue());
        setTeklifAdi(offerName);
    }

    private void setIslemSonucu(String islemSonucu) {

        this.islemSonucu = islemSonucu;
    }

    private void setTeklifAdi(String teklifAdi) {

        this.teklifAdi = teklifAdi;
    }

    /**
     * Outcome-only form. No "Teklif Adı" property is written and teklifAdi stays null.
     */
    public SilSupurGameEvent(ProcessResult processResult) {
        super("SS-Oynama");
        putString("İşlem Sonucu", processResult.getValue());
        setIslemSonucu(processResult.getValue());
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
