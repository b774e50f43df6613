/*
 * Adds a title, fixed at construction, to the date picked in DateSelection.
 */
package unnamed;

/** The date asked for a service's subscription, under the service's title. */
public class DefaultDateSelection extends DateSelection {

    private final String title;

    public DefaultDateSelection(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
