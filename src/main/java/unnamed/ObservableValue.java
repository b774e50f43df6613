/*
 * Adapts java.util.Observer watchers onto ObservableField change callbacks. Each added observer
 * gets its own callback, kept in a map so it can be found and unregistered later. getValue and
 * setValue forward to get and set, so both styles see the same changes.
 */
package unnamed;

import androidx.databinding.ObservableField;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * A value the layouts bind to; getValue/setValue are the same as get/set. Screens may also watch it
 * as a java.util Observer, told (with the new value) each time it changes.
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

    /**
     * Keyed by observer, so deleteObserver can look up the callback it registered.
     */
    private final Map<Observer, OnPropertyChangedCallback> observers = new HashMap<>();

    public synchronized void addObserver(Observer observer) {
        OnPropertyChangedCallback callback = new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                // The Observable argument is always null, and the value is read when the callback
                // fires.
                observer.update(null, get());
            }
        };
        observers.put(observer, callback);
        addOnPropertyChangedCallback(callback);
    }

    public synchronized void deleteObserver(Observer observer) {
        OnPropertyChangedCallback callback = observers.remove(observer);
        if (callback != null) {
            removeOnPropertyChangedCallback(callback);
        }
    }

    public synchronized void deleteObservers() {
        for (OnPropertyChangedCallback callback : observers.values()) {
            removeOnPropertyChangedCallback(callback);
        }
        // Every callback is unregistered before the map is emptied, so no removed observer hears
        // of later changes.
        observers.clear();
    }
}
