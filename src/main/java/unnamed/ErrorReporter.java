/*
 * A single shared reporter. init stores the package name, and setCustomKey adds key-value pairs
 * that stay for the life of the process. Every recorded exception is written at error level
 * together with the package and all keys set so far; the static report methods and the Report
 * builder all end in recordException.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Error reporting of the app: records handled exceptions together with the custom keys set so
 * far, in the device log under the tag "ErrorReporter" (no crash service is linked in).
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    /**
     * Synchronized and insertion-ordered, so keys set from several threads are all kept and print
     * in the order first set. Setting an existing key replaces its value in place.
     */
    private final Map<String, String> customKeys = Collections.synchronizedMap(new LinkedHashMap<>());
    private String packageName;

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        packageName = context.getPackageName();
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public void recordException(Throwable throwable) {
        // Before init, packageName is null and prints as null.
        Log.e(TAG, "Non-fatal in " + packageName + " " + customKeys, throwable);
    }

    public static void report(Throwable throwable) {
        INSTANCE.recordException(throwable);
    }

    public static void report(Throwable throwable, String note) {
        INSTANCE.recordException(new Exception(note, throwable));
    }

    /** A handled exception reported with named attributes: withException(e).putAttribute(k, v).send(). */
    public Report withException(Throwable throwable) {
        return new Report(throwable);
    }

    public final class Report {
        private final Throwable throwable;
        private final Map<String, String> attributes = new LinkedHashMap<>();

        private Report(Throwable throwable) {
            this.throwable = throwable;
        }

        public Report putAttribute(String key, String value) {
            attributes.put(key, value);
            return this;
        }

        public void send() {
            // The attributes become the message of a wrapping exception, such as {screen=bill},
            // with the original exception as its cause.
            recordException(new Exception(String.valueOf(attributes), throwable));
        }
    }
}
