/*
 * Receives either onSuccess, whose flag tells whether the gift had already been taken, or onError.
 */
package unnamed;

/** The answer to taking a campaign's gift. */
public interface GiftCallback {

    void onSuccess(boolean giftAlreadyTaken);

    void onError();
}
