/*
 * Callback for the order list page's next button.
 */
package unnamed;

/** The order list page's next button. */
public interface OrderView {

    void onNextClicked();
}
