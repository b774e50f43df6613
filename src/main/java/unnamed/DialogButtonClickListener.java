package unnamed;

/**
 * Receives the button taps of an alert dialog.
 */
public interface DialogButtonClickListener {

    void onInfoClick();

    void onPositiveClick();

    void onNegativeClick();

    void onNeutralClick();
}
