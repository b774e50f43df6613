package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

/**
 * Logout from the more tab. processResult must not be null because its value is read twice.
 */
public class MoreTabLogoutEvent extends BaseEvent {

    private static final String EVENT_CODE = "xmk";

    @EventField("ea")
    private String islemSonucu;

    public MoreTabLogoutEvent(ProcessResult processResult) {
        super("DF-Çıkış");
        putString("İşlem Sonucu", processResult.getValue());
        setIslemSonucu(processResult.getValue());
    }

    /**
     * Used only by the constructor, so the field always matches the property.
     */
    private void setIslemSonucu(String islemSonucu) {

        this.islemSonucu = islemSonucu;
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
