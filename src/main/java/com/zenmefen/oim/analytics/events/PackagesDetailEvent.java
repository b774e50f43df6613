package com.zenmefen.oim.analytics.events;

import unnamed.EventField;
import unnamed.ProcessResult;

/**
 * Package detail view. It shares the field codes of PackageBuyEvent but has no amount.
 */
public class PackagesDetailEvent extends BaseEvent {

    private static final String EVENT_CODE = "moz";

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

    /**
     * Full form. The parameter order is type, scope, name, inner type.
     */
    public PackagesDetailEvent(ProcessResult processResult, String packageType, String packageScope, String packageName, String innerType) {
        super("Tarife Paket - Detay");

        putString("İşlem Sonucu", processResult.getValue());
        putString("Paket Adı", packageName);
        putString("Tipi", innerType);
        putString("Kapsam", packageScope);
        putString("Paket Türü", packageType);

        setIslemSonucu(processResult.getValue());
        setPaketAdi(packageName);
        setTipi(innerType);
        setKapsam(packageScope);
        setPaketTuru(packageType);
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

    /**
     * Unlike the other setters this one is public. It changes only the "ee" field, so calling it
     * later leaves the "Tipi" property as it was.
     */
    public void setTipi(String tipi) {

        this.tipi = tipi;
    }

    /**
     * Form without an inner type. No "Tipi" property is written and tipi stays null unless setTipi
     * is called.
     */
    public PackagesDetailEvent(ProcessResult processResult, String packageType, String packageScope, String packageName) {
        super("Tarife Paket - Detay");

        putString("İşlem Sonucu", processResult.getValue());
        putString("Paket Adı", packageName);
        putString("Kapsam", packageScope);
        putString("Paket Türü", packageType);

        setIslemSonucu(processResult.getValue());
        setPaketAdi(packageName);
        setKapsam(packageScope);
        setPaketTuru(packageType);
    }

    /**
     * Outcome-only form. Package name, type and scope stay null and are not added as properties.
     */
    public PackagesDetailEvent(ProcessResult processResult) {
        super("Tarife Paket - Detay");

        putString("İşlem Sonucu", processResult.getValue());

        setIslemSonucu(processResult.getValue());
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
