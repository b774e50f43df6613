/*
 * Holds one result in a static field: save replaces it, and get returns it without clearing it.
 */
package unnamed;

/**
 * Keeps the last tariff result the tariffs tab reported, for its host to read.
 */
public final class TariffResultStore {

    private static TariffResult last;

    private TariffResultStore() {
    }

    /**
     * Both methods are synchronized, so a save and a get on different threads see the same value.
     */
    public static synchronized void save(TariffResult result) {
        last = result;
    }

    public static synchronized TariffResult get() {
        return last;
    }
}
