/*
 * Holds user-facing Turkish text constants for capture results; the class cannot be instantiated.
 */
package unnamed;

/**
 * Texts of the results of the capture screens.
 */
public final class ResultCodes {

    /** The capture screen ended with its error result. */
    public static final String CAPTURE_ERROR = "Çekim sırasında bir hata oluştu. Lütfen tekrar deneyiniz.";

    private ResultCodes() {
    }
}
