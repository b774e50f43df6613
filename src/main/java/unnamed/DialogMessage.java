/*
 * Immutable content of a DialogManager dialog; the constructor takes the detail before the title,
 * so check the argument order at call sites.
 */
package unnamed;

/**
 * A result dialog's content: its icon and the two lines it shows (e.g. a tariff's price and name).
 */
public class DialogMessage {

    public final DialogIcon icon;
    public final String detail;
    public final String title;

    public DialogMessage(DialogIcon icon, String detail, String title) {
        this.icon = icon;
        this.detail = detail;
        this.title = title;
    }
}
