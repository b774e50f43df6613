/*
 * Builds the "MobilCihazKampanyalari" tracking event from the user group and the action. It also
 * has two static helpers that send a campaign view and a campaign action to Analytics as one flat
 * text line.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * A tap on a device campaign ("DetayGor" or "Siparis"), with whether the user was signed in.
 */
public class CampaignTracker extends BaseEvent {

    public CampaignTracker(UserGroup userGroup, String action) {
        super("MobilCihazKampanyalari");
        putString("Kullanıcı", userGroup.getValue());
        putString("Action", action);
    }

    /** A campaign was viewed. */
    public static void trackCampaign(android.content.Context context, String id, String code, String label) {
        // String concatenation writes a null id, code or label as the text "null" instead of
        // failing.
        Analytics.getInstance().track("Campaign id=" + id + " code=" + code + " label=" + label);
    }

    /** Something was done on a campaign (action "99": shared). */
    public static void trackCampaignEvent(android.content.Context context, String id, String action, String code, String value) {
        Analytics.getInstance().track("CampaignEvent id=" + id + " action=" + action + " code=" + code + " value=" + value);
    }
}
