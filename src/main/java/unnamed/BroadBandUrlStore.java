/*
 * Holds one process-wide mutable static field that starts at BroadbandUrlDefaults.BASE_URL and
 * keeps any value assigned to it.
 */
package unnamed;

/**
 * Base URL of the home-internet services in use; filled by NetworkInitializer and changed by the
 * base URL screen.
 */
public final class BroadBandUrlStore {
    public static String broadBandUrl = BroadbandUrlDefaults.BASE_URL;

    private BroadBandUrlStore() {
    }
}
