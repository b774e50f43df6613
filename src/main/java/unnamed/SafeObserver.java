/*
 * LiveData observer that unwraps Event values through getContentIfNotHandled, passes other values
 * unchanged, and calls the handler only when the result is not null.
 */
package unnamed;

import androidx.lifecycle.Observer;

/**
 * Observes a value, or a one-time {@link Event}'s value, and hands it to the handler only when it is
 * there: nulls and events already handled are skipped.
 */
public class SafeObserver<T> implements Observer<Object> {

    public interface Handler<T> {
        void handle(T value);
    }

    private final Handler<T> handler;

    public SafeObserver(Handler<T> handler) {
        this.handler = handler;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        Object content = value instanceof Event ? ((Event<?>) value).getContentIfNotHandled() : value;
        if (content != null) {
            // The cast to T is unchecked, so a value of the wrong type fails only where the
            // handler uses it as T.
            handler.handle((T) content);
        }
    }
}
