/*
 * Pairs each numeric service code with a string resource id; getMessage returns that id rather
 * than text, so callers resolve it through a context.
 */
package unnamed;

import com.obvevex.AveaOIM.R;

/** The codes of the order appointment services' answers, each with the text shown for it. */
public enum ResponseCode {
    SUCCESS(100, R.string.ete_response_success),
    EMPTY(101, R.string.ete_response_empty),
    CUSTOMER_EMPTY(102, R.string.ete_response_customer_empty),
    REQUEST_PROBLEM(103, R.string.ete_response_request_problem),
    UNAUTHORIZED(401, R.string.ete_response_unauthorized);

    private final int code;
    private final int message;

    ResponseCode(int code, int message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public int getMessage() {
        return message;
    }
}
