/*
 * Keeps one process-wide map from a service path to its last answer. Every method locks the
 * instance, so several threads can put, read and clear entries without interleaving.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The bill answers kept for the session, by service address; cleared once bills are paid. */
public class BillCache {

    private static final BillCache INSTANCE = new BillCache();

    private final Map<String, Object> answers = new HashMap<>();

    public static BillCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String path, Object answer) {
        answers.put(path, answer);
    }

    public synchronized Object get(String path) {
        // Null means nothing is stored for that path, or a null was stored.
        return answers.get(path);
    }

    public synchronized void clear() {
        answers.clear();
    }
}
