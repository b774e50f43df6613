/*
 * Holds one fixed general failure text and exposes it under two more names; all three fields refer
 * to the same String.
 */
package unnamed;

/**
 * Messages shown when an answer can't be read.
 */
public final class ErrorMessages {

    public static final String GENERAL_ERROR = "İşleminiz şu anda gerçekleştirilemiyor. Lütfen daha sonra tekrar deneyin.";

    /** The same message under the names the product screens read. */
    public static final String genericError = GENERAL_ERROR;
    public static final String GENERIC = GENERAL_ERROR;

    private ErrorMessages() {
    }
}
