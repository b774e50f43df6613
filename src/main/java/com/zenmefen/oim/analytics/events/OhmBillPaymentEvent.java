package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class OhmBillPaymentEvent extends BaseEvent {

    private static final String EVENT_CODE = "kev";

    @EventField("ea")
    private String islemSonucu;

    @EventField("eb")
    private String tutar;

    /**
     * The amount is kept as a string, exactly as the caller formatted it. The billing type goes
     * only into the property map and has no annotated field.
     */
    public OhmBillPaymentEvent(ProcessResult processResult, String amount, String billingType) {
        super("Ev-Fatura Ödeme");
        putString("İşlem Sonucu", processResult.getValue());
        putString("Tutar", amount);
        putString("Fatura Türü", billingType);
        // These two setters repeat the outcome and the amount in the "ea" and "eb" fields.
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
