/*
 * Pairs a row kind from Type with a value of the list's chosen type T; both are fixed at
 * construction.
 */
package unnamed;

/** A row of the call blocking lists: a title, a number, a button or an announcement. */
public class NumberItem<T> {

    public enum Type {
        TITLE, CONTACT, BUTTON, ANNOUNCE
    }

    private final Type type;
    private final T value;

    public NumberItem(Type type, T value) {
        this.type = type;
        this.value = value;
    }

    public Type getType() {
        return type;
    }

    public T getValue() {
        return value;
    }
}
