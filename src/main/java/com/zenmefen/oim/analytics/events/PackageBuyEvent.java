package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

/**
 * Package purchase. The annotated field codes do not follow declaration order: kapsam is "ef" and
 * paketTuru is "eg". Keep each annotation with its own field.
 */
public class PackageBuyEvent extends BaseEvent {

    private static final String EVENT_CODE = "adp";

    @EventField("ea")
    private String islemSonucu;

    @EventField("eb")
    private String paketAdi;

    @EventField("eg")
    private String paketTuru;

    @EventField("ef")
    private String kapsam;

    @EventField("ee")
    private String tipi;

    @EventField("eh")
    private String tutari;

    /**
     * Full form including the inner type. The parameter order (type, scope, name, inner type,
     * amount) differs from the order the properties are written in, so callers must pass arguments
     * by position carefully.
     */
    public PackageBuyEvent(ProcessResult processResult, String packageType, String packageScope, String packageName, String innerType, String amount) {
        super("Tarife Paket - Satın Al");

        putString("İşlem Sonucu", processResult.getValue());
        putString("Paket Adı", packageName);
        putString("Tipi", innerType);
        putString("Kapsam", packageScope);
        putString("Paket Türü", packageType);
        putString("Tutarı", amount);

        // Each setter repeats the matching property into its annotated field.
        setIslemSonucu(processResult.getValue());
        setPaketAdi(packageName);
        setTipi(innerType);
        setKapsam(packageScope);
        setPaketTuru(packageType);
        setTutari(amount);
    }

    private void setIslemSonucu(String islemSonucu) {

        this.islemSonucu = islemSonucu;
    }

    private void setKapsam(String kapsam) {

        this.kapsam = kapsam;
    }

    private void setPaketAdi(String paketAdi) {

        this.paketAdi = paketAdi;
    }

    private void setPaketTuru(String paketTuru) {

        this.paketTuru = paketTuru;
    }

    private void setTipi(String tipi) {

        this.tipi = tipi;
    }

    private void setTutari(String tutari) {

        this.tutari = tutari;
    }

    /**
     * Form without an inner type. No "Tipi" property is written and tipi stays null.
     */
    public PackageBuyEvent(ProcessResult processResult, String packageType, String packageScope, String packageName, String amount) {
        super("Tarife Paket - Satın Al");

        putString("İşlem Sonucu", processResult.getValue());
        putString("Paket Adı", packageName);
        putString("Kapsam", packageScope);
        putString("Paket Türü", packageType);
        putString("Tutarı", amount);

        setIslemSonucu(processResult.getValue());
        setPaketAdi(packageName);
        setKapsam(packageScope);
        setPaketTuru(packageType);
        setTutari(amount);
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
