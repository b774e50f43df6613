/*
 * Callback for dialog buttons. Implementers provide all four click methods, while the
 * checkbox-aware positive and negative variants forward to them by default.
 */
package unnamed;

/**
 * Receives the button taps of an alert dialog.
 */
public interface DialogButtonClickListener {

    void onInfoClick();

    void onPositiveClick();

    void onNegativeClick();

    void onNeutralClick();

    /**
     * Positive tap of a dialog with a "show again" box (OIMAlertFragmentUpdateDialog): checked is
     * 1 when the box is ticked, else 0.
     */
    default void onPositive(int checked) {
        // The default ignores checked and forwards to onPositiveClick; an override is needed to
        // read the box.
        onPositiveClick();
    }

    default void onNegative(int checked) {
        // Forwards to the negative click in the same way, dropping the checkbox value.
        onNegativeClick();
    }
}
