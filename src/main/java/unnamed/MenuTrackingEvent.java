/*
 * Immutable event pairing an IconStatus with an entry title; toString renders both, so a null
 * field appears as the text null.
 */
package unnamed;

/**
 * A tap on a menu entry, with its outcome and the entry's title.
 */
public class MenuTrackingEvent {

    private final IconStatus status;
    private final String title;

    public MenuTrackingEvent(IconStatus status, String title) {
        this.status = status;
        this.title = title;
    }

    public IconStatus getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Format is menu_click status=<status> title=<title>, with the status written through
        // IconStatus's own toString.
        return "menu_click status=" + status + " title=" + title;
    }
}
