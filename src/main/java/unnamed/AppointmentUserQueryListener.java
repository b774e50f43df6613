/*
 * Callback the user query page calls when its query button is pressed.
 */
package unnamed;

/** The user query page's query button. */
public interface AppointmentUserQueryListener {

    void onQueryClicked();
}
