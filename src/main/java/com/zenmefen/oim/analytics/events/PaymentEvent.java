package com.zenmefen.oim.analytics.events;

import unnamed.CardInputSource;
import unnamed.EventField;
import unnamed.PaymentType;
import unnamed.ProcessResult;

/**
 * Payment result. The outcome is set at construction. Amount, guest flag and card type are
 * optional and are added through the public setters afterward.
 */
public class PaymentEvent extends BaseEvent {

    public static final String EVENT_NAME_BILL = "MobilFaturaOdeme";
    public static final String EVENT_NAME_CREDIT = "MobilLiraYukleme";
    public static final String EVENT_NAME_PACKAGE = "MobilKKPaketAlma";

    private static final String EVENT_CODE = "rfg";

    @EventField("ea")
    private String islemSonucu;

    @EventField("eb")
    private String kartTipi;

    @EventField("el")
    private Double miktar;

    @EventField("fg")
    private Boolean misafir;

    /**
     * eventName is expected to be one of the EVENT_NAME constants. The constructor does not check
     * it.
     */
    public PaymentEvent(String eventName, ProcessResult processResult) {
        super(eventName);
        putString("İşlem Sonucu", processResult.getValue());
        setIslemSonucu(processResult.getValue());
    }

    /** A bill paid on the older bill payment screen, with how its card was entered. */
    public PaymentEvent(CardInputSource source, long amount) {
        this(EVENT_NAME_BILL, ProcessResult.SUCCESS);
        putString("Kart Girişi", source.name());
        setAmount(amount);
    }

    /**
     * Each private setter updates only the annotated field. The public setters below also write
     * the matching property.
     */
    private void setIslemSonucu(String islemSonucu) {

        this.islemSonucu = islemSonucu;
    }

    private void setKartTipi(String kartTipi) {

        this.kartTipi = kartTipi;
    }

    private void setMiktar(Double miktar) {

        this.miktar = miktar;
    }

    private void setMisafir(Boolean misafir) {

        this.misafir = misafir;
    }

    /**
     * The primitive is boxed into miktar. Until this is called, miktar stays null and no "Amount"
     * property exists.
     */
    public void setAmount(double amount) {
        putDouble("Amount", amount);
        setMiktar(amount);
    }

    /**
     * Until this is called, misafir stays null and no "Guest" property exists.
     */
    public void setGuest(boolean guest) {
        putBoolean("Guest", guest);
        setMisafir(guest);
    }

    /**
     * paymentType must not be null. The same value goes into both "Type" and kartTipi.
     */
    public void setType(PaymentType paymentType) {
        putString("Type", paymentType.value);
        setKartTipi(paymentType.value);
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
