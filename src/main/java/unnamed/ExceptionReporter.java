/*
 * A stateless single instance that only creates Report builders. Each Report collects ordered
 * key-value details and, on send, passes the exception to ErrorLogger with the details' text as
 * the note.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports a handled exception together with what was being done: getInstance() gives the
 * reporter, report(e) starts a report, addDetail(key, value) adds a detail and send() sends it.
 */
public final class ExceptionReporter {

    private static final ExceptionReporter INSTANCE = new ExceptionReporter();

    private ExceptionReporter() {
    }

    public static ExceptionReporter getInstance() {
        return INSTANCE;
    }

    public Report report(Throwable throwable) {
        return new Report(throwable);
    }

    /** One exception with its details. */
    public static final class Report {
        private final Throwable throwable;
        /**
         * Insertion-ordered, so details print in the order added; adding a key again overwrites
         * its value.
         */
        private final Map<String, String> details = new LinkedHashMap<>();

        Report(Throwable throwable) {
            this.throwable = throwable;
        }

        public Report addDetail(String key, String value) {
            details.put(key, value);
            return this;
        }

        /** Sends the report. */
        public void send() {
            // Details print as a map such as {step=pay}; ErrorLogger wraps the exception with this
            // note for ErrorReporter.
            ErrorLogger.log(throwable, details.toString());
        }
    }
}
