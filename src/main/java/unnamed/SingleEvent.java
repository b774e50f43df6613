/*
 * Only renames its parent; the content goes straight to the parent's constructor.
 */
package unnamed;

/**
 * An {@link Event} under the name some view models use: handled once by an {@link EventObserver}.
 */
public class SingleEvent<T> extends Event<T> {

    public SingleEvent(T content) {
        super(content);
    }
}
