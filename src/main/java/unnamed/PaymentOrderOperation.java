/*
 * Maps each payment order action to the string key that PaymentOrderQueryViewModel compares with
 * the operation type its host set.
 */
package unnamed;

/**
 * What the payment order query leads to: giving, changing or cancelling the line's automatic
 * payment order.
 */
public enum PaymentOrderOperation {
    PAYMENT_ORDER_SET_UP("setUp"),
    PAYMENT_ORDER_UPDATE("update"),
    PAYMENT_ORDER_CANCEL("cancel");

    private final String operationType;

    PaymentOrderOperation(String operationType) {
        this.operationType = operationType;
    }

    public String getOperationType() {
        return operationType;
    }
}
