/*
 * A process-wide, bounded log of HTTP exchanges. Callers add one DebugEntry per request, and the
 * debug tools read a snapshot through all(). Both methods lock the same static list, so adds from
 * network threads and reads from the screen never interleave.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The requests the app sent in this run and what came back, newest last, for the debug tools.
 * Keeps the last {@value #MAX_ENTRIES}.
 */
public final class DebugEntries {

    private static final int MAX_ENTRIES = 100;
    /**
     * Shared by all threads and guarded by synchronizing on the list itself, which both add and
     * all do.
     */
    private static final List<DebugEntry> ENTRIES = new ArrayList<>();

    private DebugEntries() {
    }

    /** One request and its answer. */
    public static final class DebugEntry {
        private final Date time;
        private final String method;
        private final String url;
        private final String request;
        private final int status;
        private final String response;

        public DebugEntry(String method, String url, String request, int status, String response) {
            // The time is taken when the entry is built, not when the request left.
            this.time = new Date();
            this.method = method;
            this.url = url;
            this.request = request;
            this.status = status;
            this.response = response;
        }

        /** The entry as text: time, method and URL, then the request body and the answer. */
        public String describe() {
            // A new formatter on each call, because SimpleDateFormat instances are not
            // thread-safe; the root locale keeps the digits ASCII.
            String when = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ROOT).format(time);
            return when + " " + method + " " + url + "\n"
                    + "Request: " + request + "\n"
                    + "Response (" + status + "): " + response;
        }
    }

    public static void add(DebugEntry entry) {
        synchronized (ENTRIES) {
            ENTRIES.add(entry);
            // Drops the oldest entry once the cap is passed: when an add makes 101 entries, index
            // 0 goes and 100 remain. remove(0) shifts the whole ArrayList each time.
            if (ENTRIES.size() > MAX_ENTRIES) {
                ENTRIES.remove(0);
            }
        }
    }

    public static List<DebugEntry> all() {
        synchronized (ENTRIES) {
            // A copy taken under the lock and wrapped read-only, so callers can iterate while new
            // entries keep arriving.
            return Collections.unmodifiableList(new ArrayList<>(ENTRIES));
        }
    }
}
