/*
 * Callbacks the one-time code page calls when its send and resend buttons are pressed.
 */
package unnamed;

/** The one-time code page's buttons: send the code, clear it. */
public interface AppointmentOtpListener {

    void onSendClicked();

    void onResendClicked();
}
