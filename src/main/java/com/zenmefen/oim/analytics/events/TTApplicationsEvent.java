package com.zenmefen.oim.analytics.events;

import unnamed.ProcessResult;
import unnamed.EventField;

/**
 * Logs the result and app name twice, once as named parameters and once in fields keyed "ea" and
 * "eb".
 */
public class TTApplicationsEvent extends BaseEvent {


    @EventField(value = "ea")
    private String islemSonucu;

    @EventField(value = "eb")
    private String uygulamaIsmi;

    private void setIslemSonucu(String islemSonucu) {
        this.islemSonucu = islemSonucu;
    }

    private void setUygulamaIsmi(String uygulamaIsmi) {
        this.uygulamaIsmi = uygulamaIsmi;
    }


    /**
     * result must not be null, because getValue() is called on it twice.
     */
    public TTApplicationsEvent(ProcessResult result, String appName) {
        super("DF-TT Uygulamaları");
        putString("İşlem Sonucu", result.getValue());
        putString("Uygulama Adı", appName);
        // The fields repeat the values put above, so any change to one must be made to the other.
        setIslemSonucu(result.getValue());
        setUygulamaIsmi(appName);
    }

    private static final String EVENT_CODE = "vnk";
    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
