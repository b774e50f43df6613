/*
 * An ObservableFlag that starts at the given value, with setEnabled as a named alias for set.
 */
package unnamed;

/**
 * Whether a bound control is enabled.
 */
public class EnabledState extends ObservableFlag {

    public EnabledState(boolean enabled) {
        super(enabled);
    }

    public void setEnabled(boolean enabled) {
        set(enabled);
    }
}
