/*
 * Plain answer holder whose isSuccessful is true only for exactly 200.
 */
package unnamed;

/**
 * Answer to a change of the subscription in use: statusCode 200 when done, else the message.
 */
public class AssociateSubscriberResponse {
    public int statusCode;
    public String message;

    public boolean isSuccessful() {
        return statusCode == 200;
    }
}
