/*
 * Wraps a duration in milliseconds after which a cached reply counts as stale. The shared default
 * is 5 × 60 × 1000 = 300000 ms.
 */
package unnamed;

/**
 * How long a cached reply stays valid.
 */
public final class CacheExpiry {

    /** The usage screens' replies: five minutes. */
    private static final CacheExpiry DEFAULT = new CacheExpiry(5 * 60 * 1000L);

    private final long durationMillis;

    /**
     * The value is not checked, so zero or negative durations are kept as given.
     */
    public CacheExpiry(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public static CacheExpiry getDefault() {
        return DEFAULT;
    }

    public long getDurationMillis() {
        return durationMillis;
    }
}
