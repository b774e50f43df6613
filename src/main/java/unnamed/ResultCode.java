/*
 * Maps each result of the payment page to the integer status it carries; UNKNOWN_ERROR uses -1.
 */
package unnamed;

/**
 * Result codes the 3-D Secure payment page returns under the "res_code" extra.
 */
public enum ResultCode {
    SUCCESS(1),
    FAIL(0),
    FAILURE(0),
    CANCELED(2),
    REDIRECTION_ERROR(3),
    UNKNOWN_ERROR(-1);

    private final int status;

    ResultCode(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
