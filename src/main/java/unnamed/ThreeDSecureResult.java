/*
 * Maps the page's result values to outcomes: 1 success, 2 failure, 3 cancelled.
 */
package unnamed;

/** The outcome the 3-D Secure page returns under the extra "result". */
public enum ThreeDSecureResult {
    SUCCESS(1), FAILURE(2), CANCELED(3);

    private final int code;

    ThreeDSecureResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
