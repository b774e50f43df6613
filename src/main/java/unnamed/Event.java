/*
 * Holds one value and a handled flag. getContentIfNotHandled hands the value out once and returns
 * null after that, while peekContent returns it any number of times without touching the flag.
 */
package unnamed;

/**
 * A value posted through LiveData that is to be handled once (a message, a navigation).
 */
public class Event<T> {
    private final T content;
    private boolean handled;

    public Event(T content) {
        this.content = content;
    }

    /**
     * The value the first time, null afterwards.
     */
    public synchronized T getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }

    public T peekContent() {
        return content;
    }
}
