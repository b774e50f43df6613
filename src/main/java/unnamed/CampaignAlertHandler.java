/*
 * Builds the analytics action name that is passed to AlertActionHandler, always prefixed with
 * "Kampanya_".
 */
package unnamed;

/** Analytics action of a campaign opened from a banner: its result, or the campaign shown and its type. */
public class CampaignAlertHandler extends AlertActionHandler {

    public CampaignAlertHandler(ResultType result) {
        // The result is appended in its string form.
        super("Kampanya_" + result);
    }

    public CampaignAlertHandler(String item, SessionManager session, String campaignType) {
        // Campaign type "X" and item "Y" give "Kampanya_X_Y".
        super("Kampanya_" + campaignType + "_" + item);
    }
}
