package com.zenmefen.oim.analytics.events;

import unnamed.ProcessResult;
import unnamed.EventField;

/**
 * Both constructors share one event name and event code and differ only in how many parameters
 * they carry.
 */
public class TariffDetailEvent extends BaseEvent {

    @EventField(value = "ea")
    private String islemSonucu;

    @EventField(value = "eb")
    private String paketAdi;

    @EventField(value = "ee")
    private String tutar;

    private void setIslemSonucu(String islemSonucu) {
        this.islemSonucu = islemSonucu;
    }

    private void setPaketAdi(String paketAdi) {
        this.paketAdi = paketAdi;
    }

    private void setTutar(String tutar) {
        this.tutar = tutar;
    }

    /**
     * Passes amount as a string as given, with no parsing or formatting.
     */
    public TariffDetailEvent(ProcessResult result, String packageName, String amount) {
        super("Tarife Değiştir-Detay");
        putString("İşlem Sonucu", result.getValue());
        putString("Paket Adı", packageName);
        putString("Tutar", amount);
        setIslemSonucu(result.getValue());
        setPaketAdi(packageName);
        setTutar(amount);
    }

    /**
     * Leaves the package name and amount fields null and puts no "Paket Adı" or "Tutar"
     * parameters.
     */
    public TariffDetailEvent(ProcessResult result) {
        super("Tarife Değiştir-Detay");
        putString("İşlem Sonucu", result.getValue());
        setIslemSonucu(result.getValue());
    }

    /**
     * Both constructors return this code, so with or without package details the event is logged
     * the same way.
     */
    private static final String EVENT_CODE = "fgx";
    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
