package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class SendLiraEvent extends BaseEvent {

    private static final String EVENT_CODE = "vms";

    @EventField("ea")
    private String islemSonucu;

    @EventField("eb")
    private String tutar;

    /**
     * Lira sharing button. The amount stays a caller-formatted string in both the "Tutar" property
     * and the "eb" field.
     */
    public SendLiraEvent(ProcessResult processResult, String amount) {
        super("Lira Paylaş-Buton");
        putString("İşlem Sonucu", processResult.getValue());
        putString("Tutar", amount);
        // Mirrors the two properties into their annotated fields.
        setIslemSonucu(processResult.getValue());
        setTutar(amount);
    }

    private void setIslemSonucu(String islemSonucu) {

        this.islemSonucu = islemSonucu;
    }

    private void setTutar(String tutar) {

        this.tutar = tutar;
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
