package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

@SuppressWarnings("unused")
public class InternetProductIptalEvent extends BaseEvent {

    /**
     * Event code returned by eventCode().
     */
    private static final String EVENT_CODE = "var";

    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "ea")
    private String islemSonucu;
    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "eb")
    private String urunAdi;

    /**
     * The product name is keyed "eb" here, while it is "ee" in InternetProductBuyEvent.
     */
    public InternetProductIptalEvent(ProcessResult transactionResult, String productName) {
        super("Ürün - İptal et");
        putString("İşlem Sonucu", transactionResult.getValue());
        putString("Ürün Adı", productName);

        setIslemSonucu(transactionResult.getValue());
        setUrunAdi(productName);
    }

    private void setIslemSonucu(String islemSonucu) {
        this.islemSonucu = islemSonucu;
    }

    private void setUrunAdi(String urunAdi) {
        this.urunAdi = urunAdi;
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
