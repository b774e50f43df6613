/*
 * Callback the rating dialog uses to report a rate-now or rate-later choice.
 */
package unnamed;

/**
 * What the rating dialog reports: the user chose to rate the app now, or later.
 */
public interface RatingDialogListener {

    void onRateClick();

    void onLaterClick();
}
