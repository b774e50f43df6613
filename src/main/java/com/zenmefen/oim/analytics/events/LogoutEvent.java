package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class LogoutEvent extends BaseEvent {

    private static final String EVENT_CODE = "dqz";

    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "ea")
    private String islemSonucu;

    /**
     * The result is always SUCCESS and only sets the field; no "İşlem Sonucu" string is added.
     */
    public LogoutEvent() {
        super("GuvenliCikis");
        setIslemSonucu(ProcessResult.SUCCESS.getValue());
    }

    /**
     * This setter is public, so callers can overwrite the default result.
     */
    public void setIslemSonucu(String islemSonucu) {
        this.islemSonucu = islemSonucu;
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
