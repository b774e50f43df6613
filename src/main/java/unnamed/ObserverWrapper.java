/*
 * Wraps a Consumer as a LiveData observer that drops null values, so the action never receives
 * null.
 */
package unnamed;

import androidx.lifecycle.Observer;

import java.util.function.Consumer;

/**
 * An observer that hands non-null values to the given action (null marks "nothing to report").
 */
public class ObserverWrapper<T> implements Observer<T> {

    private final Consumer<T> action;

    public ObserverWrapper(Consumer<T> action) {
        this.action = action;
    }

    @Override
    public void onChanged(T value) {
        if (value != null) {
            action.accept(value);
        }
    }
}
