package com.zenmefen.oim.analytics.events;

import unnamed.ProcessResult;
import unnamed.EventField;

/**
 * Logs the result and usage type as named parameters and also in fields keyed "ea" and "eb".
 */
public class UsageDetailsEvent extends BaseEvent {

    @EventField(value = "ea")
    private String islemSonucu;

    @EventField(value = "eb")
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
    public UsageDetailsEvent(ProcessResult result, String usageType) {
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
