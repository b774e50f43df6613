/*
 * Two notifications in order: the prompt showing, then the extracted code.
 */
package unnamed;

/**
 * Told when the SMS consent prompt is shown and, once the user allowed it, the message's code.
 */
public interface SmsConsentCallback {

    void onConsentStarted();

    void onCodeReceived(String code);
}
