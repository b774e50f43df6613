package unnamed;

import androidx.databinding.ObservableBoolean;

/**
 * A boolean that a binding observes (the data-binding library's ObservableBoolean).
 */
public class ObservableFlag extends ObservableBoolean {

    public ObservableFlag() {
    }

    public ObservableFlag(boolean value) {
        super(value);
    }
}
