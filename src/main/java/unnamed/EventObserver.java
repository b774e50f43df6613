/*
 * Unwraps the Event values of a LiveData. Each change takes the content through
 * getContentIfNotHandled, so a value that was already consumed, for example by another observer,
 * is not passed to the handler again.
 */
package unnamed;

import androidx.lifecycle.Observer;

/**
 * Observes one-time events: passes each event's value to the handler once.
 */
public class EventObserver<T> implements Observer<Event<T>> {

    public interface EventHandler<T> {
        void onEvent(T value);
    }

    private final EventHandler<T> handler;

    public EventObserver(EventHandler<T> handler) {
        this.handler = handler;
    }

    @Override
    public void onChanged(Event<T> event) {
        if (event == null) {
            return;
        }
        T value = event.getContentIfNotHandled();
        // Null content is never passed to the handler.
        if (value != null) {
            handler.onEvent(value);
        }
    }
}
