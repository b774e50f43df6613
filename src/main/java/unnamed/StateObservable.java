/*
 * Holds one value and pushes it to observers on every set.
 */
package unnamed;

import java.util.Observable;

/** A value that tells its observers each time it is set. */
public class StateObservable<T> extends Observable {

    private T value;

    public T getValue() {
        return value;
    }

    void setValue(T value) {
        this.value = value;
        // setChanged must come first because Observable notifies only when marked changed; as a
        // result every set notifies, even with an equal value.
        setChanged();
        notifyObservers(value);
    }
}
