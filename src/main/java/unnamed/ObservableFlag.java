/*
 * An ObservableBoolean with both constructors passed through; the no-argument one starts false.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;

/**
 * A boolean the layouts bind to (visibility, enabled state).
 */
public class ObservableFlag extends ObservableBoolean {

    public ObservableFlag() {
    }

    public ObservableFlag(boolean value) {
        super(value);
    }
}
