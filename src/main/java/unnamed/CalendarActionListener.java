/*
 * Callbacks that the calendar view model exposes to its dialog for confirming and cancelling.
 */
package unnamed;

/** The appointment calendar's buttons. */
public interface CalendarActionListener {

    void onConfirmClicked();

    void onCancelClicked();
}
