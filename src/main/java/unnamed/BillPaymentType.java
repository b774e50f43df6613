package unnamed;

/**
 * Whose bills are queried and paid: the user's own, or someone else's.
 */
public enum BillPaymentType {

    MY_OWN_BILL_PAYMENT("0"),
    OTHERS_BILL_PAYMENT("1");

    private final String billOperation;

    BillPaymentType(String billOperation) {
        this.billOperation = billOperation;
    }

    /** The operation code sent with the bill query. */
    public String getBillOperation() {
        return billOperation;
    }
}
