package unnamed;

/**
 * Whose bills are queried and paid: the user's own, or someone else's.
 */
public enum BillPaymentType {

    MY_OWN_BILL_PAYMENT("Kendi Faturamı Öde"),
    OTHERS_BILL_PAYMENT("Başkasına Ait Fatura Öde");

    private final String billOperation;

    BillPaymentType(String billOperation) {
        this.billOperation = billOperation;
    }

    /**
     * The operation sent with the bill query; the unpaid bill list also gets it as its header and
     * tells the two apart by the header (R.string.my_own_bill_payment, R.string.others_bill_payment).
     */
    public String getBillOperation() {
        return billOperation;
    }
}
