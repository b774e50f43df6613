/*
 * Singleton whose show forwards the handler to EventTracker's shared instance. Nothing is
 * displayed here; only the tracking call is made.
 */
package unnamed;

/** Hands the screens' alert actions to the analytics. */
public final class AlertManager {

    private static final AlertManager INSTANCE = new AlertManager();

    private AlertManager() {
    }

    public static AlertManager getInstance() {
        return INSTANCE;
    }

    public void show(AlertActionHandler handler) {
        EventTracker.getInstance().track(handler);
    }
}
