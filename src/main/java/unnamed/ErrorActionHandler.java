/*
 * A single shared holder of at most one pending action, keyed by an error code. setAction replaces
 * whatever was there, isActionRequired tells dialog code whether the error it shows has an action,
 * and performAction runs the action and clears it. All three methods lock the instance.
 */
package unnamed;

import android.app.Activity;

import java.util.function.Consumer;

/**
 * An action that the error with a given code asks of the user once its message is confirmed (for
 * example opening a settings screen); none is pending until one is set.
 */
public final class ErrorActionHandler {

    private static final ErrorActionHandler INSTANCE = new ErrorActionHandler();

    private String code;
    private Consumer<Activity> action;

    private ErrorActionHandler() {
    }

    public static ErrorActionHandler getInstance() {
        return INSTANCE;
    }

    /** The action to run after the message of the error with this code. */
    public synchronized void setAction(String code, Consumer<Activity> action) {
        this.code = code;
        this.action = action;
    }

    public synchronized boolean isActionRequired(String code) {
        // The code argument must be non-null, because equals is called on it.
        return action != null && code.equals(this.code);
    }

    /** Runs the pending action once. */
    public synchronized void performAction(Activity activity) {
        Consumer<Activity> pending = action;
        // Clearing before running means a second performAction, even one triggered from inside the
        // action, does nothing.
        action = null;
        code = null;
        if (pending != null) {
            pending.accept(activity);
        }
    }
}
