package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

public class OhmTariffChangeEvent extends BaseEvent {

    private static final String EVENT_CODE = "gwc";

    @EventField("ea")
    private String islemSonucu;

    @EventField("eb")
    private String urunIsmi;

    @EventField("ee")
    private String tutar;

    /**
     * The parameters arrive as amount then package name, but the fields map urunIsmi to "eb" and
     * tutar to "ee". Keep this mapping when reordering.
     */
    public OhmTariffChangeEvent(ProcessResult processResult, String amount, String packageName) {
        super("Tarife Değişikliği");
        putString("İşlem Sonucu", processResult.getValue());
        putString("Tutar", amount);
        putString("Ürün Adı", packageName);

        // Mirrors the three properties into their annotated fields.
        setIslemSonucu(processResult.getValue());
        setTutar(amount);
        setUrunIsmi(packageName);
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
