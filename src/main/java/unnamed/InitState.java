/*
 * Process-wide flag that is false at start and is set once the init request ends.
 */
package unnamed;

/**
 * Whether the launcher's init request has finished (successfully or not) in this process.
 */
public final class InitState {

    /**
     * Declared volatile so that a write on one thread is seen by readers on other threads.
     */
    public static volatile boolean completed = false;

    private InitState() {
    }
}
