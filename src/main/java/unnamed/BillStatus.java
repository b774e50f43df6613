/*
 * One constant with its service value: getValue gives "1" for ODEMEYE_UYGUN, to compare with the
 * state the service sends.
 */
package unnamed;

/** The state the bill lists give a bill: ODEMEYE_UYGUN, the bill can be paid. */
public enum BillStatus {
    ODEMEYE_UYGUN("1");

    private final String value;

    BillStatus(String value) {
        this.value = value;
    }

    /** The state as the unpaid bills service writes it. */
    public String getValue() {
        return value;
    }
}
