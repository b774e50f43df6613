package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class InternetProductBuyEvent extends BaseEvent {

    /**
     * Event code returned by eventCode().
     */
    private static final String EVENT_CODE = "lbh";

    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "ea")
    private String islemSonucu;
    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "eb")
    private String tutar;
    /**
     * The product name is keyed "ee", the same key used for the third field elsewhere.
     */
    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "ee")
    private String urunIsmi;

    /**
     * Price and product name are stored unchanged, under "Tutar"/"eb" and "Ürün Adı"/"ee".
     */
    public InternetProductBuyEvent(ProcessResult transactionResult, String price, String productName) {
        super("Ürün-Satın al");
        putString("İşlem Sonucu", transactionResult.getValue());
        putString("Tutar", price);
        putString("Ürün Adı", productName);

        setIslemSonucu(transactionResult.getValue());
        setTutar(price);
        setUrunIsmi(productName);
    }

    private void setIslemSonucu(String islemSonucu) {
        this.islemSonucu = islemSonucu;
    }

    private void setTutar(String tutar) {
        this.tutar = tutar;
    }

    private void setUrunIsmi(String urunIsmi) {
        this.urunIsmi = urunIsmi;
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
