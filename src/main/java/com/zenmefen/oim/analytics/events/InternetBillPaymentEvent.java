package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class InternetBillPaymentEvent extends BaseEvent {

    /**
     * Event code returned by eventCode().
     */
    private static final String EVENT_CODE = "fyh";

    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "ea")
    private String islemSonucu;
    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "eb")
    private String tutar;
    /**
     * The invoice type is keyed "ee", not "ec", so it matches the third field of the product
     * events.
     */
    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "ee")
    private String faturaTipi;

    /**
     * The named strings are added in the order result, type, price, but the fields are keyed "ea",
     * "ee", "eb", so order does not matter.
     */
    public InternetBillPaymentEvent(ProcessResult transactionResult, String price, String invoiceType) {
        super("İnternet-Fatura Ödeme");
        putString("İşlem Sonucu", transactionResult.getValue());
        putString("Fatura Türü", invoiceType);
        putString("Tutar", price);

        setIslemSonucu(transactionResult.getValue());
        setFaturaTipi(invoiceType);
        setTutar(price);
    }

    private void setFaturaTipi(String faturaTipi) {
        this.faturaTipi = faturaTipi;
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
