/*
 * Callback pair through which the forward-date picker hands back either an accepted date or a
 * warning text.
 */
package unnamed;

import java.util.Date;

/**
 * Receives the forward-date picker's answer: onDateChosen(date) with a chosen future date, or
 * showWarningDialog(message) with the message to show for a past date.
 */
public interface ForwardDatePickerListener {

    void onDateChosen(Date date);

    void showWarningDialog(String message);
}
