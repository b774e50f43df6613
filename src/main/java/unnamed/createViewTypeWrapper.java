package unnamed;

/**
 * Records an exception a screen caught.
 */
public final class createViewTypeWrapper {

    private createViewTypeWrapper() {
    }

    public static void INotificationSideChannel(Exception e) {
        ErrorLogger.log(e);
    }
}
