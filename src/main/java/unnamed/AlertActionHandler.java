/*
 * Base for named analytics actions. Subclasses fix the name in their constructor, and toString
 * returns it, so trackers that stringify events record just the name.
 */
package unnamed;

/**
 * An analytics action a screen reports (for example a switch of the current line).
 */
public abstract class AlertActionHandler {

    private final String name;

    protected AlertActionHandler(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
