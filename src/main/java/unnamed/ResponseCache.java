/*
 * Process-wide key-to-string cache whose methods all synchronise on the one instance: put stamps
 * each reply with an absolute expiry time taken from a CacheExpiry, and get returns the reply
 * until that time, dropping it once the time has passed.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Replies kept in memory by key (request path and line) until they expire.
 */
public final class ResponseCache {

    private static final ResponseCache INSTANCE = new ResponseCache();

    /**
     * Expired entries stay here until a get for their key, or clear, removes them.
     */
    private final Map<String, Entry> entries = new HashMap<>();

    private static final class Entry {
        final String value;
        final long expiresAt;

        Entry(String value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }

    private ResponseCache() {
    }

    public static ResponseCache getInstance() {
        return INSTANCE;
    }

    /** The cached reply, or null when there is none or it expired. */
    public synchronized String get(String key) {
        Entry entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        // The boundary is exclusive: stored at 1000 ms with a 5000 ms duration, an entry has
        // expiresAt 6000, and a get at 6000 already returns null.
        if (System.currentTimeMillis() >= entry.expiresAt) {
            entries.remove(key);
            return null;
        }
        return entry.value;
    }

    public synchronized void put(String key, String value, CacheExpiry expiry) {
        // A second put under the same key replaces the value and restarts its lifetime; a zero
        // duration makes the entry expire at once.
        entries.put(key, new Entry(value, System.currentTimeMillis() + expiry.getDurationMillis()));
    }

    public synchronized void clear() {
        entries.clear();
    }
}
