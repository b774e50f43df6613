/*
 * An immutable code and message, both set in the constructor and only read afterwards.
 */
package unnamed;

/**
 * The outcome of a tariff operation the tariffs tab reports to its host; code 0 is nothing to report.
 */
public class TariffResult {

    private final int code;
    private final String message;

    public TariffResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
