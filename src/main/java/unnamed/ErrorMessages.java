package unnamed;

/**
 * Messages shown when an answer can't be read.
 */
public final class ErrorMessages {

    public static final String GENERAL_ERROR = "İşleminiz şu anda gerçekleştirilemiyor. Lütfen daha sonra tekrar deneyin.";

    private ErrorMessages() {
    }
}
