package com.zenmefen.oim.analytics.events;

import unnamed.ProcessResult;
import unnamed.EventField;

/**
 * Logs only the operation result, as the "İşlem Sonucu" parameter and in the field keyed "ea".
 */
public class TTApplicationsShareEvent extends BaseEvent {

    @EventField(value = "ea")
    private String islemSonucu;

    private void setIslemSonucu(String islemSonucu) {
        this.islemSonucu = islemSonucu;
    }



    /**
     * result must not be null, because getValue() is called on it.
     */
    public TTApplicationsShareEvent(ProcessResult result) {
        super("DF-TT Uyg-Paylaş");
        putString("İşlem Sonucu", result.getValue());
        setIslemSonucu(result.getValue());
    }

    private static final String EVENT_CODE = "bpi";
    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
