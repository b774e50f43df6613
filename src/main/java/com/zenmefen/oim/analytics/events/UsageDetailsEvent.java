package com.zenmefen.oim.analytics.events;

import unnamed.OperationResult;
import unnamed.FieldKey;

/**
 * Logs the result and usage type as named parameters and also in fields keyed "ea" and "eb".
 */
public class UsageDetailsEvent extends BaseEvent {

    @FieldKey(value = "ea")
    private String islemSonucu;

    @FieldKey(value = "eb")
    private String kullanimTipi;

    private void setIslemSonucu(String islemSonucu) {
        this.islemSonucu = islemSonucu;
    }

    private void setKullanimTipi(String kullanimTipi) {
        this.kullanimTipi = kullanimTipi;
    }

    /**
     * result must not be null, because getValue() is called on it twice.
     */
    public UsageDetailsEvent(OperationResult result, String usageType) {
        super("GF-Detay-Kullanımlar");
        putString("İşlem Sonucu", result.getValue());
        putString("Kullanım Tipi", usageType);
        setIslemSonucu(result.getValue());
        setKullanimTipi(usageType);
    }

    private static final String EVENT_CODE = "ljg";
    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
