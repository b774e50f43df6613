package com.zenmefen.oim.analytics.events;

import unnamed.OperationResult;
import unnamed.FieldKey;

/**
 * Logs only the operation result, as the "İşlem Sonucu" parameter and in the field keyed "ea".
 */
public class TTApplicationsShareEvent extends BaseEvent {

    @FieldKey(value = "ea")
    private String islemSonucu;

    private void setIslemSonucu(String islemSonucu) {
        this.islemSonucu = islemSonucu;
    }



    /**
     * result must not be null, because getValue() is called on it.
     */
    public TTApplicationsShareEvent(OperationResult result) {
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
