/*
 * Its one static method passes the throwable to ErrorLogger.log, which logs it and reports it.
 */
package unnamed;

/**
 * The exception log under the name the fragments use; see {@link ErrorLogger}.
 */
public final class ExceptionLogger {

    private ExceptionLogger() {
    }

    public static void log(Throwable throwable) {
        ErrorLogger.log(throwable);
    }
}
