/*
 * Two volatile static slots hold the latest shared state and the latest flag, so a value written
 * on one thread is seen by readers on any other thread; each sync overload replaces only its own
 * slot.
 */
package unnamed;

/**
 * Latest shared state and flag set on the application, published for other threads.
 */
public final class SharedStateSync {
    private static volatile SharedState sharedState;
    private static volatile boolean flag;

    private SharedStateSync() {
    }

    public static void sync(SharedState state) {
        sharedState = state;
    }

    public static void sync(boolean value) {
        flag = value;
    }

    public static SharedState getSharedState() {
        return sharedState;
    }

    public static boolean getFlag() {
        return flag;
    }
}
