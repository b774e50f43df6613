/*
 * Two callbacks: one receives a code that was read, the other reports that waiting ended.
 */
package unnamed;

/**
 * Receives the password read from an incoming SMS.
 */
public interface SmsCodeListener {

    void onCodeReceived(String code);

    void onTimeout();
}
