package unnamed;

import java.util.Objects;
import java.util.Observable;

/**
 * A value whose observers are told when it changes.
 */
public class ObservableValue<T> extends Observable {

    private T value;

    public ObservableValue() {
    }

    public ObservableValue(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public T getValue() {
        return value;
    }

    public void set(T value) {
        if (!Objects.equals(this.value, value)) {
            this.value = value;
            setChanged();
            notifyObservers(value);
        }
    }

    public void setValue(T value) {
        set(value);
    }
}
