/*
 * Forwards caught exceptions to ErrorLogger, with or without a note, and hands out Tagged loggers
 * bound to one screen tag. A Tagged logger sends debug text to Logger under its tag and puts the
 * tag before its exception notes: tag "Home" with note "load" gives "Home: load".
 */
package unnamed;

/**
 * Records an exception a screen caught.
 */
public final class CaughtExceptionLogger {

    private CaughtExceptionLogger() {
    }

    public static void log(Exception e) {
        ErrorLogger.log(e);
    }

    public static void log(Throwable t) {
        ErrorLogger.log(t);
    }

    /** The same, with what was being done when it happened. */
    public static void log(Exception e, String note) {
        ErrorLogger.log(e, note);
    }

    /** A log of one screen (its tag): notes and caught exceptions. */
    public static Tagged forTag(String tag) {
        return new Tagged(tag);
    }

    public static final class Tagged {
        private final String tag;

        Tagged(String tag) {
            this.tag = tag;
        }

        public void debug(String message) {
            Logger.debug(tag, message);
        }

        public void log(Exception e, String note) {
            ErrorLogger.log(e, tag + ": " + note);
        }
    }
}
