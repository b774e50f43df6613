package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

@SuppressWarnings("unused")
public class GuestApplyNewProductEvent extends BaseEvent {

    /**
     * Event code returned by eventCode(); the event name is also used by MobileNewOrderEvent.
     */
    private static final String EVENT_CODE = "jwk";

    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "ea")
    private String islemSonucu;
    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "eb")
    private String domain;

    /**
     * The domain is stored as given, both under "Domain" and in the "eb" field, next to the
     * result.
     */
    public GuestApplyNewProductEvent(ProcessResult transactionResult, String domain) {
        super("M-Yeni Ürün Başvuru");
        putString("İşlem Sonucu", transactionResult.getValue());
        putString("Domain", domain);

        setIslemSonucu(transactionResult.getValue());
        setDomain(domain);
    }

    private void setDomain(String domain) {
        this.domain = domain;
    }

    private void setIslemSonucu(String islemSonucu) {
        this.islemSonucu = islemSonucu;
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
