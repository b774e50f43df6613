/*
 * Plain holder that the restart answer is read into; it has no logic.
 */
package unnamed;

/**
 * Answer to a modem restart: statusCode 200 when the restart was accepted, else the message.
 */
public class ModemRestartResponse {
    public int statusCode;
    public String message;
}
