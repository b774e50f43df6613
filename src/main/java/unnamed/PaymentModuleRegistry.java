/*
 * Process-wide singleton map from a service's runtime class to the service, guarded by its own
 * lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The payment services a payment screen registered, by their class; a later registration of the
 * same class takes the place of the earlier one.
 */
public class PaymentModuleRegistry {

    private static final PaymentModuleRegistry INSTANCE = new PaymentModuleRegistry();

    private final Map<Class<?>, Object> modules = new HashMap<>();

    private PaymentModuleRegistry() {
    }

    public static PaymentModuleRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object module) {
        // The key is the exact runtime class, so get finds a module only by that class, not by a
        // superclass or an interface.
        modules.put(module.getClass(), module);
    }

    public synchronized <T> T get(Class<T> type) {
        // An unregistered type yields null, because casting null succeeds.
        return type.cast(modules.get(type));
    }
}
