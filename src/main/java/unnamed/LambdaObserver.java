package unnamed;

import androidx.lifecycle.Observer;

/**
 * Observes one-shot {@link Event}s: each event's value is handed to the callback once, and a
 * value already handled (for example when the view is created again) is not delivered again.
 */
public class LambdaObserver<T> implements Observer<Event<T>> {

    /**
     * Receives the value of a new event.
     */
    public interface Callback<T> {
        void onValue(T value);
    }

    private final Callback<T> callback;

    public LambdaObserver(Callback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onChanged(Event<T> event) {
        if (event == null) {
            return;
        }
        T value = event.getContentIfNotHandled();
        if (value != null) {
            callback.onValue(value);
        }
    }
}
