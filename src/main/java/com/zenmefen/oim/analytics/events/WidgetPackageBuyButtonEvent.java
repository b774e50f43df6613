package com.zenmefen.oim.analytics.events;

import unnamed.ProcessResult;
import unnamed.EventField;

/**
 * Logs the result and package type as named parameters and also in fields keyed "ea" and "eb".
 */
public class WidgetPackageBuyButtonEvent extends BaseEvent {

    @EventField(value = "ea")
    private String islemSonucu;

    @EventField(value = "eb")
    private String paketTuru;

    private void setIslemSonucu(String islemSonucu) {
        this.islemSonucu = islemSonucu;
    }

    private void setPaketTuru(String paketTuru) {
        this.paketTuru = paketTuru;
    }

    /**
     * result must not be null, because getValue() is called on it twice.
     */
    public WidgetPackageBuyButtonEvent(ProcessResult result, String packageType) {
        super("Widget-Paket Al");
        putString("İşlem Sonucu", result.getValue());
        putString("Paket Türü", packageType);
        setIslemSonucu(result.getValue());
        setPaketTuru(packageType);
    }

    private static final String EVENT_CODE = "ybd";
    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
