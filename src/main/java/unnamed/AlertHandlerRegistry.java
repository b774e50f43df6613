/*
 * Singleton whose register passes each handler straight to AnalyticsTracker, which records the
 * handler's toString(), its name. Nothing is stored for later lookup.
 */
package unnamed;

/** Where the screens opened from a banner report their actions: each is tracked as it is registered. */
public final class AlertHandlerRegistry {

    private static final AlertHandlerRegistry INSTANCE = new AlertHandlerRegistry();

    public static AlertHandlerRegistry getInstance() {
        return INSTANCE;
    }

    public void register(AlertActionHandler handler) {
        AnalyticsTracker.getInstance().track(handler);
    }
}
