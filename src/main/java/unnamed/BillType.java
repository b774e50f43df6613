/*
 * Each constant carries a fixed Turkish label, and getValue returns it unchanged for the event to
 * report.
 */
package unnamed;

/**
 * Which bill an analytics event is about: a past bill that is unpaid or paid, the line's own bill
 * or another number's; the value is the label the event reports.
 */
public enum BillType {
    UNPAID_BILL("Ödenmemiş Fatura"),
    PAID_BILL("Ödenmiş Fatura"),
    OWN_BILL("Kendi Faturam"),
    NOT_OWN_BILL("Başka Numaranın Faturası");

    private final String value;

    BillType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
