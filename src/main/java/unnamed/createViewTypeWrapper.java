package unnamed;

/**
 * Records an exception a screen caught.
 */
public final class createViewTypeWrapper {

    private createViewTypeWrapper() {
    }

    /** The same, with what was being done when it happened. */
    public static void INotificationSideChannel(Exception e, String message) {
        android.util.Log.e("createViewTypeWrapper", message, e);
        INotificationSideChannel(e);
    }

    public static void INotificationSideChannel(Exception e) {
        ErrorLogger.log(e);
    }
}
