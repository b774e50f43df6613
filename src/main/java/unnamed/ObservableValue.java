package unnamed;

import androidx.databinding.ObservableField;

/**
 * A value the layouts bind to; getValue/setValue are the same as get/set.
 */
public class ObservableValue<T> extends ObservableField<T> {

    public ObservableValue() {
    }

    public ObservableValue(T value) {
        super(value);
    }

    public T getValue() {
        return get();
    }

    public void setValue(T value) {
        set(value);
    }
}
