/*
 * Keeps the mobile-line base address in one mutable static field that every reader shares,
 * starting at the default.
 */
package unnamed;

/**
 * Base URL of the mobile-line services in use; filled by NetworkInitializer and changed by the
 * base URL screen.
 */
public final class MobileUrlStore {
    public static String mobileUrl = MobileUrlDefaults.BASE_URL;

    private MobileUrlStore() {
    }
}
