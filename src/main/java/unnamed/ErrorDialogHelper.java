package unnamed;

/**
 * Errors of showing a dialog (e.g. after the screen saved its state) are logged, not thrown.
 */
public final class ErrorDialogHelper {

    private ErrorDialogHelper() {
    }

    public static void handle(Throwable error) {
        ErrorLogger.log(error, "dialog could not be shown");
    }
}
