/*
 * Defines the callback for a campaign action: onResult is required, while onFailure and onFinish
 * are optional no-ops.
 */
package unnamed;

/** The answer to a campaign action: whether it settled the campaign, or that it could not be sent. */
public abstract class CampaignResultCallback {

    public abstract void onResult(boolean success);

    public void onFailure() {
    }

    public void onFinish() {
    }
}
