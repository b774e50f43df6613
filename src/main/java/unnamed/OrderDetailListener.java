/*
 * Callbacks for the order detail page's reschedule and cancel buttons.
 */
package unnamed;

/** The order detail page's buttons. */
public interface OrderDetailListener {

    void onRescheduleClick();

    void onCancelClick();
}
